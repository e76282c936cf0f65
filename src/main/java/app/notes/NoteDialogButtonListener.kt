/*
 * Closes the dialog whichever button is pressed; which button it was does not change the outcome.
 */
package app.notes

import android.content.DialogInterface

/** The note dialog's buttons until SaveNoteClickListener takes the positive one: both close it. */
class NoteDialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
