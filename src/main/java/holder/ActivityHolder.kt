/*
 * Static slots through which code reaches the live game activity and a FragmentListener; both are
 * null until assigned.
 */
package holder

import brinolin.android.game.percussion.GameActivity

/** The game activity that is alive now, or null. */
object ActivityHolder {
    @JvmField
    var activity: GameActivity? = null

    /** The older version's screen that is alive now. */
    @JvmField
    var instance: listener.FragmentListener? = null
}
