/*
 * Opens the settings fragment from home and checks its rows. The language dialog stores a code and
 * brings the activity back in that locale, while share, rate and help each start their intent or
 * dialog. openSettings also requires two rows to be hidden before any test goes on.
 */
package brinolin.host

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefsHolder
import sound.recorder.widget.ui.fragment.FragmentSettings

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun openSettings(): GameActivity {
        val activity = Host.startHome()
        Host.touch(activity.findViewById<View>(R.id.btnSetting)!!)
        Host.run(activity, 500) { activity.currentFragment() is FragmentSettings }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_whatsapp)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_add_song)!!.visibility)
        return activity
    }

    @Test
    fun englishIsStoredAndTheActivityRecreated() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.ll_language)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth first and returns the first RadioGroup, so the
        // group is found by type rather than by id.
        fun find(v: View): RadioGroup? = v as? RadioGroup ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Child 1 of the group is the choice checked; the stored code en confirms which language
        // it stands for.
        val group = find(dialog.window!!.decorView)!!
        (group.getChildAt(1) as RadioButton).isChecked = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("en", PrefsHolder.sharedPref.getString("languageCode", null))
        // The locale is read only after the main thread has run, once the recreated configuration
        // applies.
        Host.run(activity, 100)
        assertEquals("en", activity.resources.configuration.locales[0].language)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun rowsFireTheirIntentsAndPrompts() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.ll_share_with_friends)!!.performClick()
        // The chooser is taken from the application's shadow, which records the started intent.
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text must end with the details path for this package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=brinolin.android.game.percussion"))

        activity.findViewById<View>(R.id.ll_rate_us)!!.performClick()
        Host.run(activity, 300)
        // Rate starts a view intent whose data is the market details URI for this package.
        assertEquals("market://details?id=brinolin.android.game.percussion", shadowOf(activity.application).nextStartedActivity.data.toString())

        activity.findViewById<View>(R.id.ll_help)!!.performClick()
        Host.run(activity, 300)
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.how_to_add_song_content), prompt.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        // tvAction must dismiss the help prompt.
        prompt.findViewById<View>(R.id.tvAction)!!.performClick()
        Host.run(activity, 300)
        assertTrue(!prompt.isShowing)
    }
}
