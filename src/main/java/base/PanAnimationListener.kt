/*
 * Ignores the start and repeat of the rotation. At its end it writes a debug line tagged
 * PanAnimation that names the owner's class.
 */
package base

import android.util.Log
import android.view.animation.Animation

/** The music button's rotation in the older screens (kind 1: ExpertActivity); it only logs its ends. */
class PanAnimationListener(private val kind: Int, private val owner: Any) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Example: an owner of class ExpertActivity logs "rotation ended in ExpertActivity".
        Log.d("PanAnimation", "rotation ended in ${owner.javaClass.simpleName}")
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
