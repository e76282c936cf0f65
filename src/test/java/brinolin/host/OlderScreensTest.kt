/*
 * Checks the older activity-based screens and the fragment form of the expert screen. For each one
 * it covers the loading view, every pad's sample, a song from the file viewer, the background
 * colour and back. Each screen is built, its loading view waited out, then rotated to landscape
 * through turn, so every check runs on the recreated instance, which must load its sounds again.
 * padsSongsColour holds the shared checks. padsSongsColourAndBack adds an activity's two-step
 * back, while the fragment test does the same back through the fragment itself.
 */
package brinolin.host

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ListView
import brinolin.android.game.percussion.BeginnerActivity
import brinolin.android.game.percussion.ExpertActivity
import brinolin.android.game.percussion.MiddleActivity
import brinolin.android.game.percussion.R
import brinolin.android.game.percussion.fragment.ExpertFragment
import androidx.fragment.app.FragmentActivity
import fileviewer.FileViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    /**
     * Shared by the expert activity and the expert fragment, so both must lay out these twelve pad
     * ids with these samples.
     */
    private val expert = mapOf(R.id.pad1 to R.raw.dum, R.id.pad2 to R.raw.ka, R.id.pad3 to R.raw.roll, R.id.pad4 to R.raw.dek,
        R.id.pad5 to R.raw.tak, R.id.pad6 to R.raw.roll2, R.id.pad7 to R.raw.slap, R.id.pad8 to R.raw.ka2,
        R.id.pad9 to R.raw.ka_close, R.id.pad10 to R.raw.uo1, R.id.pad11 to R.raw.uo2, R.id.pad12 to R.raw.dum2)

    @Test
    fun expertActivity() = padsSongsColourAndBack(ExpertActivity::class.java, expert)

    @Test
    fun beginnerActivity() = padsSongsColourAndBack(BeginnerActivity::class.java, mapOf(R.id.pad1 to R.raw.dum, R.id.pad2 to R.raw.ka2,
        R.id.pad3 to R.raw.ka, R.id.pad4 to R.raw.ka_close, R.id.pad5 to R.raw.roll, R.id.pad6 to R.raw.uo1, R.id.pad7 to R.raw.dek,
        R.id.pad8 to R.raw.uo2, R.id.pad9 to R.raw.tak, R.id.pad10 to R.raw.roll2, R.id.pad11 to R.raw.slap, R.id.pad12 to R.raw.dum2))

    @Test
    fun middleActivity() = padsSongsColourAndBack(MiddleActivity::class.java, mapOf(R.id.pad1 to R.raw.dum, R.id.pad2 to R.raw.ka, R.id.pad3 to R.raw.ka,
        R.id.pad4 to R.raw.roll, R.id.pad5 to R.raw.roll2, R.id.pad6 to R.raw.tak, R.id.pad7 to R.raw.slap, R.id.pad8 to R.raw.uo1,
        R.id.pad9 to R.raw.uo2, R.id.pad10 to R.raw.uo3, R.id.pad11 to R.raw.uo4, R.id.secondPad1 to R.raw.dum2,
        R.id.secondPad2 to R.raw.dek, R.id.secondPad3 to R.raw.ka_super, R.id.secondPad4 to R.raw.ka_close, R.id.secondPad5 to R.raw.ka2,
        R.id.secondPad6 to R.raw.tek, R.id.secondPad7 to R.raw.slap))

    // An activity adds the fragment; its back closes the song list first, then removes the fragment.
    @Test
    fun expertFragment() {
        Host.setUp()
        // A plain FragmentActivity hosts the fragment, so the two backs below exercise only the
        // fragment's own handling.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ExpertFragment()).commitNow()
        val activity = turn(controller)
        val fragment = activity.supportFragmentManager.fragments.single { it is ExpertFragment } as ExpertFragment
        padsSongsColour(activity, expert)
        fragment.onBackPressed()
        assertTrue(fragment.isAdded)
        fragment.onBackPressed()
        // Removal goes through a fragment transaction, so pending transactions run before isAdded
        // is read.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(fragment.isAdded)
    }

    private fun padsSongsColourAndBack(screen: Class<out androidx.appcompat.app.AppCompatActivity>, expected: Map<Int, Int>) {
        Host.setUp()
        val activity = turn(Robolectric.buildActivity(screen).setup())
        padsSongsColour(activity, expected)
        activity.onBackPressed()
        // The first back must leave the activity open; the second finishes it with RESULT_OK.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** Once the sounds have loaded, the screen is turned, not left by back: the new one loads and counts its sounds again. */
    private fun <T : FragmentActivity> turn(controller: ActivityController<T>): T {
        val first = controller.get()
        // Waiting out the first instance's loading view before rotating means the recreated
        // instance has to start its own load.
        Host.run(first, 500) { first.findViewById<View>(R.id.loadingView)!!.visibility == View.GONE }
        // configurationChange recreates the activity with the landscape configuration, and
        // visible() attaches the new window so its views can be found and touched.
        controller.configurationChange(Configuration(first.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }).visible()
        // After the change, get() returns the recreated activity, not first.
        return controller.get()
    }

    private fun padsSongsColour(activity: FragmentActivity, expected: Map<Int, Int>) {
        shadowOf(Looper.getMainLooper()).idle()
        // Right after recreation the loading view must be up again, so the new instance reloads
        // its sounds.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingView)!!.visibility)
        Host.run(activity, 500) { activity.findViewById<View>(R.id.loadingView)!!.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView)!!.visibility)

        // The last pool found for the activity's owners is the one whose plays are counted.
        val pool = shadowOf(Host.pools(Host.owners(activity)).last())
        for ((pad, sample) in expected) {
            pool.clearPlayed()
            Host.touch(activity.findViewById<View>(pad)!!)
            assertEquals("pad ${activity.resources.getResourceEntryName(pad)}", 1, pool.getResourcePlaybacks(sample).size)
        }

        // Clicking item 2 of the viewer's list starts a song; the music button then shows with an
        // animation, and tapping it stops the player and clears isClicked.
        val viewer = activity.supportFragmentManager.findFragmentById(R.id.fragmentFileViewer) as FileViewerFragment
        (viewer.requireView() as ListView).performItemClick(null, 2, 2)
        val music = activity.findViewById<View>(R.id.musicButton)!!
        assertTrue(viewer.player!!.isPlaying)
        assertEquals(View.VISIBLE, music.visibility)
        assertNotNull(music.animation)
        music.performClick()
        assertFalse(viewer.player!!.isPlaying)
        assertFalse(viewer.isClicked)

        activity.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE).edit().putInt("backgroundColor", Color.BLUE).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.BLUE, (activity.findViewById<View>(R.id.layoutBackground)!!.background as ColorDrawable).color)
    }
}
