/*
 * Holds one app-wide AnimationListener that screens set and clear.
 */
package animation

import listener.AnimationListener

/** The song list whose disc spins, or null. */
object AnimationHolder {
    @JvmField
    var listener: AnimationListener? = null
}
