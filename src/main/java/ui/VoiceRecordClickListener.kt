/*
 * Dispatches the vertical record widget's buttons by kind and holds the recording start. The
 * record button moves through three states held in the widget: no recorder (start, after the
 * microphone permission), recording (pause) and paused (resume). Each change swaps the icon and
 * shows a toast. startRecording creates and starts the MediaRecorder first, and only then stores
 * it and updates the widget's flags and buttons, so a failed start leaves the widget as it was.
 * The song list needs the audio permission named by songPermission.
 */
package ui

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.notes.NotesBottomSheet
import brinolin.android.game.percussion.R
import holder.ActivityHolder
import recorder.RecordingStartJob
import sound.recorder.widget.ui.fragment.FragmentListRecord
import sound.recorder.widget.ui.fragment.FragmentListSong
import sound.recorder.widget.ui.fragment.FragmentSettings
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentVerticalZaif
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The vertical record widget's controls: 0 records, pauses and resumes; 1 stops and keeps the
 * recording; 2 the saved recordings; 3 cancels the recording (asks first); 4 the song list;
 * 5 the settings; 6 the notes. Screens open through the screen that hosts the widget.
 */
class VoiceRecordClickListener(private val widget: VoiceRecordFragmentVerticalZaif, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A null recorder means no recording exists; otherwise isRecordingStarted tells
                // recording from paused.
                val recorder = widget.recorder
                when {
                    // Without the permission, the launcher asks for it and this click itself
                    // starts nothing.
                    recorder == null -> if (granted(widget, Manifest.permission.RECORD_AUDIO)) startRecording(widget)
                        else widget.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    widget.isRecordingStarted -> {
                        recorder.pause()
                        // Clearing the flag also stops the timer from counting.
                        widget.isRecordingStarted = false
                        (widget.binding.recordBtn as ImageView).setImageResource(R.drawable.play_white)
                        widget.setToastInfo(widget.activity, widget.getString(R.string.record_paused))
                    }
                    else -> {
                        recorder.resume()
                        widget.isRecordingStarted = true
                        (widget.binding.recordBtn as ImageView).setImageResource(R.drawable.ic_pause)
                        widget.setToastInfo(widget.activity, widget.getString(R.string.record_resumed))
                    }
                }
            }
            1 -> widget.stopRecording(widget.getString(R.string.record_saved))
            2 -> ActivityHolder.instance?.openFragment(FragmentListRecord())
            3 -> widget.showCancelRecordingDialog()
            // This uses the same grant-or-ask pattern as recording, with the audio permission for
            // the song list.
            4 -> if (granted(widget, songPermission)) widget.openSongFragment() else widget.activityLauncher.launch(songPermission)
            5 -> ActivityHolder.instance?.openFragment(FragmentSettings())
            else -> NotesBottomSheet().show(widget.parentFragmentManager, "notes")
        }
    }

    companion object {
        /** The song list reads the device's audio, asked for under its API level's name. */
        val songPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE

        /**
         * True only when the permission is already granted to the widget's context.
         */
        fun granted(widget: VoiceRecordFragmentVerticalZaif, permission: String) =
            ContextCompat.checkSelfPermission(widget.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

        /**
         * Records the microphone into the app's recordings folder, as the horizontal widget does,
         * and shows the recording controls with a timer that counts while the recording runs.
         */
        @JvmStatic
        fun startRecording(widget: VoiceRecordFragmentVerticalZaif) {
            // mkdirs creates the folder when it is missing and does nothing when it exists.
            val directory = File(widget.requireContext().filesDir, "recordings").apply { mkdirs() }
            val recorder = MediaRecorder()
            try {
                // Each recording gets a file named after the time it starts.
                RecordingStartJob.setUpMicrophone(recorder, File(directory, SimpleDateFormat("yyyy.MM.dd_hh.mm.ss").format(Date()) + ".mp3").path)
                recorder.prepare()
                recorder.start()
            } catch (e: Exception) {
                // Any failure in setup, prepare or start releases the recorder. The method then
                // returns before touching the widget, so its recorder stays null and the next tap
                // tries again.
                recorder.release()
                widget.setToastError(widget.activity, e.message.toString())
                return
            }
            // The flags are set only after a successful start.
            widget.recorder = recorder
            widget.isRecording = true
            widget.isRecordingStarted = true
            widget.isAnimating = true
            val binding = widget.binding
            (binding.recordBtn as ImageView).setImageResource(R.drawable.ic_pause)
            // While a recording exists, the list button is hidden and the done and delete buttons
            // are shown.
            binding.listBtn.visibility = View.GONE
            binding.doneBtn.visibility = View.VISIBLE
            binding.deleteBtn.visibility = View.VISIBLE
            binding.deleteBtn.isClickable = true
            val timer = binding.timerView as TextView
            timer.text = "00:00"
            timer.visibility = View.VISIBLE
            // Ticks once a second, but seconds count only while isRecordingStarted, so a pause
            // freezes the shown time. For example, 75 recording ticks pass 75000 to formatTime.
            widget.handler.postDelayed(object : Runnable {
                var seconds = 0
                override fun run() {
                    if (widget.isRecordingStarted) seconds++
                    timer.text = FragmentListSong.formatTime(seconds * 1000)
                    // It reposts itself every second, whatever the recording state.
                    widget.handler.postDelayed(this, 1000)
                }
            }, 1000)
        }
    }
}
