/*
 * Handles the Save button of the note editor dialog. It rejects an empty note, then an empty
 * title, with a toast. Otherwise it dismisses the dialog and turns a Note holding both into Gson
 * JSON. In edit mode that JSON replaces the note column of the existing row and the list item at
 * position. For a new note it inserts a row, reads the row back by its id to get the stored id and
 * timestamp, and places that note at the top of the list.
 */
package app.notes

import android.app.AlertDialog
import android.content.ContentValues
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import brinolin.android.game.percussion.R
import com.google.gson.Gson
import toast.StyledToast
import data.Note

class SaveNoteClickListener(
    val noteInput: EditText,
    val fragment: NotesBottomSheet,
    val dialog: AlertDialog,
    val titleInput: EditText,
    val isEdit: Boolean,
    val note: Note?,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val notes = fragment.notes
        // The note is checked first, so if both fields are empty only the note prompt appears. A
        // null hostActivity skips the toast, but the save is still aborted.
        if (TextUtils.isEmpty(noteInput.text.toString())) {
            val context = fragment.hostActivity
            val noteText = context?.getString(R.string.enter_note).toString()
            if (context != null) {
                StyledToast.makeText(context, noteText, 2).show()
            }
            return
        }
        if (TextUtils.isEmpty(titleInput.text.toString())) {
            val context = fragment.hostActivity
            val titleText = context?.getString(R.string.enter_note_title).toString()
            if (context != null) {
                StyledToast.makeText(context, titleText, 2).show()
            }
            return
        }
        dialog.dismiss()
        val encryptedNote = Note()
        encryptedNote.title = titleInput.text.toString()
        encryptedNote.note = noteInput.text.toString()
        // Title and text are stored together as the Gson JSON of a Note, not as raw text.
        val noteText = Gson().toJson(encryptedNote)
        // If isEdit is true but note is null, the code falls through to the insert branch.
        if (isEdit && note != null) {
            checkNotNull(noteText)
            val title = titleInput.text.toString()
            val selectionArgs = arrayOf("")
            var i : Int = position
            // position must lie within notes, or this throws before any database change.
            val noteToEdit = notes[i]
            noteToEdit.note = noteText
            noteToEdit.title = title
            val sqLiteHelper = fragment.dbHelper
            // checkNotNull throws IllegalStateException. The list item above has already been
            // changed by the time dbHelper or adapter is checked.
            checkNotNull(sqLiteHelper)
            val db = sqLiteHelper.writableDatabase
            val values = ContentValues()
            values.put("note", noteToEdit.note)
            selectionArgs[0] = noteToEdit.id.toString()
            val selection = "id = ?"
            // Only the note column is written, and the row is matched on the id of the note.
            db.update("notes", values, selection, selectionArgs)
            notes[i] = noteToEdit
            val adapter = fragment.adapter
            checkNotNull(adapter)
            adapter.notifyItemChanged(i)
            fragment.updateEmptyView()
        } else {
            checkNotNull(noteText)
            val noteTitle = titleInput.text.toString()
            val longValue = fragment.dbHelper?.let { sqlDb ->
                val db = sqlDb.writableDatabase
                val values = ContentValues()
                values.put("note", noteText)
                // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. The
                // query below looks up that id.
                val newRowId = db.insert("notes", null, values)
                db.close()
                newRowId
            }

            fragment.dbHelper?.let { sqlHelper ->
                val receivedNote = Note()
                val selectionArgs = arrayOf("")
                // The row is read back by the inserted id so the list item carries the id and
                // timestamp the database stored.
                selectionArgs[0] = longValue!!.toString()
                val db = sqlHelper.readableDatabase
                val cursor = db.query(
                    "notes", arrayOf("id", "note", "timestamp"), "id=?", selectionArgs,
                    null, null, null, null
                )
                cursor?.moveToFirst()
                val noteId =
                    cursor.getInt(cursor.getColumnIndex("id"))
                val noteTextContent =
                    cursor.getString(cursor.getColumnIndex("note"))
                val noteTimestamp =
                    cursor.getString(cursor.getColumnIndex("timestamp"))

                receivedNote.id = noteId
                receivedNote.note = noteTextContent
                receivedNote.timestamp = noteTimestamp
                cursor.close()
                receivedNote
            }?.let { receivedNote ->
                notes.add(0, receivedNote)
                fragment.run {
                    hostActivity?.let { ctx ->
                        val toast = StyledToast.makeText(ctx, "Note Success Add", 1)
                        toast.show()
                    }

                    adapter?.notifyDataSetChanged()

                    updateEmptyView()
                }
            }
        }
    }
}
