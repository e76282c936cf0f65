/*
 * Launches the app from its launcher intent and checks that it lands in GameActivity with the
 * splash fragment and its version label. It must then reach the home fragment within 15000 ms of
 * run time, with its five buttons visible. It also checks the JSON that the startup work stored in
 * the recordingWidget preferences.
 */
package brinolin.host

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.GameApp
import brinolin.android.game.percussion.R
import brinolin.android.game.percussion.fragment.HomeFragment
import brinolin.android.game.percussion.fragment.SplashScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsFromTheLauncherThroughTheSplashToHome() {
        Host.setUp()
        val app = RuntimeEnvironment.getApplication() as GameApp
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(GameActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(GameActivity::class.java, launch).setup().get()

        assertTrue(activity.currentFragment() is SplashScreenFragment)
        assertEquals("V1.66", activity.findViewById<TextView>(R.id.tvVersion)!!.text.toString())

        // The poll's result is asserted, so a home fragment that never appears fails here.
        assertTrue(Host.run(activity, 15000) { activity.currentFragment() is HomeFragment })
        // The startup work stored the recording widget's settings.
        val widget = app.getSharedPreferences("recordingWidget", 0).getString("recordingWidget", null)
        // An exact string match, so the stored JSON's key order and formatting matter as well as
        // its values.
        assertEquals("{\"name\":\"Brinolin Virtual\",\"version\":66,\"packageName\":\"brinolin.android.game.percussion\",\"color\":\"#B42929\"}", widget)
        for (id in listOf(R.id.btn_beginner, R.id.btn_middle, R.id.btn_master, R.id.btnSetting, R.id.btnVideo)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id)!!.visibility)
        }
    }
}
