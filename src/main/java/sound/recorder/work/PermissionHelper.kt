/*
 * Builds the app's AlertDialogs and checks header names and values. The confirm and option dialogs
 * run their callback only on OK. The volume dialog maps two floats onto 0–100 sliders and, on OK,
 * writes them back with a synchronous commit whose result picks which callback runs.
 * startWithCallbacks shows the dialog that volumeDialog builds, while VolumeDialog takes it
 * unshown for a DialogFragment. checkName and checkValue throw IllegalArgumentException at the
 * first bad character.
 */
package sound.recorder.work

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import brinolin.android.game.percussion.R
import prefs.PrefsHolder

/** The recording widget's dialogs. */
object PermissionHelper {
    /** Asks [title] / [message]; OK runs [onConfirm]. */
    fun showConfirmDialog(context: Context, title: String, message: String, onConfirm: Runnable) {
        // Cancel has no listener, so it only dismisses the dialog, and onConfirm runs only on OK.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm.run() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Asks [title] / [message] with two options; OK hands [confirmText] to [onConfirm], the other
     * option dismisses. [cancelText] labels nothing when empty.
     */
    fun showOptionDialog(context: Context, title: String, message: String, confirmText: String, cancelText: String, onConfirm: (Any?) -> Any?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(confirmText) }
            .setNegativeButton(if (cancelText.isEmpty()) context.getString(R.string.cancel) else cancelText, null)
            .show()
    }

    /**
     * The volume dialog: [scaleX] is the music volume and [scaleY] the pads' volume, from 0 to 1.
     * OK stores them as "volumeMusic" and "volumeAudio" and runs [onPermissionGranted]; if they
     * cannot be stored, [onPermissionDenied] runs.
     */
    fun startWithCallbacks(
        context: Context,
        scaleX: Float,
        scaleY: Float,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
    ) {
        volumeDialog(context, scaleX, scaleY, onPermissionGranted, onPermissionDenied).show()
    }

    /** The volume dialog that startWithCallbacks shows. */
    fun volumeDialog(
        context: Context,
        scaleX: Float,
        scaleY: Float,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
    ): AlertDialog {
        // Each float becomes slider progress as value times 100, truncated, so 0.555 gives 55.
        val music = slider(context, scaleX)
        val pads = slider(context, scaleY)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The padding is in pixels.
        layout.setPadding(48, 24, 48, 0)
        layout.addView(TextView(context).apply { text = context.getString(R.string.choose_song) })
        layout.addView(music)
        layout.addView(TextView(context).apply { text = context.getString(R.string.volume) })
        layout.addView(pads)
        // The dialog is returned unshown, so the caller decides how it is displayed.
        return AlertDialog.Builder(context)
            .setTitle(R.string.volume)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val stored = PrefsHolder(context, 1).prefs.edit()
                    .putFloat("volumeMusic", music.progress / 100f)
                    .putFloat("volumeAudio", pads.progress / 100f)
                    .commit()
                // commit writes synchronously and returns whether it succeeded, which apply could
                // not report. Either callback therefore runs after the values are stored, and a
                // slider at 55 is stored as 0.55.
                if (stored) onPermissionGranted() else onPermissionDenied()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun slider(context: Context, value: Float) = SeekBar(context).apply {
        // The range is set before the progress; SeekBar clamps progress to it, so a stored 1.5
        // shows as 100.
        max = 100
        progress = (value * 100).toInt()
    }

    /** A header name: not empty, printable ASCII without spaces. */
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        // Space and control characters fall outside the range. "X-Id" passes, while "X Id" fails
        // on char 32.
        for (c in name) require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} in header name: $name" }
    }

    /** A header value: tabs and printable ASCII only. */
    fun checkValue(value: String, name: String) {
        // Unlike a name, a value may hold spaces and tabs and may be empty. "a\nb" fails on char
        // 10.
        for (c in value) require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} in $name value" }
    }
}
