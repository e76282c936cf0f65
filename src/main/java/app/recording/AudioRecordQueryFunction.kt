/*
 * A function object whose kind picks the action applied to its single argument. Kind 0 reads every
 * audioRecords row into AudioRecord objects, newest date first. Kind 1 steps a prepared statement.
 * Kinds 6, 7 and 9 unwrap a ContextWrapper, 10 casts to Activity, 13 returns a View parent, and 14
 * reads a navigation controller from a view tag. Kinds 20 to 22 show a percentage in the shared
 * progress dialog. Any unlisted kind throws IllegalArgumentException.
 */
package app.recording

import android.widget.ProgressBar
import android.widget.TextView
import brinolin.android.game.percussion.R
import dialogs.DialogHolder
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import java.lang.ref.WeakReference
import androidx.navigation.NavController as NavigationController
import androidx.sqlite.SQLiteStatement as DbStatement
import androidx.sqlite.SQLiteConnection as DbConnection

class AudioRecordQueryFunction
    constructor(val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val statement = p1 as DbConnection
            val stmt = statement.prepare("SELECT * FROM audioRecords ORDER BY date DESC")
            try {
                // Column indexes are resolved by name once, before the loop, and are not looked up
                // again for each row.
                val filenameIndex = DialogHolder.columnIndexOrThrow(stmt, "filename")
                val filePathIndex = DialogHolder.columnIndexOrThrow(stmt, "filePath")
                val dateIndex = DialogHolder.columnIndexOrThrow(stmt, "date")
                val durationIndex = DialogHolder.columnIndexOrThrow(stmt, "duration")
                val idIndex = DialogHolder.columnIndexOrThrow(stmt, "id")
                val result = ArrayList<AudioRecord>()
                while (stmt.step()) {
                    val fileName = if (stmt.isNull(filenameIndex)) null else stmt.getText(filenameIndex)
                    val filePath = if (stmt.isNull(filePathIndex)) null else stmt.getText(filePathIndex)
                    val date = stmt.getLong(dateIndex)
                    val duration = if (stmt.isNull(durationIndex)) null else stmt.getText(durationIndex)
                    // A NULL in filename, filePath or duration makes the !! throw, which ends the
                    // query; date is read with getLong and is never null-checked.
                    val item = AudioRecord(fileName!!, filePath!!, date, duration!!)
                    // id is not a constructor parameter, so it is set afterwards; the stored long
                    // is narrowed to Int.
                    item.id = stmt.getLong(idIndex).toInt()
                    result.add(item)
                }
                result
            } finally {
                stmt.close()
            }
        }
        1 -> {
            val statement = p1 as DbStatement
            // Returns the boolean from step(), which is true while a row is available.
            statement.step()
        }
        3 -> {
            // Returns true only for a null argument.
            p1 == null
        }
        5 -> {
            // The cast only checks that the argument is a Boolean; the value is then dropped.
            p1 as Boolean
            Unit
        }
        6 -> {
            val context = p1 as Context
            // Unwraps only one level; a context that is not a wrapper yields null.
            if (context is ContextWrapper) context.baseContext else null
        }
        7 -> {
            val ctx = p1 as Context
            if (ctx is ContextWrapper) ctx.baseContext else null
        }
        9 -> {
            val ctx = p1 as Context
            (ctx as? ContextWrapper)?.baseContext
        }
        10 -> {
            val ctx = p1 as Context
            // Returns null instead of throwing when the context is not an Activity.
            ctx as? Activity
        }
        13 -> {
            val view = p1 as View
            val viewParent = view.parent
            viewParent as? View
        }
        14 -> {
            val view = p1 as View
            // The tag may hold the controller directly or inside a WeakReference; a cleared
            // reference or any other tag gives null.
            val tag = view.getTag(R.id.nav_controller_view_tag)
            when (tag) {
                is WeakReference<*> -> tag.get() as NavigationController?
                is NavigationController -> tag
                else -> null
            }
        }
        20 -> {
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            // Both views are looked up on every call, and nothing changes when no dialog is set.
            // For example, 40 sets the bar to 40 and the text to "Loading 40%".
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        21 -> {
            // Same progress update as kind 20.
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        22 -> {
            // Same progress update as kind 20.
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        else -> throw IllegalArgumentException("AudioRecordQueryFunction kind $kind")
    }
}
