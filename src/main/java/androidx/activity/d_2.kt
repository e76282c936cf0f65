package androidx.activity

import ads.BaseAdActivity
import app.ads.AdsInitCompleteListener
import com.google.android.gms.ads.MobileAds

/** Tasks posted by the screens; kind 16 starts the Mobile Ads SDK for an ad activity. */
class d_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> MobileAds.initialize(owner as BaseAdActivity, AdsInitCompleteListener())
        }
    }
}
