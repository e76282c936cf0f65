/*
 * Handles one AdMob banner load. On success it resets the retry counter and makes the banner the
 * container's only child. On failure it shows a debug toast and starts a Facebook banner load
 * whose listener receives the same container.
 */
package com.google.ads.mediation

import ads.BaseAdActivity
import ads.FanBannerListener
import android.widget.FrameLayout
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Kind 1: the AdMob banner's listener in BaseAdActivity's waterfall. A loaded banner goes into the
 * container; a failed one falls back to a Facebook banner, whose listener retries AdMob.
 */
class AdmobBannerListener(private val kind: Int, private val activity: BaseAdActivity, private val container: FrameLayout) : AdListener() {
    override fun onAdLoaded() {
        activity.bannerAttempts = 0
        // Emptying the container first means a reload never stacks a second banner on top of the
        // first.
        container.removeAllViews()
        container.addView(activity.admobBanner)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.showDebugToast("AdMob failed: ${error.message}")
        val fallback = AdView(activity, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        // Kept on the activity, so the fallback banner stays reachable after this callback
        // returns.
        activity.facebookBannerSecondary = fallback
        fallback.loadAd(fallback.buildLoadAdConfig().withAdListener(FanBannerListener(activity, container)).build())
    }
}
