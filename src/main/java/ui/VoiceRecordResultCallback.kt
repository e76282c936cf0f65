/*
 * Handles a permission answer for the vertical record widget. A denial shows an error toast
 * whatever the kind. A grant starts recording for kind 0 and opens the song list for any other
 * kind.
 */
package ui

import androidx.activity.result.ActivityResultCallback
import brinolin.android.game.percussion.R
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentVerticalZaif

/**
 * The vertical record widget's permission answers: kind 0 the microphone, which starts the
 * recording; the others the device's audio, which opens the song list.
 */
class VoiceRecordResultCallback(private val widget: VoiceRecordFragmentVerticalZaif, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        when {
            // Denial is checked first, so the kind only matters once permission is granted.
            !granted -> widget.setToastError(widget.activity, widget.getString(R.string.allow_permission))
            kind == 0 -> VoiceRecordClickListener.startRecording(widget)
            else -> widget.openSongFragment()
        }
    }
}
