/*
 * A horizontal recording widget shows record, pause, done, delete, list, song, note, volume and
 * colour icons and switches them between idle, recording and playback layouts. It does this as the
 * shared MasterViewModel's status streams change. onCreateView builds the binding from the
 * inflated layout, and onViewCreated launches a coroutine on the view's lifecycle scope. bindUi
 * tints the container, wires click handlers and observes seven status streams. A main-thread
 * handler re-posts timerTask while recording, and resetTimer clears it. The widget's preferences
 * are listened to only between onResume and onPause, and a "volume" change rescales the shared
 * media player on a logarithmic curve.
 */
package sound.recorder.widget.ui.fragment

import ads.RecordingTutorialFragment
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ScreenTask
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.measurement.z3_2
import contracts.PermissionContract
import brinolin.android.game.percussion.R
import databinding.ButtonBinding
import app.ui.handlers.FragmentBooleanCallback
import app.ui.handlers.ObserverAdapter
import app.ui.handlers.RecordingCallback
import app.ui.handlers.VoiceRecordClickHandler
import sound.recorder.work.PermissionHelper
import holder.ActivityHolder
import kotlinx.coroutines.launch
import recorder.MasterViewModel
import runnables.FragmentRunnable
import sound.recorder.work.RecorderCoroutine
import androidx.lifecycle.viewModelScope
import prefs.PrefsHolder
import recorder.RecordingStartJob
import java.text.SimpleDateFormat
import java.util.Date

class VoiceRecordFragmentHorizontalZaif : RecordingTutorialFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until onCreateView succeeds and again after onDestroyView, so every view access goes
     * through a safe call.
     */
    @JvmField
    var binding: ButtonBinding? = null

    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for
     * MasterViewModel gets this instance, including its recorder and player.
     */
    val viewModel: MasterViewModel by activityViewModels()

    var timerRunning = false
    val handler = Handler(Looper.getMainLooper())
    var leftVolume = 1.0f
    var rightVolume = 1.0f
    /**
     * The timestamp is taken once, when the fragment object is constructed, so originalName stays
     * the same for the whole life of this instance.
     */
    val fileName: String = SimpleDateFormat("yyyy.MM.dd_hh.mm.ss").format(Date())

    /**
     * Registering in a field initializer places the call during construction, which AndroidX
     * requires to happen before the fragment reaches STARTED.
     */
    val songLauncher = registerForActivityResult(PermissionContract(1), FragmentBooleanCallback(this, 0))

    val fileLauncher = registerForActivityResult(PermissionContract(1), FragmentBooleanCallback(this, 1))

    /**
     * Posted by showRecordingState and removed by resetTimer; timerRunning tracks whether it is
     * pending so it is never queued twice.
     */
    val timerTask = FragmentRunnable(this, 11)
	
	/**
	 * Needs the binding from onCreateView, since every view step is skipped when binding is null.
	 * Observers are registered against viewLifecycleOwner rather than the fragment, so they end
	 * with the view.
	 */
	fun bindUi(zaif: VoiceRecordFragmentHorizontalZaif) {
		val widget = zaif.recordingWidget
		val binding = zaif.binding
		
		// Set container color
		if (widget != null) {
			// Any exception other than a bad colour string is swallowed, leaving the default
			// background.
			try {
				val color = widget.color
				// An empty colour string skips tinting entirely.
				if (color.length > 0) {
					try {
						val colorList = ColorStateList.valueOf(Color.parseColor(color))
						if (binding != null) {
							// The container is the root LinearLayout, and posting defers the tint
							// until the view's message queue runs.
							val container = binding.container as LinearLayout?
							container?.post {
								(binding.container as LinearLayout).backgroundTintList = colorList
							}
						}
					} catch (e: IllegalArgumentException) {
						// Color.parseColor throws IllegalArgumentException for an unparseable
						// string, so the user sees the bad value instead of a crash.
						zaif.showToast("Invalid color value: $color")
					}
				}
			} catch (e: Exception) {}
		}
		binding?.let { (it.changeColorIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 8)) }
		
		// The note icon is always hidden here, while the colour, song and volume icons show only
		// when a widget object exists.
		try {
			// Show/hide action icons
			if (binding != null) {
				(binding.noteIcon as ImageView).visibility = View.GONE
				(binding.changeColorIcon as ImageView).visibility = if (widget == null) View.GONE else View.VISIBLE
				(binding.songIcon as ImageView).visibility = if (widget == null) View.GONE else View.VISIBLE
				(binding.volumeIcon as ImageView).visibility = if (widget == null) View.GONE else View.VISIBLE
			}
		} catch (e: Exception) {}
		zaif.viewModel.recordStatus.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 7
				), 1
			)
		)
		zaif.viewModel.recordPaused.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 8
				), 1
			)
		)
		zaif.viewModel.recordStopped.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 9
				), 1
			)
		)
		zaif.viewModel.playStatus.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 0
				), 1
			)
		)
		zaif.viewModel.playPaused.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 1
				), 1
			)
		)
		zaif.viewModel.playStopped.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 2
				), 1
			)
		)
		zaif.viewModel.playCompleted.observe(
			zaif.viewLifecycleOwner, ObserverAdapter(
				RecordingCallback(
					zaif, 3
				), 1
			)
		)
		// Set up action button click listeners
		zaif.binding?.let { (it.recordIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 0)) }
		zaif.binding?.let { (it.pauseIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 1)) }
		zaif.binding?.let { (it.doneIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 2)) }
		zaif.binding?.let { (it.listRecordIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 3)) }
		zaif.binding?.let { (it.deleteIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 4)) }
		zaif.binding?.let { (it.songIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 5)) }
		zaif.binding?.let { (it.noteIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 6)) }
		zaif.binding?.let { (it.volumeIcon as ImageView).setOnClickListener(VoiceRecordClickHandler(zaif, 7)) }
	
	}
	
	/**
	 * Paired with onPause, so preference changes arrive only while the fragment is resumed;
	 * nothing registers while preferences is still null, before loadPreferences has run.
	 */
	override fun onResume() {
		super.onResume()
		if (preferences != null) {
			preferences!!.registerOnSharedPreferenceChangeListener(this)
		}
	}
	
	override fun onPause() {
		super.onPause()
		if (preferences != null) {
			preferences!!.unregisterOnSharedPreferenceChangeListener(this)
		}
	}
	
	/**
	 * Returns early when detached. The coroutine runs in the view's lifecycle scope and is
	 * cancelled when the view is destroyed.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		context?: return
		activity?: return
		viewLifecycleOwner.lifecycleScope.launch {
			RecorderCoroutine(this@VoiceRecordFragmentHorizontalZaif, 4).run()
		}
	}
	
	/**
	 * NavController.navigate throws when the current destination has no such action; that and any
	 * frame-toggle failure are logged and swallowed.
	 */
	fun showSongList() {
		try {
			if (context != null) {
				findNavController().navigate(R.id.action_widget_to_list_song)
				val gameActivity = ActivityHolder.activity
				if (gameActivity != null) {
					(gameActivity.binding.recordingFrame as FrameLayout).visibility = View.INVISIBLE
					(gameActivity.binding.songListFrame as FrameLayout).visibility = View.VISIBLE
				}
			}
		} catch (e: Exception) {
			logResponse(e.message)
			return
		}
	}
	
	/**
	 * lastMessage and statusText are inherited fields passed through to the dialog unchanged.
	 */
	fun showCancelDialog() {
		try {
			PermissionHelper.showOptionDialog(
				requireContext(),
				context?.getString(R.string.information).toString(),
				context?.getString(R.string.title_recording_canceled).toString(),
				lastMessage, statusText, RecordingCallback(this, 6)
			)
		} catch (e: Exception) {
			System.out.print(e.message)
		}
	}
	
	/**
	 * The record icon is cleared to resource 0 and then set to the play drawable. resetTimer stops
	 * the timer and hides its text.
	 */
	fun showPlayState() {
		(binding?.recordIcon as ImageView?)?.setImageResource(0)
		(binding?.recordIcon as ImageView?)?.setImageResource(R.drawable.play_white)
		(binding?.recordIcon as ImageView?)?.visibility = View.VISIBLE
		(binding?.pauseIcon as ImageView?)?.visibility = View.GONE
		(binding?.doneIcon as ImageView?)?.visibility = View.VISIBLE
		(binding?.deleteIcon as ImageView?)?.visibility = View.VISIBLE
		resetTimer()
	}
	
	/**
	 * Makes delete clickable again, undoing showIdleState.
	 */
	fun showRecordingState() {
		binding?.let { (it.recordIcon as ImageView).visibility = View.GONE }
		binding?.let { (it.pauseIcon as ImageView).visibility = View.VISIBLE }
		binding?.let { (it.doneIcon as ImageView).visibility = View.VISIBLE }
		binding?.let { (it.deleteIcon as ImageView).visibility = View.VISIBLE }
		binding?.let { (it.deleteIcon as ImageView).isClickable = true }
		
		// Start or resume timer if not already running
		try {
			// The guard means repeated calls while recording do not post timerTask more than once.
			if (!timerRunning) {
				timerRunning = true
				handler.post(timerTask)
			}
		} catch (e: Exception) {
			System.out.print(e.message)
		}
	}
	
	/**
	 * Restores the record drawable and disables and hides delete, so nothing can be deleted while
	 * idle.
	 */
	fun showIdleState() {
		binding?.let { (it.recordIcon as ImageView).visibility = View.VISIBLE }
		binding?.let { (it.recordIcon as ImageView).setImageResource(0) }
		binding?.let { (it.recordIcon as ImageView).setImageResource(R.drawable.record) }
		binding?.let { (it.pauseIcon as ImageView).visibility = View.GONE }
		binding?.let { (it.doneIcon as ImageView).visibility = View.GONE }
		binding?.let { (it.deleteIcon as ImageView).isClickable = false }
		binding?.let { (it.deleteIcon as ImageView).visibility = View.GONE }
		try {
			resetTimer()
		} catch (e: Exception) {
			showErrorToast(context, e.message.toString())
		}
	}
	
	fun showSaveDialog() {
		try {
			// requireContext throws once the fragment is detached, so the dialog is skipped
			// instead.
			if(!isAdded) return
			PermissionHelper.showConfirmDialog(
				requireContext(),
				context?.getString(R.string.information).toString(),
				context?.getString(R.string.title_recording_dialog).toString(),
				ScreenTask(this, 8)
			)
		} catch (e: Exception) {
			showToast(e.message.toString())
		}
	}
	
	/**
	 * removeCallbacksAndMessages(null) removes every pending post on this handler, not only
	 * timerTask.
	 */
	fun resetTimer() {
		try {
			timerRunning = false
			handler.removeCallbacksAndMessages(null)
			(binding?.timerText as TextView?)?.visibility = View.GONE
		} catch (e: Exception) {
			System.out.print(e.message)
		}
	}
	
	override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
		// Only the "volume" key matters; other keys are ignored.
		if (key == "volume") {
			try {
				val volume = preferences!!.getInt("volume", 100)
				// Logarithmic volume curve; 99 and the top value 100 are full gain
				val playerVolume = (1 - Math.log((100 - volume.coerceAtMost(99)).toDouble()) / Math.log(100.0)).toFloat()
				val mediaPlayer = viewModel.mediaPlayer
				// With no player yet there is nothing to scale, and the stored value is read again
				// on the next change.
				if (mediaPlayer == null) {
					return
				}
				
				try {
					mediaPlayer.setVolume(playerVolume, playerVolume)
				} catch (e: Exception) {}
			} catch (e: Exception) {
				System.out.print(e.message)
			}
		}
	}
	
	/**
	 * Each required view is looked up in turn; the first one missing throws a NullPointerException
	 * naming its resource ID, so a bad layout fails loudly here instead of later.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.widget_record_horizontal_zaif, container, false)
		val changeColorIcon = z3_2.n(R.id.ivChangeColor, view) as ImageView?
		if (changeColorIcon != null) {
			val deleteIcon = z3_2.n(R.id.ivDelete, view) as ImageView?
			if (deleteIcon != null) {
				val doneIcon = z3_2.n(R.id.ivDone, view) as ImageView?
				if (doneIcon != null) {
					val listRecordIcon = z3_2.n(R.id.ivListRecord, view) as ImageView?
					if (listRecordIcon != null) {
						val noteIcon = z3_2.n(R.id.ivNote, view) as ImageView?
						if (noteIcon != null) {
							val pauseIcon = z3_2.n(R.id.ivPause, view) as ImageView?
							if (pauseIcon != null) {
								val recordIcon = z3_2.n(R.id.ivRecord, view) as ImageView?
								if (recordIcon != null) {
									val songIcon = z3_2.n(R.id.ivSong, view) as ImageView?
									if (songIcon != null) {
										val volumeIcon = z3_2.n(R.id.ivVolume, view) as ImageView?
										if (volumeIcon != null) {
											// The root must be a LinearLayout, otherwise this cast
											// throws. It also serves as the container that bindUi
											// tints.
											val rootLayout = view as LinearLayout
											val container = rootLayout
											// rlRecord is only checked for presence and is not
											// stored in the binding.
											if (z3_2.n(R.id.rlRecord, view) as RelativeLayout? != null) {
												val timerText = z3_2.n(R.id.tvTimerView, view) as TextView?
												return if (timerText != null) {
													// Reached only when all eleven lookups succeeded;
													// the binding then holds the root under two names,
													// rootLayout and container.
													binding = ButtonBinding(0).apply {
														this.rootLayout = rootLayout
														this.changeColorIcon = changeColorIcon
														this.deleteIcon = deleteIcon
														this.doneIcon = doneIcon
														this.listRecordIcon = listRecordIcon
														this.noteIcon = noteIcon
														this.pauseIcon = pauseIcon
														this.recordIcon = recordIcon
														this.songIcon = songIcon
														this.volumeIcon = volumeIcon
														this.container = container
														this.timerText = timerText
													}
													rootLayout
												} else {
													throw NullPointerException(
														"Missing required view with ID: "
															.plus(view.resources.getResourceName(R.id.tvTimerView))
													)
												}
											}
											throw NullPointerException(
												"Missing required view with ID: "
													.plus(view.resources.getResourceName(R.id.rlRecord))
											)
										} else {
											throw NullPointerException(
												"Missing required view with ID: "
													.plus(view.resources.getResourceName(R.id.ivVolume))
											)
										}
									} else {
										throw NullPointerException(
											"Missing required view with ID: "
												.plus(view.resources.getResourceName(R.id.ivSong))
										)
									}
								} else {
									throw NullPointerException(
										"Missing required view with ID: "
											.plus(view.resources.getResourceName(R.id.ivRecord))
									)
								}
							} else {
								throw NullPointerException(
									"Missing required view with ID: "
										.plus(view.resources.getResourceName(R.id.ivPause))
								)
							}
						} else {
							throw NullPointerException(
								"Missing required view with ID: "
									.plus(view.resources.getResourceName(R.id.ivNote))
							)
						}
					} else {
						throw NullPointerException(
							"Missing required view with ID: "
								.plus(view.resources.getResourceName(R.id.ivListRecord))
						)
					}
				} else {
					throw NullPointerException(
						"Missing required view with ID: "
							.plus(view.resources.getResourceName(R.id.ivDone))
					)
				}
			} else {
				throw NullPointerException(
					"Missing required view with ID: "
						.plus(view.resources.getResourceName(R.id.ivDelete))
				)
			}
		} else {
			throw NullPointerException(
				"Missing required view with ID: "
					.plus(view.resources.getResourceName(R.id.ivChangeColor))
			)
		}
	}
	
	/**
	 * The handler is cleared first so timerTask cannot run against released resources.
	 */
	override fun onDestroy() {
		super.onDestroy()
		try {
			handler.removeCallbacksAndMessages(null)
			// Releasing here affects the activity-scoped view model, so other fragments sharing it
			// lose the recorder and player too.
			viewModel.releaseRecorder()
			viewModel.releasePlayer()
			if (preferences != null) {
				preferences!!.unregisterOnSharedPreferenceChangeListener(this)
			}
		} catch (e: Exception) {
			System.out.print(e.message)
		}
	}

	/**
	 * Runs before onDestroy when the view is torn down.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		try {
			resetTimer()
			handler.removeCallbacksAndMessages(null)
			// After this, every binding?.let and safe-call view access in this class does nothing
			// until onCreateView runs again.
			binding = null
		} catch (e: Exception) {
			System.out.print(e.message)
		}
	}

	/** Recordings go to the app's own "recordings" folder; the name ends with a separator. */
	val dirPath: String get() = requireContext().filesDir.absolutePath + "/recordings/"

	/** The file a recording is made in, before it is named. */
	val originalName: String get() = "$fileName.mp3"

	/**
	 * Kept constant for this instance.
	 */
	val dialogTag = "recordWidget"

	/** Music playback volume, from 0 to 1. */
	var playbackVolume = 1.0f

	/** The pads' volume, from 0 to 1. */
	var soundVolume = 1.0f

	/** The volume control acts once the widget is on screen. */
	fun canRecord(): Boolean = isAdded && binding != null

	/**
	 * These getters return the two stored volumes under other names.
	 */
	val permissionScaleX: Float get() = playbackVolume
	val permissionScaleY: Float get() = soundVolume

	/** The volume dialog stored new volumes: the player and the pads take them. */
	fun onPermissionGranted() {
		// Both values default to 1.0, full volume, when the dialog never stored them. Music goes
		// to callback 4 and audio to callback 5.
		val prefs = PrefsHolder(requireContext(), 1).prefs
		RecordingCallback(this, 4).invoke(prefs.getFloat("volumeMusic", 1.0f))
		RecordingCallback(this, 5).invoke(prefs.getFloat("volumeAudio", 1.0f))
	}

	/** A permission was refused: the user is sent to the app's settings to allow it. */
	fun onPermissionDenied() {
		openAppSettings()
	}

	/** Loads the widget's preferences; on first use the tutorial is switched on. */
	fun loadPreferences() {
		val prefs = PrefsHolder(requireContext(), 1).prefs
		preferences = prefs
		// commit writes synchronously, so the key exists on return. The write happens only when
		// the key is absent, so a stored false is never overwritten.
		if (!prefs.contains("showTooltip")) prefs.edit().putBoolean("showTooltip", true).commit()
	}

	/** The confirm dialog's OK: records the microphone into a new file. */
	fun startRecording() {
		// The path is read here, on the caller's thread, because the job runs in viewModelScope,
		// which can outlive the fragment, and requireContext would throw once it is detached.
		val directory = dirPath
		viewModel.viewModelScope.launch { RecordingStartJob(directory, originalName, viewModel).run() }
	}
}
