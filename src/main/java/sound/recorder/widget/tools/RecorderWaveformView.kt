/*
 * Custom view that paints every rectangle in its public spikes list as an orange rounded bar. The
 * view never invalidates itself, so list changes appear only on its next draw.
 */
package sound.recorder.widget.tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import java.util.ArrayList

/** Draws the collected spikes as rounded bars. */
class RecorderWaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paintRead = Paint()

    val spikes = ArrayList<RectF>()

    val screenWidth = resources.displayMetrics.widthPixels

    init {
        paintRead.color = Color.rgb(255, 127, 0)
    }

    override fun onDraw(canvas: Canvas) {
        val it = spikes.iterator()
        while (it.hasNext()) {
            val spike = it.next()
            // Corners use a 6 px radius on both axes, and bars are drawn in list order, so a later
            // bar paints over an earlier one.
            canvas.drawRoundRect(spike, 6f, 6f, paintRead)
        }
    }
}
