package app.tasks

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// One callback object for several listeners; taskType selects which body runs. Kind 25 keeps the
// game screen clear of the system bars.
class TaskDispatcher(@JvmField val taskType: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Only the right system-bar inset is applied. Other margins keep their values, and the
        // insets are passed on unconsumed.
        params.rightMargin = insets.right
        view.layoutParams = params
        return windowInsets
    }
}
