/*
 * Builds the navigation action to the volume dialog; it carries no arguments, and the class cannot
 * be instantiated.
 */
package sound.recorder.widget.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import brinolin.android.game.percussion.R

/** The song list's navigation actions. */
class FragmentListSongDirections private constructor() {
    companion object {
        fun openVolumeDialog(): NavDirections = ActionOnlyNavDirections(R.id.openVolumeDialog)
    }
}
