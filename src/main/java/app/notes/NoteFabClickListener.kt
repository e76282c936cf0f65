/*
 * One listener class serves two buttons of the notes sheet, chosen by kind.
 */
package app.notes

import android.view.View

/** The notes sheet's buttons: kind 0 (fab) opens a new note, 1 (ivClose) closes the sheet. */
class NoteFabClickListener(private val sheet: NotesBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Any kind other than 0 dismisses the sheet.
            0 -> sheet.showNoteDialog(false, null, -1)
            else -> sheet.dismiss()
        }
    }
}
