/*
 * Offers two static helpers that Java can call. One is a list dialog that saves the picked colour
 * to preferences; the other opens a mail composer through a chooser.
 */
package com.google.android.gms.internal.measurement

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import brinolin.android.game.percussion.R
import prefs.PrefsHolder

/** Dialog and intent helpers of the recording widget and the settings. */
object DialogHelper {
    private val colorNames = arrayOf("White", "Red", "Green", "Blue", "Brown", "Black")
    /**
     * colors runs parallel to colorNames, so the tapped index picks both. Tapping Green, index 2,
     * stores Color.rgb(46, 125, 50), an opaque ARGB Int.
     */
    private val colors = intArrayOf(Color.WHITE, Color.rgb(180, 41, 41), Color.rgb(46, 125, 50), Color.rgb(21, 101, 192), Color.rgb(93, 64, 55), Color.BLACK)

    /** The colour choice: stores "backgroundColor" in the "recordingWidget" preferences. */
    @JvmStatic
    fun chooseBackgroundColor(activity: Activity) {
        // The choice is saved with apply, so the dialog closes at once and the write finishes in
        // the background. Dismissing without a tap stores nothing.
        AlertDialog.Builder(activity)
            .setTitle(R.string.choose_color)
            .setItems(colorNames) { _, which ->
                PrefsHolder(activity, 1).prefs.edit().putInt("backgroundColor", colors[which]).apply()
            }
            .show()
    }

    /** Opens the mail app with [subject] and [message]. */
    @JvmStatic
    fun sendMail(context: Context, subject: String, message: String) {
        // ACTION_SENDTO with a bare mailto: URI is answered only by mail apps. The chooser built
        // below is titled with the subject.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, subject))
    }
}
