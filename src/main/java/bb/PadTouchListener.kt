/*
 * Sends each of ExpertFragment's pad touch events to a static handlePadTouch wrapper chosen by
 * kind, passing the fragment and the shared animation. It returns the wrapper's result as the
 * consumed flag. Kind numbers do not follow wrapper numbers: kind 0 calls handlePadTouch2 and kind
 * 8 calls handlePadTouch1. A kind's wrapper must therefore be read from this table rather than
 * worked out from its number.
 */
package bb

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import brinolin.android.game.percussion.fragment.ExpertFragment

/** ExpertFragment's pads: kind 0 → pad touch 10, 1 → 11, 2 → 12, 3 to 11 → 1 to 9, through the handlePadTouch wrappers. */
class PadTouchListener(private val fragment: ExpertFragment, private val anim: Animation, private val kind: Int) : View.OnTouchListener {
    /**
     * Kinds above 10, and negatives, reach the else branch, handlePadTouch6.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> ExpertFragment.handlePadTouch2(fragment, anim, view, event)
        1 -> ExpertFragment.handlePadTouch3(fragment, anim, view, event)
        2 -> ExpertFragment.handlePadTouch12(fragment, anim, view, event)
        3 -> ExpertFragment.handlePadTouch4(fragment, anim, view, event)
        4 -> ExpertFragment.handlePadTouch10(fragment, anim, view, event)
        5 -> ExpertFragment.handlePadTouch9(fragment, anim, view, event)
        6 -> ExpertFragment.handlePadTouch7(fragment, anim, view, event)
        7 -> ExpertFragment.handlePadTouch5(fragment, anim, view, event)
        8 -> ExpertFragment.handlePadTouch1(fragment, anim, view, event)
        9 -> ExpertFragment.handlePadTouch11(fragment, anim, view, event)
        10 -> ExpertFragment.handlePadTouch8(fragment, anim, view, event)
        else -> ExpertFragment.handlePadTouch6(fragment, anim, view, event)
    }
}
