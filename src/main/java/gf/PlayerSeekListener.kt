/*
 * Seek bar listener shared by the player screen and the song list fragment, with the mode choosing
 * which one the target is. On the player screen, dragging seeks the media player live. On the
 * list, dragging only updates the time label, and the actual seek is sent as a job once the finger
 * lifts.
 */
package gf

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import recorder.RecorderControlJob
import kotlinx.coroutines.launch
import sound.recorder.widget.ui.activity.PlayerActivityWidget
import sound.recorder.widget.ui.fragment.FragmentListSong

class PlayerSeekListener(val target : Any,
    val mode : Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when(mode){
            0 -> {
                val widget = target as PlayerActivityWidget
                // Only user drags seek, so progress set in code, such as by the skip buttons, does
                // not loop back into the player.
                if (fromUser) {
                    // Seek to the specified progress position
                    try {
                        widget.mediaPlayer.seekTo(progress)
                    } catch (e: Exception) {
                        widget.showToast(e.message.toString())
                    }
                }
            }
            else -> {
                if(fromUser){
                    val fragment = target as FragmentListSong
                    fragment.binding?.duration?.text = FragmentListSong.formatTime(progress)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when(mode){
            0 -> {

            }
            else -> {
                // A null seek bar sends position 0.
                val progress = seekBar?.progress ?: 0
                val viewModel = (target as FragmentListSong).getViewModel()
                viewModel.viewModelScope.launch { RecorderControlJob(2, progress, viewModel).run() }
            }
        }
    }
}
