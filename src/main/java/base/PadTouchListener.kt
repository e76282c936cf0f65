/*
 * Forwards a pad's touch events to one of ExpertActivity's static onPadTouch handlers selected by
 * kind, along with the animation given at construction. It returns that handler's result so
 * Android knows whether the touch was consumed. The same anim instance goes with every event.
 */
package base

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import brinolin.android.game.percussion.ExpertActivity

/** ExpertActivity's pads: kind 0 → pad touch 1, 1 → 11, 2 → 12, 3 to 11 → 2 to 10. */
class PadTouchListener(private val activity: ExpertActivity, private val anim: Animation, private val kind: Int) : View.OnTouchListener {
    /**
     * Kinds above 10, and negatives, fall to the else branch. Kind 11 reaches onPadTouch10, and so
     * would kind 42.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> ExpertActivity.onPadTouch1(activity, anim, view, event)
        1 -> ExpertActivity.onPadTouch11(activity, anim, view, event)
        2 -> ExpertActivity.onPadTouch12(activity, anim, view, event)
        3 -> ExpertActivity.onPadTouch2(activity, anim, view, event)
        4 -> ExpertActivity.onPadTouch3(activity, anim, view, event)
        5 -> ExpertActivity.onPadTouch4(activity, anim, view, event)
        6 -> ExpertActivity.onPadTouch5(activity, anim, view, event)
        7 -> ExpertActivity.onPadTouch6(activity, anim, view, event)
        8 -> ExpertActivity.onPadTouch7(activity, anim, view, event)
        9 -> ExpertActivity.onPadTouch8(activity, anim, view, event)
        10 -> ExpertActivity.onPadTouch9(activity, anim, view, event)
        else -> ExpertActivity.onPadTouch10(activity, anim, view, event)
    }
}
