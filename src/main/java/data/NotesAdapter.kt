/*
 * Binds a fixed list of note rows. Each bind tries to read the stored note text as Gson JSON and
 * falls back to the raw row when it cannot.
 */
package data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brinolin.android.game.percussion.R
import com.google.gson.Gson

/** The notes list: each row shows a note's title and text. */
class NotesAdapter(private val notes: List<Note>) : RecyclerView.Adapter<NotesAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvNoteTitle)
        val text: TextView = view.findViewById(R.id.tvNoteText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false))

    override fun getItemCount() = notes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val stored = notes[position]
        // Rows written by the sheet hold JSON; anything else is shown as it is.
        val note = try {
            // fromJson gives null for a null note, so the row itself is used. Plain text that is
            // not JSON throws, and the catch below handles it.
            Gson().fromJson(stored.note, Note::class.java) ?: stored
        } catch (e: Exception) {
            stored
        }
        // Example: a row whose note is {"title":"Groove","note":"dum tak"} shows Groove over dum
        // tak. JSON without a title shows the row's own title instead.
        holder.title.text = note.title ?: stored.title
        holder.text.text = note.note
    }
}
