/*
 * Detects single taps on RecyclerView rows by feeding every intercepted touch event to a
 * GestureDetector and, when it reports a tap, finding the row under the finger.
 */
package recycler

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Reports a tap on a row of [recyclerView] to [listener], with the row's position. */
class NoteItemClickListener(context: Context?, private val recyclerView: RecyclerView, private val listener: ClickListener) :
    RecyclerView.OnItemTouchListener {

    interface ClickListener {
        fun onClick(view: View, position: Int)
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // The position can be RecyclerView.NO_POSITION while a row is being removed or right after
        // the data changed.
        if (child != null && detector.onTouchEvent(e)) listener.onClick(child, rv.getChildAdapterPosition(child))
        // Returning false never takes over the gesture, so scrolling and the rows' own touch
        // handling go on as usual.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
