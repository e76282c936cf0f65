/*
 * Wraps an inflated beginner_old layout and resolves its views once, so callers read fields
 * instead of repeating findViewById. Every lookup runs in the constructor and every property is
 * non-null, so a layout that lacks one of these ids fails at construction rather than at first
 * use.
 */
package ab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import brinolin.android.game.percussion.R

/** beginner_old's views, for the older BeginnerActivity. */
class BeginnerBinding(@JvmField val root: View) {
    @JvmField val backgroundLayout: View = root.findViewById(R.id.layoutBackground)
    /**
     * Typed as FrameLayout, unlike the rest, so callers can add child views to it without a cast.
     */
    @JvmField val bannerID: FrameLayout = root.findViewById(R.id.bannerID)
    @JvmField val fileViewerContainer: View = root.findViewById(R.id.fragmentFileViewer)
    @JvmField val fragmentContainer: View = root.findViewById(R.id.fragmentContainer)
    @JvmField val musicButton: View = root.findViewById(R.id.musicButton)
    @JvmField val loadingView: View = root.findViewById(R.id.loadingView)
    @JvmField val drumPad1: View = root.findViewById(R.id.pad1)
    @JvmField val drumPad2: View = root.findViewById(R.id.pad2)
    @JvmField val drumPad3: View = root.findViewById(R.id.pad3)
    @JvmField val drumPad4: View = root.findViewById(R.id.pad4)
    @JvmField val drumPad5: View = root.findViewById(R.id.pad5)
    @JvmField val drumPad6: View = root.findViewById(R.id.pad6)
    @JvmField val drumPad7: View = root.findViewById(R.id.pad7)
    @JvmField val drumPad8: View = root.findViewById(R.id.pad8)
    @JvmField val drumPad9: View = root.findViewById(R.id.pad9)
    @JvmField val drumPad10: View = root.findViewById(R.id.pad10)
    @JvmField val drumPad11: View = root.findViewById(R.id.pad11)
    @JvmField val drumPad12: View = root.findViewById(R.id.pad12)

    companion object {
        // JvmStatic lets Java call BeginnerBinding.inflate directly. Passing false keeps the root
        // detached: parent only supplies layout parameters, and the caller must attach the root or
        // set it as content itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = BeginnerBinding(inflater.inflate(R.layout.beginner_old, parent, false))
    }
}
