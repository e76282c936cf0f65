/*
 * Runs one of three screen actions, chosen by kind, when posted. owner is cast to the type its
 * kind needs, so a mismatched owner throws ClassCastException at run time.
 */
package androidx.activity

import ads.BaseAdActivity
import app.ads.AdsInitCompleteListener
import brinolin.android.game.percussion.MiddleActivity
import com.google.android.gms.ads.MobileAds
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

/** Tasks posted by the screens: kind 8 starts a recording in the widget; 16 starts the Mobile Ads SDK for an ad activity; 28 hides MiddleActivity's loading view. */
class ScreenTask(private val owner: Any, private val kind: Int) : Runnable {
    /**
     * Takes the same values in the opposite order, for callers that pass kind first.
     */
    constructor(kind: Int, owner: Any) : this(owner, kind)

    override fun run() {
        when (kind) {
            8 -> (owner as VoiceRecordFragmentHorizontalZaif).startRecording()
            28 -> MiddleActivity.delayedHideProgress(owner as MiddleActivity)
            else -> MobileAds.initialize(owner as BaseAdActivity, AdsInitCompleteListener())
        }
    }
}
