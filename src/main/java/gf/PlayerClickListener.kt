/*
 * Handles taps on the player screen's buttons. Each button gets its own listener instance, and the
 * constructor mode picks its action: go back, toggle playback, skip forward or back one second, or
 * step the playback speed. A skip seeks the widget's media player and moves the seek bar's
 * progress by the same amount. Any exception becomes a toast instead of escaping the click. A
 * speed change is written to the player, the playbackSpeed field and the speed chip together, and
 * is rolled back if the player rejects it.
 */
package gf

import android.media.PlaybackParams
import android.view.View
import brinolin.android.game.percussion.R
import java.io.IOException
import sound.recorder.widget.ui.activity.PlayerActivityWidget

class PlayerClickListener(
    val widget: PlayerActivityWidget,
    val mode : Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Modes 0 to 3 have fixed actions; every other mode value, not just 4, falls through to
        // the speed step.
        when(mode){
            0 -> widget.onBackPressed()
            1 -> widget.togglePlayback()
            2 -> {
                val mediaPlayer = widget.mediaPlayer

                try {
                    val newPosition = mediaPlayer.currentPosition + 1000

                    mediaPlayer.seekTo(newPosition)

                    // The bar is moved here in code, and PlayerSeekListener ignores progress
                    // changes that are not from the user, so this update does not seek the player
                    // a second time.
                    widget.binding.seekBar.progress += 1000

                } catch (e: IOException) {
                    widget.showToastWithDuration(
                        3,
                        e.message.toString()
                    )
                } catch (e: IllegalStateException) {
                    widget.showToastWithDuration(
                        3,
                        e.message.toString()
                    )

                } catch (e: Exception) {
                    widget.showToastWithDuration(
                        3,
                        e.message.toString()
                    )
                }
            }
            3 -> {
                val mediaPlayer = widget.mediaPlayer
                try {
                    // Calculate the new position to rewind by 1 second (1000 milliseconds)
                    val newPosition = mediaPlayer.currentPosition - 1000

                    // Seek MediaPlayer to the new position
                    mediaPlayer.seekTo(newPosition)

                    // Update the SeekBar progress
                    widget.binding.seekBar.progress -= 1000
                } catch (e: IOException) {
                    widget.showToastWithDuration(
                        3,
                        e.message.toString()
                    )
                } catch (e: IllegalStateException) {
                    widget.showToastWithDuration(
                        3,
                        e.message.toString()
                    )
                } catch (e: Exception) {
                    widget.showToastWithDuration(
                        3,
                        e.message.toString()
                    )
                }
            }
            else -> {
                val previousSpeed = widget.playbackSpeed
                // Exact float comparisons hold because 0.5, 1, 1.5 and 2 are exact in binary, so
                // the speed cycles 0.5 to 1 to 1.5 to 2 and back to 0.5. Any other stored value is
                // left unchanged but is still reapplied below.
                if(widget.playbackSpeed == 0.5f){
                    widget.playbackSpeed += 0.5f
                } else if(widget.playbackSpeed == 1f){
                    widget.playbackSpeed += 0.5f
                } else if(widget.playbackSpeed == 1.5f){
                    widget.playbackSpeed += 0.5f
                }else if(widget.playbackSpeed == 2f){
                    widget.playbackSpeed = 0.5f
                }
                try {
                    widget.mediaPlayer.playbackParams = PlaybackParams().setSpeed(widget.playbackSpeed)
                } catch (e : Exception){
                    // The player keeps its speed, and so do the stored value and the chip.
                    widget.playbackSpeed = previousSpeed
                    val msg = widget.getString(R.string.device_not_support)
                    widget.showToast(msg)
                }

                // Shows the speed that is actually in effect, for example "x 1.5", including after
                // a rollback.
                widget.binding.speedChip.text = "x ${widget.playbackSpeed}"
            }
        }
    }
}
