/*
 * Turns a tap on a note row into opening that note's options in the bottom sheet, passing on the
 * tapped position.
 */
package handlers

import android.view.View
import app.notes.NotesBottomSheet
import recycler.NoteItemClickListener

/** Kind 16: a tapped note opens its options. */
class ClickHandler(private val sheet: NotesBottomSheet, private val kind: Int) : NoteItemClickListener.ClickListener {
    override fun onClick(view: View, position: Int) {
        NotesBottomSheet.showNoteOptions(sheet, position)
    }
}
