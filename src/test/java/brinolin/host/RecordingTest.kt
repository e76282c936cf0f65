/*
 * Records from the beginner screen of the game activity and checks both ways a take can end: saved
 * under a typed name, or cancelled. startRecording opens home and answers the notification request
 * raised at start. It then enters the beginner level, taps record, grants the microphone and
 * confirms the dialog. The recorder is held by MasterViewModel and read back through the viewModel
 * getter. Toasts are compared as their string resource plus a full stop, and a saved take is
 * looked up in the audioRecords table.
 */
package brinolin.host

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.recording.AppDatabase
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import recorder.MasterViewModel
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private lateinit var activity: GameActivity
    /**
     * A getter, so each read goes through ViewModelProvider for the current activity.
     */
    private val viewModel get() = ViewModelProvider(activity)[MasterViewModel::class.java]

    private fun tap(id: Int) {
        Host.touch(activity.findViewById<View>(id)!!)
        Host.run(activity, 300)
    }

    /**
     * The expected text is the string resource with a trailing full stop, so a toast without it
     * fails.
     */
    private fun toast(id: Int) = assertEquals(activity.getString(id) + ".", ShadowToast.getTextOfLatestToast())

    /** Home → Beginner, then the record button: permission, confirm, and the microphone records. */
    private fun startRecording() {
        activity = Host.startHome()
        Host.answerPermission(activity, true) // notifications, asked at start
        tap(R.id.btn_beginner)
        Host.run(activity, 1000)
        tap(R.id.ivRecord)
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        Host.answerPermission(activity, true)
        Host.run(activity, 300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After 2500 ms the timer must read 0:01 to 0:09, single-digit minutes, unlike the
        // vertical widget's format.
        Host.run(activity, 2500)
        val recorder = shadowOf(viewModel.mediaRecorder!!)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        val widget = Host.owners(activity).filterIsInstance<VoiceRecordFragmentHorizontalZaif>().single()
        // The recorder writes to the widget's dirPath followed by its originalName, so both must
        // name the same file.
        assertEquals(widget.dirPath + widget.originalName, recorder.outputPath)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivStop)!!.visibility)
        assertTrue(activity.findViewById<TextView>(R.id.tvTimerView)!!.text.toString().matches(Regex("0:0[1-9]")))
    }

    @Test
    fun recordPauseResumeThenSaveUnderATypedName() {
        startRecording()
        tap(R.id.ivPause)
        toast(R.string.record_paused)
        tap(R.id.ivRecord)
        toast(R.string.record_resumed)

        tap(R.id.ivDone)
        // Done stops and drops the recorder before the name sheet is filled in.
        assertNull(viewModel.mediaRecorder)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TextInputEditText>(R.id.filenameInput)!!.setText("first take")
        sheet.findViewById<View>(R.id.okBtn)!!.performClick()
        // Saving finishes later; waiting on the toast keeps the table from being read before the
        // row is written.
        Host.run(activity, 2000) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.recorded_saved) + "." }
        toast(R.string.recorded_saved)

        val db = AppDatabase.getInstance(activity).openHelper.readableDatabase
        db.query("SELECT filename, filePath FROM audioRecords").use {
            assertTrue(it.moveToFirst())
            assertEquals("first take", it.getString(0))
            // The typed name is kept with its space and stored as an .mp3 file under recordings.
            assertTrue(it.getString(1).endsWith("/recordings/first take.mp3"))
            assertEquals(1, it.count)
        }
    }

    @Test
    fun cancelDropsTheRecording() {
        startRecording()
        tap(R.id.ivDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run(activity, 500)
        toast(R.string.record_canceled)
        assertNull(viewModel.mediaRecorder)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivRecord)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivStop)!!.visibility)
        // A cancelled take must leave no row behind in audioRecords.
        AppDatabase.getInstance(activity).openHelper.readableDatabase.query("SELECT * FROM audioRecords").use {
            assertEquals(0, it.count)
        }
    }
}
