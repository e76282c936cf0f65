/*
 * Shows a bottom sheet listing notes stored in a SQLite table, with dialogs to pick an action for
 * one note and to create or edit a note. onCreateView inflates the layout, checks that every
 * required child view is present, builds the binding and expands the sheet. It then calls
 * loadNotes and wires the fab and the close icon. loadNotes reads the rows newest first into the
 * shared notes list, gives that list to the adapter and calls updateEmptyView. updateEmptyView
 * reuses the dbHelper that loadNotes created, so it must run after loadNotes. onStart hides the
 * system bars each time the sheet starts.
 */
package app.notes

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.recyclerview.widget.DefaultItemAnimator
import brinolin.android.game.percussion.R
import data.Note
import data.NotesAdapter
import data.NotesDbHelper
import databinding.ActivityGameBinding
import com.google.gson.Gson
import handlers.ClickHandler
import org.json.JSONObject
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import recycler.NoteItemClickListener
import recycler.NoteItemDecoration
import util.WindowUtils

class NotesBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGameBinding
    /**
     * Null until loadNotes runs; updateEmptyView dereferences it with !!, so calling that first
     * throws NullPointerException.
     */
    var dbHelper: NotesDbHelper? = null
    var adapter: NotesAdapter? = null
    /**
     * The same instance is handed to NotesAdapter, so the list shows whatever this list holds;
     * loadNotes appends to it with addAll.
     */
    val notes: ArrayList<Note> = arrayListOf<Note>()

    companion object {
        // Offers three actions for the note at position p, and NoteMenuClickListener receives both
        // the sheet and p. Nothing is shown when the sheet has no context, and any exception is
        // reported through showToast.
        @JvmStatic
        fun showNoteOptions(c: NotesBottomSheet, p: Int) {
            try {
                c.context?.let { context ->
                    val options = arrayOf<CharSequence>(context.getString(R.string.use_note), context.getString(R.string.edit_note), context.getString(R.string.delete_not))

                    AlertDialog.Builder(context).apply {
                        setTitle(context.getString(R.string.choose))
                        setItems(options, NoteMenuClickListener(c, p))
                        show()
                    }
                }
            } catch (e: Exception) {
                c.showToast(e.message.toString())
            }
        }
    }

    override fun onStart() {
        super.onStart()
            // On API 30 and up the insets controller hides the bars, and a swipe reveals them only
            // briefly. Older versions use the deprecated flags, where IMMERSIVE_STICKY hides them
            // again after a swipe.
            dialog?.window?.let { window ->
            val decor = window.decorView

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowUtils.setDecorFitsSystemWindows(window, false)
                val insetsController = WindowInsetsControllerCompat(window, decor)
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                @Suppress("DEPRECATION")
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    /**
     * e selects edit or new mode for the heading and the positive button label, n is the note
     * being edited, and p is passed on to SaveNoteClickListener.
     */
    fun showNoteDialog(e: Boolean, n: Note?, p: Int) {
        val v = LayoutInflater.from(context).inflate(R.layout.note_dialog, null)

        val a = AlertDialog.Builder(context).apply { setView(v) }

        val noteView = v.findViewById<EditText>(R.id.note)
        val t = v.findViewById<EditText>(R.id.title)
        val d = v.findViewById<TextView>(R.id.dialog_title)

        d.text = context?.getString(if (e) R.string.lbl_edit_note_title else R.string.lbl_new_note_title)

        if (e && n != null) {
            try {
                // Used only as a test: if n.note is not a JSON object this throws, and the catch
                // shows the stored note and title fields as they are.
                JSONObject(n.note.toString())
                // Example: if n.note is {"note":"a","title":"b"}, the fields show a and b; if it
                // is plain text, the catch shows n.note and n.title unchanged.
                val x = Gson().fromJson(n.note, Note::class.java) as Note

                noteView.setText(x.note)
                t.setText(x.title)
            } catch (ex: Exception) {
                noteView.setText(n.note)
                t.setText(n.title)
            }
        }

        // The back key and outside taps cannot close the dialog, so only its buttons do.
        a.setCancelable(false)
            .setPositiveButton(context?.getString(if (e) R.string.update else R.string.save), NoteDialogButtonListener(0))
            .setNegativeButton(context?.getString(R.string.cancel), NoteDialogButtonListener(1))

        val s = a.create()
        s.show()

        // Buttons exist only after show(), so this must follow it. Replacing the positive button's
        // listener bypasses AlertDialog's automatic dismiss, so the dialog closes only if
        // SaveNoteClickListener dismisses s.
        return s.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(SaveNoteClickListener(noteView, this, s, t, e, n, p))
    }

    fun showToast(message: String) {
        // A period is always appended to the message.
        Toast.makeText(context, "$message.", Toast.LENGTH_SHORT).show()
    }

    fun loadNotes() {
        // A new helper is created on every call, for database notes_db at version 3.
        dbHelper = NotesDbHelper(context, "notes_db", null, 3)

        val notes: ArrayList<Note> = ArrayList<Note>()
        val query = "SELECT  * FROM notes ORDER BY timestamp DESC"
        val db = dbHelper!!.writableDatabase
        val cursor = db.rawQuery(query, null)

        // On an empty table moveToFirst returns false, and the notes list stays unchanged.
        if (cursor.moveToFirst()) {
            do {
                val n = Note()
                n.id = cursor.getInt(cursor.getColumnIndex("id"))
                // The title column is not read here; showNoteDialog can still show a title when
                // note holds a JSON object.
                n.note = cursor.getString(cursor.getColumnIndex("note"))
                n.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"))
                notes.add(n)
            } while (cursor.moveToNext())
        }

        cursor.close()
        // The database is closed here, and updateEmptyView opens its own connection through
        // dbHelper.
        db.close()
        this.notes.addAll(notes)

        adapter = NotesAdapter(this.notes)
        val manager = LinearLayoutManager(context)

        (this.binding.recyclerView as RecyclerView).layoutManager = manager
        (this.binding.recyclerView as RecyclerView).itemAnimator = DefaultItemAnimator()
        (this.binding.recyclerView as RecyclerView).addItemDecoration(NoteItemDecoration(context as Context))
        (this.binding.recyclerView as RecyclerView).adapter = adapter
        this.updateEmptyView()

        val recyclerView = this.binding.recyclerView as RecyclerView
        recyclerView.addOnItemTouchListener(NoteItemClickListener(context, recyclerView, ClickHandler(this, 16)))
    }

    /**
     * Counts every row in notes, not the in-memory list, to choose the view: with one or more rows
     * the empty message is GONE, with zero it is VISIBLE.
     */
    fun updateEmptyView() {
        val db = dbHelper!!.readableDatabase
        val cursor = db.rawQuery("SELECT  * FROM notes", null)

        if (cursor.count > 0) {
            (this.binding.emptyNotesView as TextView).visibility = View.GONE
        } else {
            (this.binding.emptyNotesView as TextView).visibility = View.VISIBLE
        }

        cursor.close()
        db.close()
    }

    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent, so the root's layout params do not come from the container
        // c.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_notes, null, false)

        // Id reported when a required child view is missing
        var missingId = R.id.coordinator_layout
        // missingId is updated just before each lookup, so the exception at the end names the
        // first view that was not found. Example: if fab returns null, missingId is R.id.fab when
        // the chain exits.
        if (z3_2.n(R.id.coordinator_layout, view) as CoordinatorLayout? != null) {
            missingId = R.id.empty_notes_view
            val emptyNotesView = z3_2.n(R.id.empty_notes_view, view) as TextView?
            if (emptyNotesView != null) {
                missingId = R.id.fab
                val fab = z3_2.n(R.id.fab, view) as FloatingActionButton?
                if (fab != null) {
                    missingId = R.id.ivClose
                    val ivClose = z3_2.n(R.id.ivClose, view) as ImageView?
                    if (ivClose != null) {
                        // Throws ClassCastException, which is not caught here, if the layout root
                        // is not a RelativeLayout.
                        val root = view as RelativeLayout
                        missingId = R.id.recycler_view
                        val recyclerView = z3_2.n(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.tvNoteSong
                            // tvNoteSong is only checked for presence and is not kept in the
                            // binding.
                            if (z3_2.n(R.id.tvNoteSong, view) as TextView? != null) {
                                binding = ActivityGameBinding(root, emptyNotesView, fab, ivClose, recyclerView, 14)

                                // Without a context or activity, the view is still returned, but no
                                // notes are loaded and fab and ivClose get no listeners.
                                if (context != null && activity != null) {
                                    try {
                                        (dialog as? BottomSheetDialog)?.let { sheet ->
                                            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                            sheet.behavior.isHideable = false
                                        }

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            dialog?.window?.let { WindowUtils.setDecorFitsSystemWindows(it, false) }
                                        } else {
                                            @Suppress("DEPRECATION")
                                            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                        }

                                        // Its own try lets a failure while loading still reach the
                                        // listener setup below.
                                        try {
                                            loadNotes()
                                        } catch (e: Exception) {
                                            showToast(e.message.toString())
                                        }
                                        (this.binding.fab as FloatingActionButton).setOnClickListener(NoteFabClickListener(this, 0))
                                        (this.binding.ivClose as ImageView).setOnClickListener(NoteFabClickListener(this, 1))
                                    } catch (e: Exception) {
                                        // This toast goes around showToast, so it gets no trailing
                                        // period.
                                        Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
                                    }
                                }
                                return binding.root as RelativeLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** The activity the sheet is shown in, for its toasts. */
    val hostActivity get() = activity
}
