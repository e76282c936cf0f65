/*
 * Embeds a recording fragment in a custom LinearLayout: construction inflates the widget layout
 * into this view, then puts a new fragment into its container through the hosting activity's
 * fragment manager.
 */
package sound.recorder.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif as RecordFragment
import brinolin.android.game.percussion.R

class RecordWidgetV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var fragmentManager: FragmentManager? = null

    init {
        initFragment()
    }

    private fun initFragment() {
        try {
            // Inflating first, with attachToRoot true, adds the fragment container to this view
            // before the transaction refers to it.
            LayoutInflater.from(context).inflate(R.layout.layout_record_widget, this, true)
            // The context must be an AppCompatActivity; any other context throws here, the catch
            // below handles it, and no fragment is added.
            fragmentManager = (getContext() as AppCompatActivity).supportFragmentManager

            val containerId = R.id.fragment_container
            val recordFragment = RecordFragment()
            // Replace removes any fragment already in the container, so only the new one stays
            // there.
            fragmentManager?.beginTransaction()
                ?.replace(containerId, recordFragment)
                ?.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
