/*
 * Pads every row by 8 dp at the sides and half that above and below; at density 2 that is 16 px
 * and 8 px, so rows sit 16 px apart.
 */
package recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the notes apart. */
class NoteItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space / 2, space, space / 2)
    }
}
