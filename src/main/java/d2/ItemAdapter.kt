/*
 * Drops the view type: every row goes through the one-argument onCreateViewHolder, so a subclass
 * has a single row type.
 */
package d2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The app's list adapter: rows are made from the parent alone, and observable is the adapter itself. */
abstract class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    abstract fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = onCreateViewHolder(parent)

    val observable: ItemAdapter get() = this
}
