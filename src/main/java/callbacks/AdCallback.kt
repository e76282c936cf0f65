/*
 * Records the outcome of one interstitial load on the activity. Success keeps the ad and sets
 * adsLoaded; failure clears the ad and logs the error message.
 */
package callbacks

import ads.BaseAdActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Kind 2: the AdMob interstitial load of an ad activity; a loaded ad is kept for showing. */
class AdCallback(private val activity: BaseAdActivity, private val kind: Int) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        activity.admobAd = ad
        activity.adsLoaded = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // adsLoaded is not reset here, so it keeps any true value set by an earlier load.
        activity.admobAd = null
        activity.logDebug("devlog inters failed: ${error.message}")
    }
}
