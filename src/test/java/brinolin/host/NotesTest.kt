/*
 * Takes the notes sheet on the beginner screen through its whole life: open it, refuse a note with
 * no title, add one, edit it and delete it. Along the way it checks the list, the empty view and
 * the notes table. Dialogs are reached through ShadowDialog.getLatestDialog, so each step relies
 * on the dialog it expects being the one shown most recently. The RecyclerView is measured and
 * laid out by hand before rows are read.
 */
package brinolin.host

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notes.NotesBottomSheet
import brinolin.android.game.percussion.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    @Test
    fun addEditAndDeleteANote() {
        val activity = Host.startHome()
        Host.touch(activity.findViewById<View>(R.id.btn_beginner)!!)
        Host.run(activity, 1000)
        // The widget hides its note icon; a run shows it to reach the sheet.
        activity.findViewById<View>(R.id.ivNote)!!.visibility = View.VISIBLE
        Host.touch(activity.findViewById<View>(R.id.ivNote)!!)
        Host.run(activity, 500)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<NotesBottomSheet>().single()
        val root = sheet.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.empty_notes_view).visibility)

        // Fills the latest dialog, which must be the add or edit dialog at that moment, then
        // presses its positive button and lets the main thread catch up.
        fun fillAndSave(title: String, text: String) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.title)!!.setText(title)
            dialog.findViewById<EditText>(R.id.note)!!.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Host.run(activity, 300)
        }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so every
        // call follows a measure and layout of the list.
        fun row(position: Int, id: Int) = (list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)).text.toString()

        root.findViewById<View>(R.id.fab).performClick()
        // An empty title is refused: the note count stays at 0 even though text was given.
        fillAndSave("", "text without title")
        assertEquals(0, sheet.notes.size)
        fillAndSave("Rhythm", "dum tak tak")
        list.measure(0, 0); list.layout(0, 0, 400, 800)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Rhythm", row(0, R.id.tvNoteTitle))
        assertEquals(View.GONE, root.findViewById<View>(R.id.empty_notes_view).visibility)

        // Option index 1 opens the edit dialog for row 0; the following assert finds it prefilled
        // with the saved text.
        NotesBottomSheet.showNoteOptions(sheet, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        Host.run(activity, 300)
        assertEquals("dum tak tak", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.note)!!.text.toString())
        fillAndSave("Rhythm 2", "dum dum tak")
        list.measure(0, 0); list.layout(0, 0, 400, 800)
        assertEquals("Rhythm 2", row(0, R.id.tvNoteTitle))
        assertEquals("dum dum tak", row(0, R.id.tvNoteText))

        // Option index 2 deletes the note; the table is then queried directly, so the note must be
        // gone from the database and not only from the list.
        NotesBottomSheet.showNoteOptions(sheet, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        Host.run(activity, 300)
        assertEquals(0, sheet.notes.size)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.empty_notes_view).visibility)
        // use closes the cursor once the count has been read.
        sheet.dbHelper!!.readableDatabase.rawQuery("SELECT * FROM notes", null).use { assertEquals(0, it.count) }
    }
}
