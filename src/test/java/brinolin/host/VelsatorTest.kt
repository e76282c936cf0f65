/*
 * Covers the velsator splash and drum screens. splash can write remote configuration to a
 * temporary JSON file named by FirebaseRemoteConfig.PROPERTY, and the After hook clears that
 * property so tests without data run with none. The splash tests check the route home, the
 * maintenance dialog and the update prompt. drumScreen goes from home to one screen and checks
 * that each pad plays exactly one sound, counting the distinct ones. It then plays a panel song,
 * applies a background colour and finishes with RESULT_OK on back.
 */
package brinolin.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import brinolin.android.game.percussion.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.MusicDisplayView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velsator.music.virtual.BeforeSplashScreen
import velsator.music.virtual.BeginnerActivity
import velsator.music.virtual.GameActivity
import velsator.music.virtual.HomeActivity
import velsator.music.virtual.MiddleActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VelsatorTest {
    @After
    fun offline() {
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    /**
     * Kept as a field so a test can drive the same splash through its lifecycle again after splash
     * returns.
     */
    private lateinit var splash: ActivityController<BeforeSplashScreen>

    private fun splash(config: String?): BeforeSplashScreen {
        Host.setUp()
        if (config != null) {
            // Only when config is given; otherwise the property stays cleared and no remote data
            // exists.
            val file = File.createTempFile("config", ".json").apply { writeText(config) }
            System.setProperty(FirebaseRemoteConfig.PROPERTY, file.absolutePath)
        }
        splash = Robolectric.buildActivity(BeforeSplashScreen::class.java).setup()
        val activity = splash.get()
        // Lets the splash's posted work run for 500 ms before the caller inspects it.
        Host.run(activity, 500)
        return activity
    }

    private fun dataJson(version: Int, force: Boolean, maintenance: Boolean) =
        "{\"data_json\": \"{\\\"versionCode\\\":$version,\\\"forceUpdate\\\":$force,\\\"maintenance\\\":$maintenance,\\\"showDialog\\\":true}\"}"

    @Test
    fun withoutRemoteDataTheSplashOpensHome() {
        val activity = splash(null)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Shown again, as on a return from the store, the splash runs nothing twice.
        splash.pause().stop().restart().start().resume()
        Host.run(activity, 500)
        // nextStartedActivity takes the start off the queue, so after the first read, null here
        // means the splash started nothing again.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun maintenanceShowsItsDialogWhoseButtonExits() {
        val activity = splash(dataJson(29, false, true))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.dialog_maintenance), dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        dialog.findViewById<Button>(R.id.btn_primary)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Exiting reports RESULT_OK with an exit flag in the result intent.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("exit", false))
    }

    @Test
    fun aNewerForcedVersionAsksToUpdate() {
        val activity = splash(dataJson(30, true, false))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.dialog_msg_update_app), dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        dialog.findViewById<Button>(R.id.btn_primary)!!.performClick()
        assertEquals("market://details?id=brinolin.android.game.percussion", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** Home → a drum screen: every pad plays one sample, the panel plays a song, colour and back. */
    private fun drumScreen(button: Int, screen: Class<out Activity>, pads: List<Int>, samples: Int) {
        Host.setUp()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(button)!!.performClick()
        // The intent the home button asked for is replayed into a new controller, because
        // Robolectric does not start it by itself.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        Host.run(activity, 500)

        val played = HashSet<Int>()
        for (pad in pads) {
            // The screen's own pool, after the sound bank's.
            val pool = shadowOf(Host.pools(Host.owners(activity)).last())
            // Clearing before each touch makes the check count only this pad's playback.
            pool.clearPlayed()
            Host.touch(activity.findViewById<View>(pad)!!)
            // Every raw resource is tested against the pool, and exactly one may have played.
            val sounds = R.raw::class.java.fields.map { it.getInt(null) }.filter { pool.wasResourcePlayed(it) }
            assertEquals("pad ${activity.resources.getResourceEntryName(pad)}", 1, sounds.size)
            played.addAll(sounds)
        }
        // Counts distinct samples over all pads: the 12 board pads give 12, while the 18 middle
        // pads share 16, so some of them repeat a sample.
        assertEquals(samples, played.size)

        val panel = activity.findViewById<MusicDisplayView>(R.id.musicView)!!
        // Depth-first search for the first ListView among the panel's views.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        list(panel)!!.performItemClick(null, 1, 1)
        assertTrue(panel.player!!.isPlaying)
        // The song at position 1 is expected to play from the egym_saidi raw resource.
        assertTrue(Host.playerSources.last().endsWith("raw/egym_saidi"))

        activity.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE).edit().putInt("backgroundColor", Color.BLUE).commit()
        // commit writes at once; idling the main looper runs any posted work before the background
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.BLUE, (activity.findViewById<View>(R.id.layoutBackground)!!.background as ColorDrawable).color)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * The twelve pads shared by the beginner and game screens.
     */
    private val board = listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn11, R.id.btn22, R.id.btn33, R.id.btn44, R.id.brinolin)

    @Test
    fun beginnerScreen() = drumScreen(R.id.beginnerButton, BeginnerActivity::class.java, board, 12)

    @Test
    fun gameScreen() = drumScreen(R.id.gameButton, GameActivity::class.java, board, 12)

    @Test
    fun middleScreen() = drumScreen(
        R.id.middleButton, MiddleActivity::class.java,
        listOf(R.id.btn_dum, R.id.btn_dum2, R.id.btn_ka, R.id.btn_ka2, R.id.btn_ka22, R.id.btn_ka222, R.id.btn_roll1, R.id.btn_roll12,
            R.id.btn_roll2, R.id.btn_roll22, R.id.btn_slap, R.id.btn_slap2, R.id.btn_tak, R.id.btn_tak2, R.id.uo1, R.id.uo2, R.id.uo3, R.id.uo4),
        16,
    )
}
