/*
 * Opens the private recordingWidget store once, at construction, and both getters hand back that
 * same object. The -1 fallback of getBackgroundColor is also Color.WHITE as an Int, so a stored
 * White and no choice read alike.
 */
package common

import android.content.Context
import android.content.SharedPreferences

/** The earlier screens' settings: the same "recordingWidget" preferences the colour choice writes. */
class PreferenceHelper(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = prefs

    fun getDefaultPreferences(): SharedPreferences = prefs

    /** The chosen background colour, or -1 when none was chosen. */
    fun getBackgroundColor(): Int = prefs.getInt("backgroundColor", -1)
}
