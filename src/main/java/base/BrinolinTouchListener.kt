/*
 * Routes each pad's touch events to one of BeginnerActivity's static handlers. The handler is
 * chosen by the kind fixed at construction, and the listener returns that handler's answer as
 * whether the event was consumed. Every kind from 11 upward, and any negative kind, falls to the
 * else branch and reaches brinolinTouch9.
 */
package base

import android.view.MotionEvent
import android.view.View
import brinolin.android.game.percussion.BeginnerActivity

/** The older BeginnerActivity's pads: kind 0 → touch 0, 1 → 10, 2 → 11, 3 to 11 → 1 to 9. */
class BrinolinTouchListener(private val kind: Int, private val activity: BeginnerActivity) : View.OnTouchListener {
    /**
     * Example: a listener built with kind 4 calls brinolinTouch2 for every event of its view.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> BeginnerActivity.brinolinTouch0(activity, view, event)
        1 -> BeginnerActivity.brinolinTouch10(activity, view, event)
        2 -> BeginnerActivity.brinolinTouch11(activity, view, event)
        3 -> BeginnerActivity.brinolinTouch1(activity, view, event)
        4 -> BeginnerActivity.brinolinTouch2(activity, view, event)
        5 -> BeginnerActivity.brinolinTouch3(activity, view, event)
        6 -> BeginnerActivity.brinolinTouch4(activity, view, event)
        7 -> BeginnerActivity.brinolinTouch5(activity, view, event)
        8 -> BeginnerActivity.brinolinTouch6(activity, view, event)
        9 -> BeginnerActivity.brinolinTouch7(activity, view, event)
        10 -> BeginnerActivity.brinolinTouch8(activity, view, event)
        else -> BeginnerActivity.brinolinTouch9(activity, view, event)
    }
}
