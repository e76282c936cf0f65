/*
 * Drives the three level screens from home and checks, for each one, every pad's sample, the music
 * button, the background colour and the way back. playLevel does the whole round trip: it starts
 * home, taps the level button and waits until a fragment of the given class is current with no
 * dialog up. It then touches each pad in the board and counts that pad's plays. Each board maps a
 * pad view id to the raw sample it must play. The master test reuses the beginner board, so both
 * screens must wire the same twelve pads.
 */
package brinolin.host

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import app.core.SoundBank
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import brinolin.android.game.percussion.fragment.BeginnerFragment
import brinolin.android.game.percussion.fragment.HomeFragment
import brinolin.android.game.percussion.fragment.MasterFragment
import brinolin.android.game.percussion.fragment.MiddleFragment
import dialogs.DialogHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelsTest {
    /**
     * linkedMapOf keeps insertion order, so pads are touched, and failures show up, in the order
     * written here.
     */
    private val beginnerBoard = linkedMapOf(
        R.id.btn1 to R.raw.dum, R.id.btn2 to R.raw.ka, R.id.btn3 to R.raw.roll, R.id.btn4 to R.raw.dek,
        R.id.btn5 to R.raw.tak, R.id.btn6 to R.raw.roll2, R.id.btn7 to R.raw.slap, R.id.btn11 to R.raw.ka2,
        R.id.btn22 to R.raw.ka_close, R.id.btn33 to R.raw.uo1, R.id.btn44 to R.raw.uo2, R.id.brinolin to R.raw.dum2,
    )

    /** Opens a level from home, checks that each pad plays its sample and the rest of the screen, then goes back home. */
    private fun playLevel(button: Int, level: Class<*>, board: Map<Int, Int>) {
        val activity = Host.startHome()
        Host.touch(activity.findViewById<View>(button)!!)
        // Both parts of the condition must hold before the timeout; a level that opens with a
        // dialog still showing fails here.
        assertTrue(Host.run(activity, 5000) { level.isInstance(activity.currentFragment()) && DialogHolder.dialog == null })

        val pool = shadowOf(SoundBank.soundPool)
        for ((pad, sample) in board) {
            // Clearing before each touch makes the count cover this pad alone; without it a sample
            // shared by two pads, such as ka in the middle board, would show two plays on the
            // second pad.
            pool.clearPlayed()
            Host.touch(activity.findViewById<View>(pad)!!)
            // The message carries the pad's resource entry name, so a failure says which pad
            // played nothing or played more than once.
            assertEquals("pad ${activity.resources.getResourceEntryName(pad)}", 1, pool.getResourcePlaybacks(sample).size)
        }

        Host.touch(activity.findViewById<View>(R.id.btnMusic1)!!)
        assertTrue(SoundBank.mediaPlayer!!.isPlaying)
        // The newest source handed to the player must end in the teriak raw id, so the music
        // button has to start that track.
        assertTrue(Host.playerSources.last().endsWith("/${R.raw.teriak}"))

        // commit writes before returning, and the idle then runs queued main-thread work, so the
        // colour is read only after the screen could react to the preference.
        activity.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE).edit().putInt("backgroundColor", Color.BLUE).commit()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.currentFragment()!!.requireView()
        assertEquals(Color.BLUE, (root.background as ColorDrawable).color)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Host.run(activity, 2000) { activity.currentFragment() is HomeFragment })
    }

    @Test
    fun beginnerPlaysItsTwelveSamples() = playLevel(R.id.btn_beginner, BeginnerFragment::class.java, beginnerBoard)

    @Test
    fun masterPlaysTheBeginnerBoard() = playLevel(R.id.btn_master, MasterFragment::class.java, beginnerBoard)

    @Test
    fun middlePlaysItsSixteenSamples() {
        val board = linkedMapOf(
            R.id.btnDum to R.raw.dum, R.id.btnDum2 to R.raw.dum2, R.id.btnKa to R.raw.ka, R.id.btnKa2 to R.raw.ka,
            R.id.btnKa22 to R.raw.dek, R.id.btnKa222 to R.raw.ka_super, R.id.btnRoll1 to R.raw.roll,
            R.id.btnRoll12 to R.raw.ka_close, R.id.btnRoll2 to R.raw.roll2, R.id.btnRoll22 to R.raw.ka2,
            R.id.btnSlap to R.raw.slap, R.id.btnSlap2 to R.raw.slap, R.id.btnTak to R.raw.tak, R.id.btnTak2 to R.raw.tek,
            R.id.uo1 to R.raw.uo1, R.id.uo2 to R.raw.uo2, R.id.uo3 to R.raw.uo3, R.id.uo4 to R.raw.uo4,
        )
        // Eighteen pads but sixteen distinct samples: btnKa and btnKa2 both play ka, and btnSlap
        // and btnSlap2 both play slap, so 18 entries collapse to 16 in the set.
        assertEquals(16, board.values.toSet().size)
        playLevel(R.id.btn_middle, MiddleFragment::class.java, board)
    }
}
