/*
 * Routes touches on the older MiddleActivity's pads to its static per-pad handlers, chosen by the
 * kind given at construction. Each handler receives the activity, the shared animation, the view
 * and the event.
 */
package za

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import brinolin.android.game.percussion.MiddleActivity

/** The older MiddleActivity's pads: kind 0 → pad 0, 1 → pad 10, 2 to 10 → pads 1 to 9, 11 to 17 → drum pads 11 to 17. */
class PadTouchListener(private val activity: MiddleActivity, private val anim: Animation, private val kind: Int) : View.OnTouchListener {
    /**
     * The handler's Boolean is returned as is and decides whether the touch is consumed. The
     * numbered pads are shifted: kind 5 goes to pad 4 and kind 1 to pad 10. Any kind outside 0–16,
     * negatives included, reaches pad 17.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> MiddleActivity.clickPad0Touched(activity, anim, view, event)
        1 -> MiddleActivity.clickPad10Touched(activity, anim, view, event)
        2 -> MiddleActivity.clickPad1Touched(activity, anim, view, event)
        3 -> MiddleActivity.clickPad2Touched(activity, anim, view, event)
        4 -> MiddleActivity.clickPad3Touched(activity, anim, view, event)
        5 -> MiddleActivity.clickPad4Touched(activity, anim, view, event)
        6 -> MiddleActivity.clickPad5Touched(activity, anim, view, event)
        7 -> MiddleActivity.clickPad6Touched(activity, anim, view, event)
        8 -> MiddleActivity.clickPad7Touched(activity, anim, view, event)
        9 -> MiddleActivity.clickPad8Touched(activity, anim, view, event)
        10 -> MiddleActivity.clickPad9Touched(activity, anim, view, event)
        11 -> MiddleActivity.brinolinPad11Touched(activity, anim, view, event)
        12 -> MiddleActivity.brinolinPad12Touched(activity, anim, view, event)
        13 -> MiddleActivity.brinolinPad13Touched(activity, anim, view, event)
        14 -> MiddleActivity.brinolinPad14Touched(activity, anim, view, event)
        15 -> MiddleActivity.brinolinPad15Touched(activity, anim, view, event)
        16 -> MiddleActivity.brinolinPad16Touched(activity, anim, view, event)
        else -> MiddleActivity.brinolinPad17Touched(activity, anim, view, event)
    }
}
