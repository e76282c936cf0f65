/*
 * Passes a window's edge-to-edge choice to WindowCompat, which handles the differences between API
 * levels.
 */
package util

import android.view.Window
import androidx.core.view.WindowCompat

object WindowUtils {
    /** With false, the sheet's window draws behind the system bars. */
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }
}
