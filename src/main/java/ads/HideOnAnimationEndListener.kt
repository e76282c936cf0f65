/*
 * Hides the given image view with GONE, so it stops taking layout space, once an animation ends;
 * with a null view, nothing happens.
 */
package ads

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

class HideOnAnimationEndListener(private val imageView: ImageView?) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animation) {
        this.imageView?.let { view ->
            view.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        // no-op
    }
}
