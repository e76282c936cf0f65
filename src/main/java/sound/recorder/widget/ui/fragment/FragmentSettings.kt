/*
 * Builds the settings screen. It inflates fragment_setting, requires each row and the title to
 * exist, and packs the rows into a PlayerSettingsBinding whose z view is returned as the
 * fragment's view. While the view is created, it hides the four frames of the activity held by
 * ActivityHolder and makes Back finish that activity. Seven rows each get a SettingsClickListener
 * built with this fragment and a distinct index from 0 to 6, and two of those rows are set GONE.
 */
package sound.recorder.widget.ui.fragment

import ads.RecordingTutorialFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.addCallback
import handlers.SettingsClickListener
import com.google.android.gms.internal.ads.PlayerSettingsBinding
import com.google.android.gms.internal.measurement.z3_2
import brinolin.android.game.percussion.R
import holder.ActivityHolder

open class FragmentSettings : RecordingTutorialFragment() {
	val title: String = ""
	var settingsBinding: PlayerSettingsBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_setting, container, false)
		// A null lookup throws the exception built by missingView, which names the resource, so a
		// layout that lacks any required view fails inside onCreateView.
		val addSong = z3_2.n(R.id.ll_add_song, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_add_song)
		val help = z3_2.n(R.id.ll_help, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_help)
		val language = z3_2.n(R.id.ll_language, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_language)
		val moreApps = z3_2.n(R.id.ll_more_apps, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_more_apps)
		val rateUs = z3_2.n(R.id.ll_rate_us, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_rate_us)
		val shareWithFriends = z3_2.n(R.id.ll_share_with_friends, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_share_with_friends)
		val whatsapp = z3_2.n(R.id.ll_whatsapp, view) as LinearLayout?
			?: throw missingView(view, R.id.ll_whatsapp)
		// The title is fetched only so that its absence throws; the result is not kept.
		z3_2.n(R.id.tv_title, view) as TextView? ?: throw missingView(view, R.id.tv_title)
		// The root is cast to ScrollView, so fragment_setting must have one as its root or this
		// throws ClassCastException.
		settingsBinding = PlayerSettingsBinding(view as ScrollView, addSong, help, language, moreApps, rateUs, shareWithFriends, whatsapp, 4)

		// Hide the game screen's frames while the settings are shown
		ActivityHolder.activity?.let {
			// Runs only when ActivityHolder holds an activity; otherwise no frame changes.
			it.binding.frame3.visibility = View.INVISIBLE
			it.binding.frame1.visibility = View.INVISIBLE
			it.binding.frame2.visibility = View.INVISIBLE
			it.binding.frame4.visibility = View.INVISIBLE
		}
		// Back finishes the whole host activity. The callback is bound to this fragment's view
		// and is removed when the view is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			requireActivity().finish()
		}

		// Inside apply, this is the binding, so this@FragmentSettings is what passes the fragment
		// to each listener.
		settingsBinding?.apply {
			val llAddSong = C as LinearLayout
			val llWhatsapp = y as LinearLayout
			(E as LinearLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings, 0))
			(B as LinearLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings, 1))
			(D as LinearLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings, 2))
			(A as LinearLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings, 3))
			// The listener is still set on the hidden row, but it can fire only once the row is
			// visible again.
			llWhatsapp.visibility = View.GONE
			llWhatsapp.setOnClickListener(SettingsClickListener(this@FragmentSettings, 4))
			llAddSong.visibility = View.GONE
			llAddSong.setOnClickListener(SettingsClickListener(this@FragmentSettings, 5))
			(F as LinearLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings, 6))
		}

		return settingsBinding?.z as ScrollView?
	}

	/**
	 * Returns the exception for callers to throw; getResourceName itself throws
	 * Resources.NotFoundException for an unknown id.
	 */
	private fun missingView(view: View, id: Int): NullPointerException =
		NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

	/** A language was chosen; the activity restarts in it. */
	fun onLanguageSelected() {
		logResponse("language selected")
	}
}
