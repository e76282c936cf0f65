package base

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The base of the earlier screens: a banner when a screen opens, an interstitial prepared with
 * the screen's features and shown when the player leaves.
 */
open class BaseActivity : AppCompatActivity() {
    var interstitial: InterstitialAd? = null

    fun bannerId() = "ca-app-pub-XXXXXXXXXXXXXXXX/banner"
    fun interstitialId() = "ca-app-pub-XXXXXXXXXXXXXXXX/interstitial"
    fun rewardId() = "ca-app-pub-XXXXXXXXXXXXXXXX/reward"
    fun nativeId() = "ca-app-pub-XXXXXXXXXXXXXXXX/native"
    fun appOpenId() = "ca-app-pub-XXXXXXXXXXXXXXXX/appopen"

    /** Loads the screen's banner. */
    fun initAdView(adView: AdView?) {
        adView?.setAdUnitId(bannerId())
        adView?.loadAd(AdRequest.Builder().build())
    }

    /** The game screens have no action bar. */
    fun initActionBar() {
        supportActionBar?.hide()
    }

    /** Prepares the interstitial shown when the player leaves. */
    fun initMenu() {
        InterstitialAd.load(this, interstitialId(), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
            }
        })
    }

    /** Leaving a game screen: the prepared interstitial shows, if one loaded. */
    fun releaseResources() {
        interstitial?.show(this)
        interstitial = null
    }
}
