/*
 * Handles the result of a secondary Facebook banner request, keeping its retry state on
 * BaseAdActivity. On error it counts the failure and, while below maxBannerAttempts, schedules the
 * activity's bannerRetryRunnable on its handler after 30 seconds; otherwise it logs and stops. On
 * success it resets the count, sets bannerPending and puts facebookBannerSecondary into the
 * container.
 */
package ads

import android.util.Log
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class FanBannerListener(   private val activity: BaseAdActivity,   private val bannerContainer: FrameLayout  ) : AdListener {


    override fun onError(ad: Ad, error: AdError) {
        // --- INI ADALAH INTI DARI RETRY ANDA ---
        activity.bannerAttempts++ // Tambah jumlah percobaan gagal
        // Cek apakah aplikasi masih punya "jatah" untuk mencoba lagi
        if (activity.bannerAttempts < activity.maxBannerAttempts) {
            activity.showDebugToast("FAN FAILED ,ULANG REQUEST ADMOB DALAM 30 DETIK")
            // If maxBannerAttempts were 3, failures one and two would each schedule a retry and
            // the third would stop.
            activity.handler.postDelayed(activity.bannerRetryRunnable, 30000L)
        } else {
            activity.showDebugToast("Stop REQUEST execute banner : ${activity.bannerAttempts}--${error.errorMessage}")
            Log.e("ADS_Waterfall", "❌ Max retry tercapai setelah Facebook gagal. Berhenti mencoba.")
        }
    }

    override fun onAdLoaded(ad: Ad) {
        activity.bannerPending = true
        Log.d("ADS_Waterfall", "✅ Facebook banner SUKSES dimuat sebagai fallback.")
        // Resetting to zero gives a later failure the full number of retries again.
        activity.bannerAttempts = 0
        activity.showDebugToast("FAN SUCCESS : ${activity.facebookBannerSecondary?.id}")
        // Clearing first leaves the container holding only this banner.
        bannerContainer.removeAllViews()
        bannerContainer.addView(activity.facebookBannerSecondary)
    }

    override fun onAdClicked(ad: Ad) {}
    override fun onLoggingImpression(ad: Ad) {}

}
