/*
 * Building a holder stores the "recordingWidget" preferences in a static field that update()
 * writes to, so update() fails until a holder exists. apply() saves asynchronously.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Opens the "recordingWidget" preferences, which the widget and the level screens share. */
class PrefsHolder(context: Context, val kind: Int) {
    init {
        sharedPref = context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
    }

    val prefs: SharedPreferences get() = sharedPref

    companion object {
        @JvmStatic
        lateinit var sharedPref: SharedPreferences

        /** The tutorial has been seen. */
        @JvmStatic
        fun update() {
            sharedPref.edit().putBoolean("doneTooltip", true).apply()
        }
    }
}
