/*
 * Makes short toasts whose white-text label has a background colour chosen by the toast type. The
 * caller shows the returned toast.
 */
package toast

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import android.widget.Toast

/** A toast whose background tells its type: 1 success, 2 warning, 3 error, anything else info. */
object StyledToast {
    @JvmStatic
    fun makeText(context: Context, text: CharSequence, toastType: Int): Toast {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        val label = TextView(context)
        label.text = text
        label.setTextColor(Color.WHITE)
        label.setPadding(32, 16, 32, 16)
        label.setBackgroundColor(
            when (toastType) {
                1 -> Color.rgb(46, 125, 50)
                2 -> Color.rgb(239, 108, 0)
                3 -> Color.rgb(198, 40, 40)
                else -> Color.rgb(21, 101, 192)
            }
        )
        // The label replaces the toast's standard view, which is why the text is set on it as
        // well.
        @Suppress("DEPRECATION")
        toast.view = label
        return toast
    }
}
