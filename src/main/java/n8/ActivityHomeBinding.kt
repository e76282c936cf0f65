/*
 * Wraps activity_home's root and looks up its three buttons when built, so a layout lacking one of
 * these ids fails at construction. inflate passes no parent, so the root's layout params are not
 * resolved.
 */
package n8

import android.view.LayoutInflater
import android.view.View
import brinolin.android.game.percussion.R

/** activity_home's views. */
class ActivityHomeBinding(private val root: View) {
    @JvmField
    val beginnerButton: View = root.findViewById(R.id.beginnerButton)

    @JvmField
    val middleButton: View = root.findViewById(R.id.middleButton)

    @JvmField
    val gameButton: View = root.findViewById(R.id.gameButton)

    fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false))
    }
}
