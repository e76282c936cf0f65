/*
 * Builds the song list's volume dialog from PermissionHelper and seeds both sliders from stored
 * preferences, with 1 as the default. After OK has saved the new values, it reads them back and
 * passes them to the player and to the registered level screen, if there is one.
 */
package sound.recorder.widget.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import prefs.PrefsHolder
import sound.recorder.work.PermissionHelper
import volume.VolumeListenerHolder

/** The song list's volume dialog: the stored music volume goes to the player, the pads' to the level screen. */
class VolumeDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = PrefsHolder(requireContext(), 1).prefs
        return PermissionHelper.volumeDialog(
            requireContext(),
            prefs.getFloat("volumeMusic", 1f),
            prefs.getFloat("volumeAudio", 1f),
            onPermissionGranted = {
                playerService().setVolume(prefs.getFloat("volumeMusic", 1f))
                VolumeListenerHolder.listener?.onVolumeChanged(prefs.getFloat("volumeAudio", 1f))
            },
            onPermissionDenied = {},
        )
    }
}
