/*
 * Runs a twelve-pad percussion screen. It loads twelve samples into a SoundPool, keyed 1 to 12 in
 * tunesSoundMap, and plays one whenever the first finger goes down on a pad. A loading view hides
 * once twelve load callbacks have been counted. Preference changes recolour the background, and
 * MediaPlayer callbacks show or hide a rotating music button. Static holders point at the live
 * instance from onCreate until onDestroy, and the companion's static handlers take that instance
 * as an argument.
 */
package brinolin.android.game.percussion

import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import holder.ActivityHolder
import base.BaseActivity
import base.PadTouchListener
import base.PanAnimationListener
import base.SoundLoadListener
import callback.CompleteCallback
import callback.MusicCallback
import callback.StopCallback
import common.ContextHolder
import databinding.ActivityExpertBinding
import fileviewer.BackPressHandler
import fileviewer.FileViewerFragment
import music.MusicCallbackHolder
import musicservice.MusicServiceHolder
import player.MusicClickListener
import preferences.PreferenceHelper
import util.AnimationHelper

/**
 * Keeps the class and its name through R8 or ProGuard shrinking.
 */
@Keep
class ExpertActivity : BaseActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    CompleteCallback,
    MusicCallback,
    StopCallback {

	lateinit var binding: ActivityExpertBinding
	private var sharedPreferences: SharedPreferences? = null
	/**
	 * Holds null after onBackPressed releases it, so a later play or release through the safe
	 * calls does nothing.
	 */
	private var sp: SoundPool? = null
	/**
	 * Sample IDs returned by SoundPool.load, which are copied into tunesSoundMap under keys 1 to
	 * 12.
	 */
	private var ss1: Int = 0
	private var ss2: Int = 0
	private var ss3: Int = 0
	private var ss4: Int = 0
	private var ss5: Int = 0
	private var ss6: Int = 0
	private var ss7: Int = 0
	private var ss8: Int = 0
	private var ss9: Int = 0
	private var ss10: Int = 0
	private var ss11: Int = 0
	private var ss12: Int = 0
	/**
	 * Offset added to the pad number in playSound. Nothing in this class changes it from 0, so the
	 * map key equals the pad number.
	 */
	private var tunesAdd: Int = 0
	private val tunesSoundMap: MutableMap<Int, Int> = HashMap()

	/**
	 * Builds a new PreferenceHelper on each read and returns the preferences that hold
	 * backgroundColor.
	 */
	private val sharedPreferenceUpdate: SharedPreferences
		get() = PreferenceHelper(this).preferencesUpdate()

	/**
	 * Loads the rotate animation with a linear interpolator, so the music button spins at a steady
	 * speed, and attaches the pan listener. Failures are only logged.
	 */
	private fun initAnim() {
		try {
			mPanAnim = AnimationUtils.loadAnimation(this, R.anim.rotate)
			val linearInterpolator = LinearInterpolator()

			mPanAnim?.interpolator = linearInterpolator
			mPanAnim?.startTime = 0

			mPanAnim?.apply {
				interpolator = linearInterpolator
				setAnimationListener(PanAnimationListener(1, this@ExpertActivity))
			} ?: println("Error: mPanAnim is null")
		} catch (e: Exception) {
			setLog(e.message.toString())
		}
	}

	/**
	 * Starts the rotate animation on the music view.
	 */
	private fun startAnimation() {
		binding.musicButton.startAnimation(mPanAnim)
	}

	/**
	 * Stops the rotate animation and hides the music view.
	 */
	private fun stopAnimation() {
		try {
			binding.musicButton.clearAnimation()
			binding.musicButton.visibility = View.GONE
		} catch (e: Exception) {
			setLog(e.message.toString())
		}
	}

	@Suppress("DEPRECATION")
	private fun insertSong() {
		try {
			// SoundPool.Builder exists from API 21; older devices fall back to the deprecated
			// constructor, which is why the method suppresses DEPRECATION.
			sp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				val audioAttributes = AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build()
				// Five streams cap how many samples can sound over each other at once.
				SoundPool.Builder()
					.setMaxStreams(5)
					.setAudioAttributes(audioAttributes)
					.build()
			} else {
				SoundPool(5, AudioManager.STREAM_MUSIC, 0)
			}
			// A new pool counts its own twelve loads, and each finished sample reaches
			// onSoundLoaded through this listener, attached before the loads start.
			loadedSounds = 0
			sp?.setOnLoadCompleteListener(SoundLoadListener(1, this))
			ss1 = sp!!.load(this, R.raw.dum, 1)
			ss2 = sp!!.load(this, R.raw.ka, 1)
			ss3 = sp!!.load(this, R.raw.roll, 1)
			ss4 = sp!!.load(this, R.raw.dek, 1)
			ss5 = sp!!.load(this, R.raw.tak, 1)
			ss6 = sp!!.load(this, R.raw.roll2, 1)
			ss7 = sp!!.load(this, R.raw.slap, 1)
			ss8 = sp!!.load(this, R.raw.ka2, 1)
			ss9 = sp!!.load(this, R.raw.ka_close, 1)
			ss10 = sp!!.load(this, R.raw.uo1, 1)
			ss11 = sp!!.load(this, R.raw.uo2, 1)
			ss12 = sp!!.load(this, R.raw.dum2, 1)

			tunesSoundMap[1] = ss1
			tunesSoundMap[2] = ss2
			tunesSoundMap[3] = ss3
			tunesSoundMap[4] = ss4
			tunesSoundMap[5] = ss5
			tunesSoundMap[6] = ss6
			tunesSoundMap[7] = ss7
			tunesSoundMap[8] = ss8
			tunesSoundMap[9] = ss9
			tunesSoundMap[10] = ss10
			tunesSoundMap[11] = ss11
			tunesSoundMap[12] = ss12
		} catch (e: Exception) {
			setToastError(e.message.toString())
		}
	}

	/**
	 * Masking the action strips the pointer-index bits. Only ACTION_DOWN, the first finger, plays;
	 * a second finger's ACTION_POINTER_DOWN does not. For example, sound 3 with tunesAdd 0 plays
	 * ss3 at full volume in both channels, priority 0, no loop, normal rate. The key must land in
	 * 1 to 12 for the map to hold an entry. The method returns false whatever the action.
	 */
	private fun playSound(sound: Int, event: MotionEvent): Boolean {
		val action = event.action
		val actionCode = action and MotionEvent.ACTION_MASK
		if (actionCode == MotionEvent.ACTION_DOWN) sp?.play(
			tunesSoundMap[sound + tunesAdd]!!, 1.0f, 1.0f, 0, 0, 1.0f
		)
		return false
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps the display on while this window is visible, so it does not dim during play.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		// binding must exist before insertSong, because onSoundLoaded reaches binding.loadingView
		// as samples finish.
		binding = ActivityExpertBinding.inflate(layoutInflater, null)
		setContentView(binding.root)
		sharedPreferences = PreferenceHelper(this).preferences().apply {
			registerOnSharedPreferenceChangeListener(this@ExpertActivity)
		}
		val ad_view_container_bottom = binding.bannerID
		setupBannerNew(ad_view_container_bottom, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
		setupInterstitial()
		setupRewardInterstitial()
		try {
			setupFragment(binding.fileViewerContainer.id, FileViewerFragment())
		} catch (e: Exception) {
			setLog(e.message.toString())
		}
		// These holders keep a static reference to this instance for callbacks from elsewhere,
		// until onDestroy.
		ContextHolder.instance = this
		MusicCallbackHolder.callback = this
		ActivityHolder.instance = this
		// Initialize the pan animation
		initAnim()
		val backgroundColor: Int
		PreferenceHelper(this)
		// The stored colour is applied only when backgroundColor() differs from -1, the default
		// used when nothing is stored.
		if (PreferenceHelper.backgroundColor() != -1) {
			val preference = sharedPreferenceUpdate
			backgroundColor = preference.getInt("backgroundColor", -1)
			binding.backgroundLayout.setBackgroundColor(backgroundColor)
		}
		// All twelve pad listeners share this one button animation instance.
		val anim = AnimationUtils.loadAnimation(this, R.anim.button)
		insertSong()
		binding.pad1.setOnTouchListener(PadTouchListener(this, anim, 0))
		binding.pad2.setOnTouchListener(PadTouchListener(this, anim, 3))
		binding.pad3.setOnTouchListener(PadTouchListener(this, anim, 4))
		binding.pad4.setOnTouchListener(PadTouchListener(this, anim, 5))
		binding.pad5.setOnTouchListener(PadTouchListener(this, anim, 6))
		binding.pad6.setOnTouchListener(PadTouchListener(this, anim, 7))
		binding.pad7.setOnTouchListener(PadTouchListener(this, anim, 8))
		binding.pad8.setOnTouchListener(PadTouchListener(this, anim, 9))
		binding.pad9.setOnTouchListener(PadTouchListener(this, anim, 10))
		binding.pad10.setOnTouchListener(PadTouchListener(this, anim, 11))
		binding.pad11.setOnTouchListener(PadTouchListener(this, anim, 1))
		binding.pad12.setOnTouchListener(PadTouchListener(this, anim, 2))
	}

	/**
	 * The preference listener is registered only while resumed, so background changes made
	 * elsewhere arrive through onResume's registration.
	 */
	public override fun onPause() {
		super.onPause()
		sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this@ExpertActivity)
	}

	public override fun onResume() {
		super.onResume()
		sharedPreferences?.registerOnSharedPreferenceChangeListener(this@ExpertActivity)
	}

	@Suppress("DEPRECATION")
	public override fun onBackPressed() {
		try {
			// A file viewer that handles back presses gets them first. Only otherwise does the
			// screen reset the load counter, show an interstitial, release the pool and finish
			// with RESULT_OK and an empty intent.
			val fragment = supportFragmentManager.findFragmentById(R.id.fragmentFileViewer)
			if (fragment is BackPressHandler) fragment.onBackPressed()
			else {
				loadedSounds = 0
				showInterstitial()
				val intent = Intent()
				sp?.release()
				// Clearing sp here makes the release in onDestroy a no-op instead of a second
				// release.
				sp = null
				this.setResult(RESULT_OK, intent)
				this.finish()
			}
		} catch (e: Exception) {
			setToastError(e.message.toString())
		}
	}

	public override fun onDestroy() {
		super.onDestroy()
		sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
		sp?.release()
		// The static holders let go of this screen, unless a newer one has taken them.
		if (ContextHolder.instance === this) ContextHolder.instance = null
		if (MusicCallbackHolder.callback === this) MusicCallbackHolder.callback = null
		if (ActivityHolder.instance === this) ActivityHolder.instance = null
	}

	/**
	 * Opens fragments in fragmentContainer, apart from the file viewer's own container.
	 */
	override fun openFragment(fragment: Fragment) {
		setupFragment(binding.fragmentContainer.id, fragment)
	}

	/**
	 * Only the backgroundColor key acts. If that key is missing, -1 is applied as the colour.
	 */
	override fun onSharedPreferenceChanged(changedPref: SharedPreferences, key: String?) {
		if (key == "backgroundColor") {
			val prefString = sharedPreferenceUpdate
			val backgroundColor = prefString.getInt("backgroundColor", -1)
			binding.backgroundLayout.setBackgroundColor(backgroundColor)
		}
	}

	/**
	 * A null player just hides the button. Otherwise the playing state picks show-and-spin or
	 * hide-and-stop. Each call replaces the click listener with one bound to the current player.
	 */
	override fun onMusic(player: MediaPlayer?) {
		player?.also {
			if (player.isPlaying) {
				// Show the music view and start the rotation animation
				binding.musicButton.visibility = View.VISIBLE
				startAnimation()
			} else {
				// Hide the music view and stop the rotation animation
				binding.musicButton.visibility = View.GONE
				stopAnimation()
			}
			// Add the click listener to the music view
			binding.musicButton.setOnClickListener(MusicClickListener(player, 4, this))
		} ?: run {
			binding.musicButton.visibility = View.GONE
		}
	}

	/**
	 * The music flag is ignored; any stop ends the spin and hides the button.
	 */
	override fun onStop(music: Boolean) {
		stopAnimation()
	}

	override fun onComplete() {
		stopAnimation()
	}

	/**
	 * Static entry points that receive the activity explicitly rather than capturing it.
	 */
	companion object {

		/**
		 * Reset to 0 by insertSong and onBackPressed, and compared against twelve in
		 * onSoundLoaded.
		 */
		private var loadedSounds = 0

		/**
		 * Starts the shared animation on pad12, plays a simple animation on the touched view, then
		 * plays sample 1 on finger down. The result is always playSound's false. Handlers 1 to 7
		 * all animate pad12 this way.
		 */
		@JvmStatic
		fun onPadTouch1(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(1, event)
		}

		@JvmStatic
		fun onPadTouch2(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(2, event)
		}

		@JvmStatic
		fun onPadTouch3(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(3, event)
		}

		@JvmStatic
		fun onPadTouch4(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(4, event)
		}

		@JvmStatic
		fun onPadTouch5(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(5, event)
		}

		@JvmStatic
		fun onPadTouch6(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(6, event)
		}

		@JvmStatic
		fun onPadTouch7(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(7, event)
		}

		/**
		 * From handler 8 on, the shared animation runs on the pad of the same number.
		 */
		@JvmStatic
		fun onPadTouch8(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad8.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(8, event)
		}

		@JvmStatic
		fun onPadTouch9(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad9.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(9, event)
		}

		@JvmStatic
		fun onPadTouch10(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad10.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(10, event)
		}

		@JvmStatic
		fun onPadTouch11(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad11.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(11, event)
		}

		@JvmStatic
		fun onPadTouch12(
			activity: ExpertActivity, anim: Animation, view: View, event: MotionEvent
		): Boolean {
			activity.binding.pad12.startAnimation(anim)
			AnimationHelper.simpleAnimation(activity, view)
			return activity.playSound(12, event)
		}

		@JvmStatic
		fun onSoundLoaded(
			activity: ExpertActivity, soundPool: SoundPool, sampleId: Int, status: Int
		) {
			// Every load callback counts, whatever its status, so the loading view hides after the
			// twelfth callback even if some samples failed. The counter lives in the companion, so
			// it is shared across instances; insertSong resets it for each new pool.
			loadedSounds++
			if (loadedSounds == 12) activity.binding.loadingView.visibility = View.GONE
		}

		/**
		 * Pausing and then calling the music callback, which is this activity while it lives,
		 * makes onMusic see a stopped player and hide the spinning button.
		 */
		@JvmStatic
		fun onMusicClick(
			mediaPlayer: MediaPlayer, activity: ExpertActivity, view: View
		) {
			try {
				mediaPlayer.pause()
				MusicCallbackHolder.callback?.onMusic(mediaPlayer)
			} catch (e: Exception) {
				activity.setToastError(e.message.toString())
			}
			// This runs in its own try block, so a failure in the pause above does not skip
			// resetting isClicked. A music service callback that is not a FileViewerFragment fails
			// the cast, and the error is shown as a toast.
			try {
				MusicServiceHolder.callback?.apply {
					this as FileViewerFragment
					isClicked = false
				}
			} catch (e: Exception) {
				activity.setToastError(e.message.toString())
			}
		}
	}
}
