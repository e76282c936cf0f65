/*
 * A process-wide slot that stays null until a screen assigns it, so every reader must check for
 * null.
 */
package common

import android.content.Context

/** The older version's screen, as a context for its helpers. */
object ContextHolder {
    @JvmField
    var instance: Context? = null
}
