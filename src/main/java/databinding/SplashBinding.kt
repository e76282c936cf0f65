/*
 * Inflates the splash layout without a parent and finds its two named views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import brinolin.android.game.percussion.R

/** activity_splash's views. */
class SplashBinding(val root: View, val splashLayout: RelativeLayout, val tvAppVersion: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater): SplashBinding {
            // With a null parent, the root's own layout_ attributes are dropped. A missing id
            // makes the binding constructor throw on its non-null parameter.
            val root = inflater.inflate(R.layout.activity_splash, null, false)
            return SplashBinding(root, root.findViewById(R.id.splashLayout), root.findViewById(R.id.tvAppVersion))
        }
    }
}
