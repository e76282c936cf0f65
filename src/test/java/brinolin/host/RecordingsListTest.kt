/*
 * Exercises the recordings list reached from the beginner screen: order, search, share, selection
 * delete, and opening a take in the player. openList writes three small files with matching rows
 * on a worker thread and joins it before the UI starts. It then waits until the adapter holds all
 * three. names lays the RecyclerView out at a fixed size, so child views exist, and reads their
 * filename text in screen order. The player test builds PlayerActivityWidget from the intent the
 * list starts.
 */
package brinolin.host

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recording.AppDatabase
import app.recording.AudioRecord
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sound.recorder.widget.ui.activity.PlayerActivityWidget
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RecordingsListTest {
    private lateinit var activity: GameActivity

    /** Three saved recordings, then home → Beginner → the widget's list icon. */
    private fun openList(): RecyclerView {
        activity = Host.startHome()
        val dir = File(activity.filesDir, "recordings").apply { mkdirs() }
        val dao = AppDatabase.getInstance(activity).recordDao()
        // join blocks until every insert has returned, so the list is opened only after all three
        // rows exist.
        thread {
            for ((i, name) in listOf("alpha", "beta", "gamma").withIndex()) {
                val file = File(dir, "$name.mp3").apply { writeBytes(ByteArray(8)) }
                // The third value rises with the index: 1,000,000 for alpha, 2,000,000 for beta
                // and 3,000,000 for gamma. The expected screen order gamma, beta, alpha is the
                // reverse of insertion.
                dao.insert(AudioRecord(name, file.absolutePath, 1_000_000L * (i + 1), "0:0$i"))
            }
        }.join()
        Host.touch(activity.findViewById<View>(R.id.btn_beginner)!!)
        Host.run(activity, 1000)
        Host.touch(activity.findViewById<View>(R.id.ivListRecord)!!)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        Host.run(activity, 2000) { list.adapter!!.itemCount == 3 }
        return list
    }

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.filename).text.toString() }
    }

    @Test
    fun listSearchShareAndDelete() {
        val list = openList()
        assertEquals(listOf("gamma", "beta", "alpha"), names(list))

        // Of alpha, beta and gamma only beta contains et, so the filter must leave one row.
        activity.findViewById<EditText>(R.id.etSearch)!!.setText("et")
        Host.run(activity, 2000) { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("beta"), names(list))
        activity.findViewById<EditText>(R.id.etSearch)!!.setText("")
        Host.run(activity, 2000) { list.adapter!!.itemCount == 3 }

        // Laid out again after the search is cleared, so child 0 is gamma before its share button
        // is pressed.
        names(list)
        list.getChildAt(0).findViewById<View>(R.id.ivShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)

        // A long press on child 1, which is beta, starts selection with a count of 1; delete must
        // then remove both its file and its row.
        list.getChildAt(1).performLongClick()
        Host.run(activity, 300)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.selectionLayout)!!.visibility)
        assertEquals("1", activity.findViewById<TextView>(R.id.tvSelected)!!.text.toString())
        activity.findViewById<View>(R.id.btnDelete)!!.performClick()
        Host.run(activity, 2000) { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("gamma", "alpha"), names(list))
        assertFalse(File(activity.filesDir, "recordings/beta.mp3").exists())
        AppDatabase.getInstance(activity).openHelper.readableDatabase.query("SELECT filename FROM audioRecords").use {
            assertEquals(2, it.count)
        }
    }

    @Test
    fun tapOpensThePlayer() {
        val list = openList()
        names(list)
        list.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivityWidget::class.java.name, intent.component!!.className)
        assertEquals("gamma", intent.getStringExtra("filename"))

        // The started intent is only recorded, not run, so the player is built from it here.
        val player = Robolectric.buildActivity(PlayerActivityWidget::class.java, intent).setup().get()
        assertEquals("gamma", player.findViewById<TextView>(R.id.tvFilename)!!.text.toString())
        assertTrue(player.mediaPlayer.isPlaying)
        player.findViewById<ImageView>(R.id.btnPlay)!!.performClick()
        assertFalse(player.mediaPlayer.isPlaying)
        player.findViewById<ImageView>(R.id.btnForward)!!.performClick()
        // Where the player goes: a seek the host has not finished yet, else its position.
        fun position() = shadowOf(player.mediaPlayer).pendingSeek.takeIf { it >= 0 } ?: player.mediaPlayer.currentPosition
        // Forward from 0 lands at 1000 ms with the seek bar following, and backward from there
        // returns to 0.
        assertEquals(1000, position())
        assertEquals(1000, player.findViewById<SeekBar>(R.id.seekBar)!!.progress)
        player.findViewById<ImageView>(R.id.btnBackward)!!.performClick()
        assertEquals(0, position())
        player.findViewById<Chip>(R.id.chip)!!.performClick()
        // One tap on the speed chip changes its label to x 1.5.
        assertEquals("x 1.5", player.findViewById<Chip>(R.id.chip)!!.text.toString())
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)

        // Left another way than back, the screen still releases its player.
        val again = Robolectric.buildActivity(PlayerActivityWidget::class.java, intent).setup().pause().stop().destroy().get()
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(again.mediaPlayer).state)
    }
}
