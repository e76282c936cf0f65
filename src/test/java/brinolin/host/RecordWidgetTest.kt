/*
 * Tests the recording widget in two hosts. A FragmentHostActivity is told through an extra to show
 * a RecordWidgetV, which must place the horizontal record fragment. On MiddleActivity the vertical
 * fragment is added directly. verticalWidgetRecording takes it from a tap, through the microphone
 * request, to a running recorder and timer. The two tests go on from there either to pause,
 * resume, save and open the song list, or to cancel. The activity field is set by that helper, so
 * tap and timer work only after it has run.
 */
package brinolin.host

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import brinolin.android.game.percussion.MiddleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import sound.recorder.widget.ui.fragment.FragmentListSong
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentVerticalZaif
import sound.recorder.widget.RecordWidgetV
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
import brinolin.android.game.percussion.R

@RunWith(RobolectricTestRunner::class)
class RecordWidgetTest {
    @Test
    fun theWidgetViewShowsTheRecordingWidget() {
        Host.setUp()
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java)
                .putExtra(FragmentHostActivity.VIEW, RecordWidgetV::class.java.name)).setup().get()
        Host.run(activity, 1000)
        // The widget must be the first child of the content view; the cast fails if anything else
        // sits there.
        val widget = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecordWidgetV
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertEquals(VoiceRecordFragmentHorizontalZaif::class.java, fragment!!.javaClass)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.ivRecord)!!.visibility)
    }

    private lateinit var activity: MiddleActivity

    private fun tap(id: Int) {
        Host.touch(activity.findViewById<View>(id)!!)
        Host.run(activity, 300)
    }

    private fun timer() = activity.findViewById<TextView>(R.id.timerView)!!.text.toString()

    /** An older screen adds the vertical widget; the microphone is asked for and records. */
    private fun verticalWidgetRecording(): VoiceRecordFragmentVerticalZaif {
        Host.setUp()
        activity = Robolectric.buildActivity(MiddleActivity::class.java).setup().get()
        val widget = VoiceRecordFragmentVerticalZaif()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        // The volume setting, unset, is its top value 100: full gain.
        assertEquals(1f, widget.volume!!, 0f)
        tap(R.id.rlRecord)
        // The tap requests RECORD_AUDIO alone, and the recorder is checked only after that request
        // is granted.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        Host.answerPermission(activity, true)
        // At least two seconds pass, so the timer reads 00:01 to 00:09, two-digit minutes and
        // seconds.
        Host.run(activity, 2200)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(widget.recorder).state)
        assertTrue(shadowOf(widget.recorder).outputPath.startsWith(activity.filesDir.path + "/recordings/"))
        assertTrue(timer().matches(Regex("00:0[1-9]")))
        return widget
    }

    @Test
    fun theVerticalWidgetRecordsPausesStopsAndOpensTheSongList() {
        val widget = verticalWidgetRecording()
        tap(R.id.rlRecord)
        assertEquals("Recording paused", ShadowToast.getTextOfLatestToast())
        val paused = timer()
        // While paused for 1.5 s, the timer text must not change.
        Host.run(activity, 1500)
        assertEquals(paused, timer())
        tap(R.id.rlRecord)
        // A third tap on the same control resumes, after which isRecordingStarted is true.
        assertTrue(widget.isRecordingStarted)

        tap(R.id.doneBtn)
        // Done leaves the recorder null and swaps the timer for the list button.
        assertNull(widget.recorder)
        assertEquals("Recording saved", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.listBtn)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.timerView)!!.visibility)

        tap(R.id.songBtn)
        // Opening the song list raises a permission request of its own, granted here before the
        // list fragment is looked up.
        Host.answerPermission(activity, true)
        Host.run(activity, 300)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is FragmentListSong)
    }

    // The delete button asks first: no keeps recording, yes stops without a toast and leaves.
    @Test
    fun cancellingTheVerticalRecordingAsksFirst() {
        val widget = verticalWidgetRecording()
        // The first tap shows the confirmation; pressing no must leave the recorder still
        // recording.
        tap(R.id.deleteBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNo)!!.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(widget.recorder).state)
        tap(R.id.deleteBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes)!!.performClick()
        Host.run(activity, 300)
        assertNull(widget.recorder)
        // Yes also closes the confirmation dialog, and unlike pause and done it shows no toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
