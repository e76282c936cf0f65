/*
 * Reacts to the end of playback, either on the player screen or in a view model, depending on the
 * mode.
 */
package gf

import android.media.MediaPlayer
import brinolin.android.game.percussion.R
import recorder.MasterViewModel
import sound.recorder.widget.ui.activity.PlayerActivityWidget

class PlayerCompletionListener(val target: Any,
    val mode : Int
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        // The target is cast according to the mode, so a mode 0 listener must be given a
        // PlayerActivityWidget and any other mode a MasterViewModel, or the cast throws.
        when(mode){
            0 -> {
                val widget = target as PlayerActivityWidget

                // Change play button icon back to play
                val playRid = R.drawable.ic_play_circle
                widget.binding.playButton.background = widget.resources.getDrawable(playRid, widget.theme)

                // Stop the scheduled runnable
                widget.handler.removeCallbacks(widget.runnable)
            }
            else -> {
                (target as MasterViewModel).updatePlayerState(false, false)
            }
        }
    }
}
