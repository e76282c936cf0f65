/*
 * Sets how a window's hidden system bars come back, through the platform WindowInsetsController.
 */
package insets

import android.view.WindowInsetsController

object InsetsControllerHelper {
    /** Hidden bars come back for a moment when the user swipes from the edge. */
    fun configure(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
