/*
 * Handles a choice from the context menu of a note in NotesBottomSheet, acting on the note at
 * position in the notes list of the fragment. A delete first removes the row from the notes table,
 * then removes the list item, then notifies the adapter and refreshes the empty view.
 */
package app.notes

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase

class NoteMenuClickListener(val fragment: NotesBottomSheet, val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        val notes = fragment.notes
        // which is the chosen menu index: 0 dismisses the sheet, 1 edits and 2 deletes the note at position.
        when(which){
            0 -> {
                val note = notes[position]
                fragment.dismiss()
            }
            1 -> {
                fragment.showNoteDialog(true, notes[position], position);
            }
            2 -> {
                // Any exception, such as a database error or a position outside notes, becomes a
                // toast. If dbHelper is null the database step is skipped, but the item is still
                // removed from the list.
                try {
                    fragment.dbHelper?.run {
                        val db: SQLiteDatabase = writableDatabase

                        // Define 'where' part of query.
                        val selection = "id = ?"

                        val selectionArgs = arrayOf("")
                        selectionArgs[0] = notes[position].id.toString()
                        // Specify arguments in placeholder order.
                        // Issue SQL statement.
                        db.delete("notes", selection, selectionArgs)
                        db.close()
                    }
                    notes.removeAt(position)
                    fragment.adapter?.notifyItemRemoved(position)

                    fragment.updateEmptyView()
                }catch (e : Exception){
                    fragment.showToast(e.message.toString())
                }
            }

        }
    }
}
