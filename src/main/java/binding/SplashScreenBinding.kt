/*
 * Names the three child views after what each layout puts in them. The getters that cast succeed
 * only for the layout whose view has that type.
 */
package binding

import android.view.View

/**
 * One binding for two layouts, told apart by kind: 12 is fragment_splashscreen (progressBar,
 * tvProgress, tvVersion); 16 is activity_list_video (ivClose, progressBar, recyclerView).
 */
class SplashScreenBinding(val root: View, private val first: View, private val second: View, private val third: View, val kind: Int) {
    /**
     * Kind 16 takes the bar from second and every other kind from first. progressText holds only
     * for kind 12, and recyclerView only for kind 16.
     */
    val progressBar get() = (if (kind == 16) second else first) as android.widget.ProgressBar
    val progressText get() = second as android.widget.TextView
    val tvVersion get() = third
    val ivClose get() = first
    val recyclerView get() = third as androidx.recyclerview.widget.RecyclerView
}
