/*
 * Receives Audience Network banner events: click and impression callbacks are empty, while the
 * load and error callbacks each build a status string from the placement id and, on error, the
 * error message.
 */
package ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class BannerLogListener : AdListener {

    override fun onAdClicked(ad: Ad) {
    }
    override fun onLoggingImpression(ad: Ad) {
    }
    override fun onAdLoaded(ad: Ad) {
        // Status message; not displayed
        "Banner Successfully Loaded id = "+ ad.placementId
    }
    override fun onError(ad: Ad, error: AdError) {
        // Status message; not displayed
        "Banner error loaded id = "+ ad.placementId +" ---> "+error.errorMessage
    }

}
