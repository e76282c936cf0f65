/*
 * Drives the home screen to the song list after adding two device entries, and checks that the
 * list merges them with the bundled songs while leaving out the non-audio one. It then plays,
 * pauses, sets the music volume and closes the list. Each step waits through Host.run so that
 * posted work finishes before the next assertion. The fragment is looked up again through a lambda
 * because it exists only after the tap and the permission answer.
 */
package brinolin.host

import android.view.View
import android.widget.ListView
import android.widget.TextView
import brinolin.android.game.percussion.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsHolder
import sound.recorder.widget.ui.fragment.FragmentListSong
import sound.recorder.widget.ui.fragment.playerService
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SongListTest {
    @Test
    fun listsBundledAndDeviceSongsAndPlaysOne() {
        val activity = Host.startHome()
        // Eight bytes give the file some content; the checks below look at the path handed to the
        // player, not at its sound.
        val song = File(activity.filesDir, "song.mp3").apply { writeBytes(ByteArray(8)) }
        Host.deviceSongs.add("My Song" to song.absolutePath)
        // A text file entry, which the list must leave out, as the assertFalse below checks.
        Host.deviceSongs.add("Notes" to File(activity.filesDir, "notes.txt").absolutePath)
        Host.answerPermission(activity, true) // notifications, asked at start
        Host.touch(activity.findViewById<View>(R.id.btn_beginner)!!)
        Host.run(activity, 1000)
        Host.touch(activity.findViewById<View>(R.id.ivSong)!!)
        Host.answerPermission(activity, true)
        val fragment = { Host.owners(activity).filterIsInstance<FragmentListSong>().firstOrNull() }
        // Polls until the adapter holds seven rows or 3000 ms pass; the result is asserted, so a
        // timeout fails here rather than at the title checks.
        assertTrue(Host.run(activity, 3000) { (fragment()?.songAdapter?.count ?: 0) == 7 })
        val titles = fragment()!!.songTitles
        assertTrue(titles.containsAll(listOf("My Song", "Brinolin Sholawat", "Amr Diab Asef Nemra")))
        assertFalse(titles.contains("Notes"))
        // Every cursor opened to read the device songs must be closed once the list is built.
        assertTrue(Host.songCursors.all { it.isClosed })

        val list = activity.findViewById<ListView>(R.id.listView)!!
        val index = titles.indexOf("My Song")
        // Relies on the adapter position matching the index in songTitles, so the same index picks
        // My Song.
        list.performItemClick(null, index, index.toLong())
        Host.run(activity, 300)
        assertTrue(playerService().mediaPlayer.isPlaying)
        assertEquals(song.absolutePath, Host.playerSources.last())
        assertEquals("My Song", activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        activity.findViewById<View>(R.id.btnPause)!!.performClick()
        assertFalse(playerService().mediaPlayer.isPlaying)
        // Pausing also hides the stop control.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivStop)!!.visibility)

        activity.findViewById<View>(R.id.btnVolume)!!.performClick()
        Host.run(activity, 300)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val bars = ArrayList<android.widget.SeekBar>()
        // Walks the dialog's view tree depth first and collects every SeekBar; bars[0] is taken as
        // the music bar.
        fun collect(v: View) { if (v is android.widget.SeekBar) bars.add(v) else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(dialog.window!!.decorView)
        bars[0].progress = 40
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        Host.run(activity, 300)
        // A progress of 40 is expected to be saved as 0.4 under volumeMusic; reading the default
        // 1f would mean nothing was saved.
        assertEquals(0.4f, PrefsHolder.sharedPref.getFloat("volumeMusic", 1f), 0.001f)

        activity.findViewById<View>(R.id.btnCLose)!!.performClick()
        // Closing the list must return to a screen that has btn1 within 1000 ms.
        assertTrue(Host.run(activity, 1000) { activity.findViewById<View>(R.id.btn1) != null })
    }
}
