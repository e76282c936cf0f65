/*
 * A binding built only from its constructor: every view is passed in up front and is non-null, so
 * no lookup or null check happens later.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** bottom_sheet_song's views. */
class SongItemBinding(
    val root: ConstraintLayout,
    val btnCLose: ImageView,
    val btnPause: AppCompatButton,
    val btnPlay: AppCompatButton,
    val btnStop: AppCompatButton,
    val btnVolume: AppCompatButton,
    val ivStop: ImageView,
    val listView: ListView,
    val llMusic: LinearLayout,
    val progressBar: ProgressBar,
    val seekBar: SeekBar,
    val tvTime: TextView,
    val tvTitle: TextView,
) {
    /**
     * Another name for tvTime, returning the same TextView instance.
     */
    val duration get() = tvTime
}
