/*
 * Closes the tapped balloon, lets the recording fragment react to the dismissal, then calls
 * PrefsHolder.update.
 */
package ads

import android.view.View
import com.skydoves.balloon.Balloon
import prefs.PrefsHolder
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

/** The skip button of a tutorial balloon: dismisses it and ends the tutorial. */
class BalloonClickListener(
    private val balloon: Balloon,
    private val fragment: VoiceRecordFragmentHorizontalZaif,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        balloon.dismiss()
        fragment.onBalloonDismissed()
        PrefsHolder.update()
    }
}
