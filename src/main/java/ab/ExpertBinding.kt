/*
 * Resolves the views of the activity_expert layout once, in the constructor, and exposes them as
 * plain Java fields. Every property is non-null, so an id missing from the layout throws during
 * construction.
 */
package ab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import brinolin.android.game.percussion.R

/** The older ExpertFragment's views, on the Expert board that ExpertActivity shows. */
class ExpertBinding(@JvmField val root: View) {
    @JvmField val backgroundLayout: View = root.findViewById(R.id.layoutBackground)
    @JvmField val fileViewerContainer: View = root.findViewById(R.id.fragmentFileViewer)
    @JvmField val fragmentContainer: View = root.findViewById(R.id.fragmentContainer)
    @JvmField val musicButton: View = root.findViewById(R.id.musicButton)
    @JvmField val loadingView: View = root.findViewById(R.id.loadingView)
    /**
     * The named pads map in order onto the ids pad1 to pad12, so drumImage below is the view with
     * id pad12, not a separate image id.
     */
    @JvmField val dumPad: View = root.findViewById(R.id.pad1)
    @JvmField val kaPad: View = root.findViewById(R.id.pad2)
    @JvmField val rollPad: View = root.findViewById(R.id.pad3)
    @JvmField val dekPad: View = root.findViewById(R.id.pad4)
    @JvmField val takPad: View = root.findViewById(R.id.pad5)
    @JvmField val roll2Pad: View = root.findViewById(R.id.pad6)
    @JvmField val slapPad: View = root.findViewById(R.id.pad7)
    @JvmField val ka2Pad: View = root.findViewById(R.id.pad8)
    @JvmField val kaClosePad: View = root.findViewById(R.id.pad9)
    @JvmField val uo1Pad: View = root.findViewById(R.id.pad10)
    @JvmField val uo2Pad: View = root.findViewById(R.id.pad11)
    @JvmField val drumImage: View = root.findViewById(R.id.pad12)

    companion object {
        // The root is inflated without being attached to parent, so the caller adds it where it
        // belongs.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = ExpertBinding(inflater.inflate(R.layout.activity_expert, parent, false))
    }
}
