/*
 * Reacts to Facebook interstitial events for BaseAdActivity. A load sets adLoading, a display
 * shows a toast with the placement id, and a dismissal clears interstitialAd and calls
 * loadFacebookInterstitial, so each dismissal starts the next request; errors are only logged.
 */
package ads

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class InterstitialListener( private val activity: BaseAdActivity) : InterstitialAdListener {
        /**
         * Both parameters are nullable here, so the message is read through a safe call and logs
         * as null when no error object arrives.
         */
        override fun onError(ad: Ad?, adError: AdError?) {
            Log.e("ADS_FAN", "Interstitial failed to load: ${adError?.errorMessage}")
        }

        override fun onInterstitialDisplayed(ad: Ad) {
            // Interstitial ad displayed callback
            val statusText = "show Interstitial success "+ ad.placementId
            activity.showToast(statusText )
        }

        override fun onAdClicked(ad: Ad) {
            // Interstitial ad clicked callback
        }
        override fun onLoggingImpression(ad: Ad) {
            // Ad impression logged callback
        }
        override fun onInterstitialDismissed(ad: Ad) {
            // Interstitial dismissed callback
            activity.interstitialAd = null
            Log.d("ADS_FAN", "Interstitial dismiss" )
            activity.loadFacebookInterstitial()
        }

        override fun onAdLoaded(ad: Ad) {
            // Set true only here, once an ad has finished loading.
            activity.adLoading = true
            // Interstitial ad is loaded and ready to be displayed
            Log.d("ADS_FAN", "Interstitial is loaded and ready to be displayed!")
        }

}
