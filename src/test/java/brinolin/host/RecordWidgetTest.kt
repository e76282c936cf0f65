package brinolin.host

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sound.recorder.widget.RecordWidgetV
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
import brinolin.android.game.percussion.R

@RunWith(RobolectricTestRunner::class)
class RecordWidgetTest {
    @Test
    fun theWidgetViewShowsTheRecordingWidget() {
        Host.setUp()
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java)).setup().get()
        val widget = RecordWidgetV(activity)
        activity.setContentView(widget)
        Host.run(activity, 1000)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertEquals(VoiceRecordFragmentHorizontalZaif::class.java, fragment!!.javaClass)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.ivRecord)!!.visibility)
    }
}
