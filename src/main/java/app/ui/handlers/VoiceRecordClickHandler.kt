/*
 * Handles clicks on the voice-recording fragment, with one action per kind so a single class can
 * serve every button. Each action reads the fragment and its view model at click time: toggling,
 * pausing, saving or cancelling a recording, navigating, checking permissions, or opening dialogs.
 * Most caught failures are shown as a toast.
 */
package app.ui.handlers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.measurement.DialogHelper
import brinolin.android.game.percussion.R
import app.notes.FilenameDialogFragment
import app.notes.NotesBottomSheet
import holder.ActivityHolder
import kotlinx.coroutines.launch
import sound.recorder.work.PermissionHelper
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

class VoiceRecordClickHandler(private val fragment: VoiceRecordFragmentHorizontalZaif, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		when(kind) {
			0 -> {
				// API levels O and O_MR1 (26 and 27) only get an unsupported-device toast; every
				// other level toggles recording.
				when (Build.VERSION.SDK_INT) {
					Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> try {
						var localActivity = fragment.activity
						fragment.showToast(localActivity?.getString(R.string.device_not_support).toString())
					} catch (e: Exception) {
						val message = e.message
						print(message)
					}
					else -> if (fragment.viewModel.busy) {
						val localViewModel = fragment.viewModel
						localViewModel.viewModelScope.launch { localViewModel.stopRecording() }
					} else {
						try {
							// Without RECORD_AUDIO the launcher asks for it and no save dialog
							// opens on this click; with the permission the save dialog opens at
							// once.
							if (ContextCompat.checkSelfPermission(
									fragment.requireContext(),
									Manifest.permission.RECORD_AUDIO
								) != PackageManager.PERMISSION_GRANTED
							) {
								fragment.songLauncher.launch(Manifest.permission.RECORD_AUDIO)
							} else {
								fragment.showSaveDialog()
							}
						} catch (e: Exception) {
							val message = e.message
							print(message)
						}
					}
				}
			}
			1 -> {
				val localViewModel = fragment.viewModel
				localViewModel.viewModelScope.launch { localViewModel.pauseRecording() }
			}
			2 -> {
				try {
					// The view model is released before the filename dialog opens. If release
					// throws, the dialog is skipped and a toast shows; if only the dialog fails,
					// the error is just printed.
					fragment.viewModel.release()
					try {
						FilenameDialogFragment(
							fragment.dirPath,
							fragment.originalName,
							fragment
						).show(fragment.requireActivity().supportFragmentManager, fragment.dialogTag)
					} catch (e: Exception) {
						val message = e.message
						print(message)
					}
				} catch (e: Exception) {
					fragment.showToast(e.message.toString())
				}
			}
			3 -> {
				if (fragment.activity != null) {
					try {
						// After navigating to the recordings list, the held activity hides its
						// banner (INVISIBLE keeps its space) and shows the loading frame; a null
						// holder skips both.
						fragment.findNavController().navigate(R.id.action_widget_to_list_record)
						val localMainActivity2 = ActivityHolder.activity
						localMainActivity2?.let {
							it.binding.bannerFrame.visibility = View.INVISIBLE
							it.binding.loadingFrame.visibility = View.VISIBLE

						}

					} catch (e: Exception) {
						fragment.showToast(e.message.toString())
					}
				} else {
					fragment.showToast("Activity is not available")
				}
			}
			4 -> try {
				fragment.showCancelDialog()
			} catch (e: Exception) {
				fragment.showToast(e.message.toString())
			}
			5 -> {
				var localPermissionRequestLauncher = fragment.fileLauncher

				// Either branch opens the song list only when the permission is already granted;
				// otherwise fileLauncher requests it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
					if (ContextCompat.checkSelfPermission(
							fragment.requireContext(),
							Manifest.permission.READ_MEDIA_AUDIO
						) == PackageManager.PERMISSION_GRANTED
					) {
						fragment.showSongList()
					} else {
						localPermissionRequestLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO)
					}
				} else { // Android 12 and below
					if (ContextCompat.checkSelfPermission(
							fragment.activity as Context,
							Manifest.permission.READ_EXTERNAL_STORAGE
						) != PackageManager.PERMISSION_GRANTED
					) {
						localPermissionRequestLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
					} else {
						fragment.showSongList()
					}
				}
			}
			6 -> {
				// The record button stays disabled while the notes sheet opens, which blocks
				// double taps. The finally block re-enables it 500 ms later whether or not show
				// failed; with no activity it is re-enabled at once.
				fragment.binding?.recordButton?.isEnabled = false
				var localActivity = fragment.activity


				if (localActivity != null) {
					try {
						val dialogFragment = NotesBottomSheet()
						dialogFragment.show(localActivity.supportFragmentManager, fragment.dialogTag)
					} catch (e: Exception) {
						fragment.showToast(e.message.toString())
					} finally {
						fragment.binding?.recordButton?.postDelayed(Runnable { fragment.binding?.recordButton?.isEnabled = true }, 500)
					}
				} else {
					fragment.binding?.recordButton?.isEnabled = true
					fragment.showToast("Activity is not available")
				}
			}
			7 -> {
				try {
					// The permission flow starts only if canRecord is true, passing the scale
					// values and grant and deny callbacks that call back into the fragment.
					if (fragment.canRecord()) {
						PermissionHelper.startWithCallbacks(
							fragment.requireContext(),
							scaleX = fragment.permissionScaleX,
							scaleY = fragment.permissionScaleY,
							onPermissionGranted = {
								fragment.onPermissionGranted()
							},
							onPermissionDenied = {
								fragment.onPermissionDenied()
							}
						)
					}

				} catch (e: Exception) {
					fragment.showToast(e.message.toString())
				}
			}
			else -> {
				// Any kind outside 0 to 7 opens the background colour chooser, which needs a live
				// activity.
				var localActivity = fragment.activity
				if ( localActivity != null) {
					try {
						DialogHelper.chooseBackgroundColor(localActivity)
					} catch (e: Exception) {
						fragment.showToast(e.message.toString())
					}
				} else {
					fragment.showToast("Activity is not available")
				}
			}
		}
	}
}
