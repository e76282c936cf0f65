/*
 * Gives the game screens shared Mobile Ads handling: a banner loaded into a container, an
 * interstitial loaded ahead and shown at most once, plus small helpers for fragments, logging and
 * error toasts. The setup and show methods are aliases of initMenu and releaseResources. initMenu
 * must run early enough for its load to finish, because releaseResources shows nothing until then.
 */
package base

import android.util.Log
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import toast.StyledToast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The base of the earlier screens: a banner when a screen opens, an interstitial prepared with
 * the screen's features and shown when the player leaves.
 */
open class BaseActivity : AppCompatActivity(), listener.FragmentListener {
    /**
     * Set only by initMenu's load callback and cleared once shown, so each loaded ad appears at
     * most once.
     */
    var interstitial: InterstitialAd? = null

    /** The rotation of a screen's music button. */
    var mPanAnim: Animation? = null

    fun bannerId() = "ca-app-pub-XXXXXXXXXXXXXXXX/banner"
    fun interstitialId() = "ca-app-pub-XXXXXXXXXXXXXXXX/interstitial"
    fun rewardId() = "ca-app-pub-XXXXXXXXXXXXXXXX/reward"
    fun nativeId() = "ca-app-pub-XXXXXXXXXXXXXXXX/native"
    fun appOpenId() = "ca-app-pub-XXXXXXXXXXXXXXXX/appopen"

    /** Loads the screen's banner. */
    fun initAdView(adView: AdView?) {
        // The unit id is set before loadAd, as the SDK needs; with a null adView both calls do
        // nothing.
        adView?.setAdUnitId(bannerId())
        adView?.loadAd(AdRequest.Builder().build())
    }

    /** The game screens have no action bar. */
    fun initActionBar() {
        supportActionBar?.hide()
    }

    /** Prepares the interstitial shown when the player leaves. */
    fun initMenu() {
        // Only onAdLoaded is handled, so a failed load leaves interstitial as it was.
        InterstitialAd.load(this, interstitialId(), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
            }
        })
    }

    /** Leaving a game screen: the prepared interstitial shows, if one loaded. */
    fun releaseResources() {
        // Cleared after show because an InterstitialAd can be shown only once; a second call shows
        // nothing until initMenu loads another.
        interstitial?.show(this)
        interstitial = null
    }

    /** Puts a banner for [unitId] into [container]. */
    fun setupBannerNew(container: ViewGroup?, unitId: String) {
        val banner = AdView(this)
        banner.setAdUnitId(unitId)
        container?.addView(banner)
        initAdView(banner)
    }

    fun setupInterstitial() = initMenu()

    /** Rewarded ads are not offered by the stand-in SDK; the interstitial covers the screen's ads. */
    fun setupRewardInterstitial() = initMenu()

    fun showInterstitial() = releaseResources()

    /** Shows [fragment] in the container [id]. */
    fun setupFragment(id: Int, fragment: Fragment) {
        // commitNow applies the replace before returning, and it throws if the activity has
        // already saved its state.
        supportFragmentManager.beginTransaction().replace(id, fragment).commitNow()
    }

    override fun openFragment(fragment: Fragment) {}

    fun setLog(message: String) {
        // The tag is the runtime class's simple name, so each subclass screen logs under its own
        // name.
        Log.d(javaClass.simpleName, message)
    }

    fun setToastError(message: String) {
        StyledToast.makeText(this, message, 3).show()
    }
}
