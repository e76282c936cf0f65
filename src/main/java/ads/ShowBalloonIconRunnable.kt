/*
 * Shows the Balloon held in balloonRef below one of the control icons, picked by mode: 0
 * ivChangeColor, 1 ivRecord, 2 ivListRecord, any other value ivVolume. The ref is read only when
 * run, so it may be filled after construction but must hold a Balloon by then, or the cast throws.
 */
package ads

import android.widget.ImageView

import com.skydoves.balloon.Balloon

import databinding.ButtonBinding as RecorderControlsBinding

import kotlin.jvm.internal.Ref

class ShowBalloonIconRunnable(
    private val balloonRef: Ref.ObjectRef<*>,
    private val binding: RecorderControlsBinding,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val balloon = balloonRef.element as Balloon
                val targetView = binding.ivChangeColor as ImageView
                balloon.showAlignBottom(targetView)
            }
            1 -> {
                val balloon = balloonRef.element as Balloon
                val targetView = binding.ivRecord as ImageView
                balloon.showAlignBottom(targetView)
            }
            2 -> {
                val balloon = balloonRef.element as Balloon
                val targetView = binding.ivListRecord as ImageView
                balloon.showAlignBottom(targetView)
            }
            else -> {
                val balloon = balloonRef.element as Balloon
                val targetView = binding.ivVolume as ImageView
                balloon.showAlignBottom(targetView)
            }
        }
    }
}
