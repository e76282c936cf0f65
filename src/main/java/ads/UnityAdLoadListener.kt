/*
 * Reports each Unity Ads load result to logcat under the tag ADS_Unity, at debug level on success
 * and error level on failure; nothing else reacts to it.
 */
package ads

import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

/** The Unity interstitial's load result, logged. */
class UnityAdLoadListener : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        Log.d("ADS_Unity", "Interstitial loaded: $placementId")
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        Log.e("ADS_Unity", "Interstitial failed to load: $placementId $error $message")
    }
}
