/*
 * Reacts to recording events for a VoiceRecordFragmentHorizontalZaif, with kind choosing which
 * reaction runs. Kinds 0, 1, 2, 3 and any kind above 8 expect a ResultHolder and read its value
 * through consumeContent. Kinds 4 and 5 expect a Float volume, kinds 7 and 8 expect a nullable
 * Boolean, and kind 6 ignores its input. Every branch returns Unit. Most branches that show a
 * toast catch exceptions and print them, so a detached fragment does not crash the caller.
 */
package app.ui.handlers

import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import brinolin.android.game.percussion.R
import kotlinx.coroutines.launch
import recorder.RecorderControlJob
import recorder.MasterViewModel as RecorderViewModel
import recorder.ResultHolder
import ads.RecordingTutorialFragment
import listeners.VolumeListener
import volume.VolumeListenerHolder as ListenerHolder
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

@Suppress(names = ["UNCHECKED_CAST"])
class RecordingCallback(
    val fragment: VoiceRecordFragmentHorizontalZaif,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val voiceRecordFragment: VoiceRecordFragmentHorizontalZaif = fragment
                // A null or false value does nothing; only true shows the canceled toast and
                // resets the UI.
                val handled: Boolean? = (result as ResultHolder)
                    .consumeContent() as Boolean?
                if (handled != null && handled) {
                    // requireContext throws when the fragment is not attached; because the toast
                    // comes first, a failure there also skips showIdleState.
                    try {
                        voiceRecordFragment.showToastWithDuration(
                            1,
                            voiceRecordFragment.requireContext().getString(R.string.record_canceled)
                        )
                        voiceRecordFragment.showIdleState()
                    } catch (e: Exception) {
                        System.out.print(e.message)
                    }
                }
                Unit
            }

            1 -> {
                // This branch has no try block, so an exception from showIdleState reaches the
                // caller.
                val handled: Boolean? = (result as ResultHolder).consumeContent() as Boolean?
                if (handled != null && handled) {
                    fragment.showIdleState()
                }
                Unit
            }

            2 -> {
                val voiceRecordFragment: VoiceRecordFragmentHorizontalZaif =
                    fragment
                // Any non-null string triggers the fixed saved message; the string's own text is
                // not shown.
                if ((result as ResultHolder).consumeContent() as String? != null) {
                    try {
                        val message = voiceRecordFragment.requireContext()
                            .getString(R.string.recorded_saved)
                        voiceRecordFragment.showToastWithDuration(4, message)
                        voiceRecordFragment.showIdleState()
                    } catch (e: Exception) {
                        System.out.print(e.message)
                    }
                }
                Unit
            }

            3 -> {
                val voiceRecordFragment: RecordingTutorialFragment =
                    fragment
                // Unlike kind 2, the consumed string itself becomes the toast text.
                val result = (result as ResultHolder).consumeContent() as String?
                if (result != null) {
                    try {
                        voiceRecordFragment.showToastWithDuration(
                            4, result
                        )
                    } catch (e: Exception) {
                        System.out.print(e.message)
                    }
                }
                Unit
            }

            4 -> {
                val b: Float = result as Float
                val voiceRecordFragment: VoiceRecordFragmentHorizontalZaif = fragment
                // The volume is stored even when there is no media player, and it is applied to
                // both the left and right channels when a player exists; errors from setVolume are
                // ignored.
                voiceRecordFragment.playbackVolume = b
                val mb: MediaPlayer? = voiceRecordFragment.viewModel.mediaPlayer
                if (mb != null) {
                    try {
                        mb.setVolume(b, b)
                    } catch (ex: Exception) {
                    }
                }
                Unit
            }

            5 -> {

                val b: Float = result as Float
                // The value is stored first, then forwarded to the shared listener only when one
                // is set.
                fragment.soundVolume = b
                (ListenerHolder.listener as VolumeListener?)?.onVolumeChanged(b)
                Unit
            }

            6 -> {
                val viewModel: RecorderViewModel = fragment.viewModel
                // Launched in the view model's scope, so the job is cancelled when that view model
                // is cleared.
                viewModel.viewModelScope.launch {
                    RecorderControlJob(0, 0, viewModel).run()
                }
                Unit
            }

            7 -> {
                // The checks run in order: while paused the play state wins even if a recorder
                // exists; with no recorder the UI is idle; otherwise it shows recording. false
                // always gives idle and null does nothing.
                val b: Boolean? = (result as Boolean?)
                if (b != null) {
                    val z = b as Boolean
                    if (z) {
                        if (fragment.viewModel.isPaused) {
                            fragment.showPlayState()
                        } else if (fragment.viewModel.recorder == null) {
                            fragment.showIdleState()
                        } else {
                            fragment.showRecordingState()
                        }
                    } else {
                        fragment.showIdleState()
                    }
                }
                Unit
            }

            8 -> {

                val voiceRecordFragment: VoiceRecordFragmentHorizontalZaif = fragment
                // Only true triggers the toast and play state; false and null are ignored.
                val paused: Boolean? = result as Boolean?
                if (paused != null && paused) {
                    try {
                        voiceRecordFragment.showToastWithDuration(
                            1,
                            voiceRecordFragment.requireContext().getString(R.string.record_paused)
                        )
                        voiceRecordFragment.showPlayState()


                    } catch (e: Exception) {
                        System.out.print(e.message)
                    }
                }
                Unit
            }

            else -> {
                // Covers kind 9 and every other value not matched above, showing the resumed toast
                // and the recording state.
                val voiceRecordFragment: VoiceRecordFragmentHorizontalZaif = fragment
                val handled: Boolean? = (result as ResultHolder)
                    .consumeContent() as Boolean?
                if (handled != null && handled) {
                    try {
                        voiceRecordFragment.showToastWithDuration(
                            1,
                            voiceRecordFragment.requireContext().getString(R.string.record_resumed)
                        )
                        voiceRecordFragment.showRecordingState()
                    } catch (e: Exception) {
                        System.out.print(e.message)
                    }
                }
                Unit
            }
        }
    }
}
