/*
 * Shows the recording time once a second by posting itself again on the fragment's handler; it
 * stops posting once the fragment's timer flag is off.
 */
package runnables

import android.view.View
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

/** Kind 11: the recording widget's timer, shown as m:ss and advanced every second while it runs. */
class FragmentRunnable(private val fragment: VoiceRecordFragmentHorizontalZaif, private val kind: Int) : Runnable {
    private var seconds = 0
    private var recorder: Any? = null

    override fun run() {
        if (!fragment.timerRunning) return
        // A new recording starts the count again; a resumed one goes on.
        if (fragment.viewModel.mediaRecorder !== recorder) {
            recorder = fragment.viewModel.mediaRecorder
            seconds = 0
        }
        fragment.binding?.timerText?.let {
            it.visibility = View.VISIBLE
            // The count is shown before it is incremented: the first run shows 0:00, and 75
            // seconds later 1:15.
            it.text = "%d:%02d".format(seconds / 60, seconds % 60)
        }
        seconds++
        fragment.handler.postDelayed(this, 1000)
    }
}
