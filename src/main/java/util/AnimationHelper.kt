/*
 * Plays the button animation resource on a view. The resource is loaded anew on each call, and
 * starting it replaces any running animation.
 */
package util

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import brinolin.android.game.percussion.R

object AnimationHelper {
    /** The touched pad pulses. */
    fun simpleAnimation(context: Context, view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button))
    }
}
