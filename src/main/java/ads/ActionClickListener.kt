/*
 * Handles a tap that closes a tutorial balloon: it dismisses the Balloon held in balloonRef, tells
 * the fragment the balloon is gone, then calls PrefsHolder.update(). Every value of mode runs
 * these same three steps in the same order.
 */
package ads

import android.view.View

import com.skydoves.balloon.Balloon

import kotlin.jvm.internal.Ref

import prefs.PrefsHolder

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

class ActionClickListener(
    private val balloonRef: Ref.ObjectRef<*>,
    fragment: VoiceRecordFragmentHorizontalZaif,
    private val mode: Int
) : View.OnClickListener {

    private val fragment: RecordingTutorialFragment = fragment

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The ref is read at click time, so it must hold a Balloon by then; a null or
                // other element makes the cast throw.
                val balloon = balloonRef.element as Balloon
                balloon.dismiss()
                fragment.onBalloonDismissed()
                PrefsHolder.update()
            }
            1 -> {
                val balloon = balloonRef.element as Balloon
                balloon.dismiss()
                fragment.onBalloonDismissed()
                PrefsHolder.update()
            }
            2 -> {
                val balloon = balloonRef.element as Balloon
                balloon.dismiss()
                fragment.onBalloonDismissed()
                PrefsHolder.update()
            }
            else -> {
                val balloon = balloonRef.element as Balloon
                balloon.dismiss()
                fragment.onBalloonDismissed()
                PrefsHolder.update()
            }
        }
    }
}
