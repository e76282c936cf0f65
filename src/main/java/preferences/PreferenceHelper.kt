/*
 * Keeps the "recordingWidget" preferences in one static field that every new helper overwrites, so
 * the instance and static getters all return the same object. The static getters throw an
 * uninitialized property error until a helper has been built.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** The older screens' settings: the "recordingWidget" preferences the colour choice writes. */
class PreferenceHelper(context: Context) {
    init {
        prefs = context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
    }

    fun preferences(): SharedPreferences = prefs

    fun preferencesUpdate(): SharedPreferences = prefs

    companion object {
        private lateinit var prefs: SharedPreferences

        /** The preferences the last helper opened. */
        @JvmStatic
        fun getPreferences(): SharedPreferences = prefs

        /** The chosen background colour, or -1 when none was chosen. */
        @JvmStatic
        fun backgroundColor(): Int = prefs.getInt("backgroundColor", -1)
    }
}
