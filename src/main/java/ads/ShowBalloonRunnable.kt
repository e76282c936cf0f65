/*
 * Shows the given Balloon below the ivSong icon when run; both branches of mode choose that same
 * view, so mode does not change the result.
 */
package ads

import android.widget.ImageView

import com.skydoves.balloon.Balloon

import databinding.ButtonBinding as RecorderControlsBinding

class ShowBalloonRunnable(
    private val balloon: Balloon,
    private val binding: RecorderControlsBinding,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val targetView = binding.ivSong as ImageView
                this.balloon.showAlignBottom(targetView)
            }
            else -> {
                val targetView = binding.ivSong as ImageView
                this.balloon.showAlignBottom(targetView)
            }
        }
    }
}
