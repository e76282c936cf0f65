package app.recording

import android.widget.ProgressBar
import android.widget.TextView
import brinolin.android.game.percussion.R
import dialogs.DialogHolder

/**
 * Each kind chooses one branch of invoke, which casts p1 to the type that branch expects. A wrong
 * type throws ClassCastException.
 */
class AudioRecordQueryFunction
    constructor(val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        20 -> {
            // For example, 45 sets the bar to 45 and the text to "Loading 45%". With no dialog,
            // nothing is updated.
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        21 -> {
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        22 -> {
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        // Kind 0 (the recordings query) joins with the recordings list.
        else -> throw IllegalArgumentException("AudioRecordQueryFunction kind $kind")
    }
}
