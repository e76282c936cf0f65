/*
 * Sets a view's right margin to the right system-window inset each time insets are dispatched,
 * passing the insets on unchanged.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

class InsetsMarginListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val navBarHeight = windowInsets.systemWindowInsetRight
        (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = navBarHeight
        // Reassigning the params requests a relayout, so the new margin takes effect.
        view.layoutParams = view.layoutParams
        return windowInsets
    }
}
