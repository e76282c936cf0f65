/*
 * Resolves the activity_middle_old layout's views once, in the constructor, and exposes them as
 * Java fields for the activity. Unlike the other two bindings, the root property is called
 * rootView and the layout has a second pad row. Every property is non-null, so an id missing from
 * the layout fails construction.
 */
package ab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import brinolin.android.game.percussion.R

/** activity_middle_old's views, for the older MiddleActivity. */
class MiddleBinding(@JvmField val rootView: View) {
    @JvmField val backgroundLayout: View = rootView.findViewById(R.id.layoutBackground)
    @JvmField val bannerID: FrameLayout = rootView.findViewById(R.id.bannerID)
    /**
     * Property names differ from ids here: fragmentContainer is the view with id
     * fragmentFileViewer, and openFragmentContainer below is the one with id fragmentContainer.
     * Match by id when moving code between bindings.
     */
    @JvmField val fragmentContainer: View = rootView.findViewById(R.id.fragmentFileViewer)
    @JvmField val openFragmentContainer: View = rootView.findViewById(R.id.fragmentContainer)
    /**
     * musicDisc is the musicButton view, and progressLayout is the loadingView.
     */
    @JvmField val musicDisc: View = rootView.findViewById(R.id.musicButton)
    @JvmField val progressLayout: View = rootView.findViewById(R.id.loadingView)
    @JvmField val pad1: View = rootView.findViewById(R.id.pad1)
    @JvmField val pad2: View = rootView.findViewById(R.id.pad2)
    @JvmField val pad3: View = rootView.findViewById(R.id.pad3)
    @JvmField val pad4: View = rootView.findViewById(R.id.pad4)
    @JvmField val pad5: View = rootView.findViewById(R.id.pad5)
    @JvmField val pad6: View = rootView.findViewById(R.id.pad6)
    @JvmField val pad7: View = rootView.findViewById(R.id.pad7)
    @JvmField val pad8: View = rootView.findViewById(R.id.pad8)
    @JvmField val pad9: View = rootView.findViewById(R.id.pad9)
    @JvmField val pad10: View = rootView.findViewById(R.id.pad10)
    @JvmField val pad11: View = rootView.findViewById(R.id.pad11)
    @JvmField val brinolinImage: View = rootView.findViewById(R.id.brinolinImage)
    /**
     * The second row has seven pads plus its own image, against eleven pads and an image in the
     * first row.
     */
    @JvmField val secondPad1: View = rootView.findViewById(R.id.secondPad1)
    @JvmField val secondPad2: View = rootView.findViewById(R.id.secondPad2)
    @JvmField val secondPad3: View = rootView.findViewById(R.id.secondPad3)
    @JvmField val secondPad4: View = rootView.findViewById(R.id.secondPad4)
    @JvmField val secondPad5: View = rootView.findViewById(R.id.secondPad5)
    @JvmField val secondPad6: View = rootView.findViewById(R.id.secondPad6)
    @JvmField val secondPad7: View = rootView.findViewById(R.id.secondPad7)
    @JvmField val secondBrinolinImage: View = rootView.findViewById(R.id.secondBrinolinImage)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = MiddleBinding(inflater.inflate(R.layout.activity_middle_old, parent, false))
    }
}
