/*
 * Looks up every view of the expert screen in its property initialisers, so each lookup happens
 * once, when the binding is built. Every property has a non-null type, so an id missing from root
 * makes construction throw instead of yielding a binding with holes.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import brinolin.android.game.percussion.R

/** activity_expert's views. */
class ActivityExpertBinding(val root: View) {
    val backgroundLayout: View = root.findViewById(R.id.layoutBackground)
    val bannerID: FrameLayout = root.findViewById(R.id.bannerID)
    val fileViewerContainer: View = root.findViewById(R.id.fragmentFileViewer)
    val fragmentContainer: View = root.findViewById(R.id.fragmentContainer)
    val musicButton: View = root.findViewById(R.id.musicButton)
    val loadingView: View = root.findViewById(R.id.loadingView)
    val pad1: View = root.findViewById(R.id.pad1)
    val pad2: View = root.findViewById(R.id.pad2)
    val pad3: View = root.findViewById(R.id.pad3)
    val pad4: View = root.findViewById(R.id.pad4)
    val pad5: View = root.findViewById(R.id.pad5)
    val pad6: View = root.findViewById(R.id.pad6)
    val pad7: View = root.findViewById(R.id.pad7)
    val pad8: View = root.findViewById(R.id.pad8)
    val pad9: View = root.findViewById(R.id.pad9)
    val pad10: View = root.findViewById(R.id.pad10)
    val pad11: View = root.findViewById(R.id.pad11)
    val pad12: View = root.findViewById(R.id.pad12)

    companion object {
        // attachToRoot is false, so parent only supplies layout params, and the caller must add
        // root to a view group itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = ActivityExpertBinding(inflater.inflate(R.layout.activity_expert, parent, false))
    }
}
