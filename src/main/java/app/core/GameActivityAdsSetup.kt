/*
 * Builds six bundled recordings and hands them to a main-thread block, then loads ads into the
 * activity's binding containers in timed stages. run fixes the order: prepareRecordings first,
 * then setupAds on the main thread. setupAds waits one second, tries a Unity banner and
 * interstitial, calls the activity's fallback banner loader, starts an interstitial task if the
 * WebView package exists, waits twenty seconds, then adds a Google Mobile Ads banner and calls
 * loadFacebookBanner. The created banners are stored in the activity fields unityBanner and
 * primaryBanner.
 */
package app.core

import android.content.pm.PackageManager
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.ScreenCoroutine
import app.coroutines.BackgroundTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.GameApp
import ads.BaseAdActivity
import ads.UnityAdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import presets.DefaultRecordings
import recording.RecordingItem

class GameActivityAdsSetup(private val activity: GameActivity) {

    /** Posts the bundled songs, then runs the ad setup on the main thread, where it touches views. */
    suspend fun run() = coroutineScope {
        prepareRecordings()
        withContext(Dispatchers.Main) { setupAds() }
    }

    internal suspend fun prepareRecordings() {
        val recordings = mutableListOf<RecordingItem>()
        // Index i runs 0 to 5, so DefaultRecordings.titles and fileNames must each hold at least
        // six entries or this loop throws IndexOutOfBoundsException.
        for (i in 0 until 6) {
            val recording = RecordingItem()
            recording.title = DefaultRecordings.titles[i]
            recording.fileName = DefaultRecordings.fileNames[i]
            recording.path = ""
            recordings.add(recording)
        }
        // ScreenCoroutine is cast to a suspend block and run on the main dispatcher;
        // prepareRecordings suspends until that block finishes.
        withContext(Dispatchers.Main, ScreenCoroutine(activity, recordings, null, 11) as suspend CoroutineScope.() -> Unit)
    }

    internal suspend fun setupAds() {
        // Both delays suspend rather than block the main thread, and cancelling the caller stops
        // the remaining steps at either delay.
        delay(1000)

        val container = activity.binding.unityBannerLayout as FrameLayout

        // unity is true only when both values are non-null and null otherwise, so the check below
        // compares with true.
        val unity = if ((if (BaseAdActivity.game != null) GameApp.remoteConfig else null) != null) true else null
        // The Unity banner and interstitial load only when both BaseAdActivity.game and
        // GameApp.remoteConfig are non-null.
        if (unity == true) {
            // Any exception here is swallowed, so a failed banner skips the interstitial load but
            // every later step still runs.
            try {
                activity.unityBanner = BannerView(activity, "Banner_Android", UnityBannerSize(320, 50))
                activity.unityBanner!!.load()
                activity.unityBanner?.setGravity(Gravity.CENTER)
                container.addView(activity.unityBanner)

                UnityAds.load(activity.unityInterstitialId, UnityAdLoadListener())
            } catch (_: Exception) { }
        }

        activity.loadBannerWithFallback()

        // Only start when the Android System WebView is installed
        val hasWebView = try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which the
            // catch turns into false.
            activity.packageManager.getPackageInfo("com.google.android.webview", 0); true
        } catch (_: PackageManager.NameNotFoundException) { false }

        if (hasWebView) {
            // This scope is not tied to the caller, so setupAds does not wait for the interstitial
            // load and cancelling run does not stop it.
            CoroutineScope(Dispatchers.Main).launch(
                block = { BackgroundTask().loadInterstitialAd(activity) }
            )
        }

        delay(20000)

        val adsContainer = activity.binding.adViewLayout as FrameLayout

        try {
            // The unit id is picked only when BaseAdActivity.game and GameApp.settings are both
            // non-null, checking settings where the Unity step checked remoteConfig.
            val homeBannerId = (if ((if (BaseAdActivity.game != null) GameApp.settings else null) != null)
                "ca-app-pub-0000000000000000/0000000000" else null).toString()

            activity.primaryBanner = AdView(activity)
            activity.primaryBanner?.setAdSize(AdSize.BANNER)
            activity.primaryBanner?.setAdUnitId(homeBannerId)

            adsContainer.addView(activity.primaryBanner)

            val adRequest = AdRequest.Builder().build()
            activity.primaryBanner?.loadAd(adRequest)
        } catch (e: Exception) {
            // The message goes to standard output and control falls through to the last banner
            // call.
            print(e.message)
        }

        activity.loadFacebookBanner(activity.binding.facebookBannerLayout as FrameLayout)
    }
}
