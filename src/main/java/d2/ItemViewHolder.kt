package d2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an ItemAdapter. */
abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The row's position in its adapter, or -1 when it has none. */
    fun getItemPosition(): Int = bindingAdapterPosition
}
