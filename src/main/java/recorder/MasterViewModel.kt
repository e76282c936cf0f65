/*
 * Owns the MediaRecorder and a MediaPlayer for the activity's screens and reports their state
 * through LiveData. Starting, pausing and stopping are delegated to job classes given this view
 * model; releaseRecorder and onCleared free the recorder, clear isPaused and reset the status
 * flags. One-time events are wrapped in ResultHolder, so an observer that subscribes again does
 * not replay them.
 */
package recorder

import android.app.Application
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The recorder shared by the level screens and the recording widget, scoped to the activity.
 * recordStatus is true while a recording runs (the level screens then show their stop button);
 * recordPaused while it is paused. The one-time results: playStatus when a recording was stopped
 * and dropped, playPaused when it was released for saving, playStopped when it was saved,
 * recordStopped when it resumed, playCompleted for a message.
 */
class MasterViewModel(application: Application) : AndroidViewModel(application) {
    val recordStatus = MutableLiveData(false)
    val recordPaused = MutableLiveData(false)
    val recordStopped = MutableLiveData<ResultHolder>()
    val playStatus = MutableLiveData<ResultHolder>()
    val playPaused = MutableLiveData<ResultHolder>()
    val playStopped = MutableLiveData<ResultHolder>()
    val playCompleted = MutableLiveData<ResultHolder>()
    val playerDuration = MutableLiveData(0)

    /** The song list's player: what plays, how long, where, whether, and its errors. */
    val songTitle = MutableLiveData<String>()
    val songDuration = MutableLiveData<Int>()
    val songPosition = MutableLiveData<Int>()
    val isPlaying = MutableLiveData<Boolean>()
    val showPlayer = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var isSongListShown = false

    /**
     * releaseRecorder sets it to null; record, pauseRecording and busy treat null as no recording.
     */
    var mediaRecorder: MediaRecorder? = null
    var mediaPlayer: MediaPlayer? = null
    var isPaused = false
    val handler = Handler(Looper.getMainLooper())

    /** Posts the player's position while it plays. */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            // Re-queues itself each second only while the player plays, so the chain ends on its
            // own once playback stops or the player is gone.
            if (player.isPlaying) handler.postDelayed(this, 1000)
        }
    }

    val recorder: MediaRecorder? get() = mediaRecorder

    /** True while a recording is paused; the widget's record button then shows play. */
    val busy: Boolean get() = mediaRecorder != null && isPaused

    /** The level screens' stop button: ends the recording that runs, if any. */
    fun record() {
        // Runs on viewModelScope, so the job is cancelled when the view model is cleared.
        if (mediaRecorder != null) viewModelScope.launch { RecorderControlJob(0, 0, this@MasterViewModel).run() }
    }

    /** Pauses a running recording, or resumes a paused one. */
    suspend fun pauseRecording() {
        val recorder = mediaRecorder ?: return
        if (!isPaused) {
            RecorderControlJob(1, 0, this).run()
            return
        }
        // Resuming is done here directly; the pause side is left to the job of kind 1.
        recorder.resume()
        isPaused = false
        RecorderUpdateJob(2, this).run()
    }

    /** The record button of a paused widget: leaves the pause. */
    suspend fun stopRecording() = pauseRecording()

    /** Ends the recording so that it can be saved; the widget goes idle. */
    fun release() {
        releaseRecorder()
        playPaused.value = ResultHolder(true)
    }

    fun releaseRecorder() {
        val recorder = mediaRecorder ?: return
        try {
            // stop can throw, for instance right after start; the catch lets release and the
            // resets below still run.
            recorder.stop()
        } catch (e: Exception) {
            logError(e.message)
        }
        recorder.release()
        mediaRecorder = null
        isPaused = false
        // setValue must be called on the main thread, so releaseRecorder and release belong there.
        recordPaused.value = false
        recordStatus.value = false
    }

    fun releasePlayer() {
        // The pending progress callback is removed first, so it never runs against a released
        // player.
        handler.removeCallbacks(progressRunnable)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun updatePlayerState(playing: Boolean, prepared: Boolean) {
        if (!playing || !prepared) handler.removeCallbacks(progressRunnable)
    }

    fun showMessage(message: String) {
        // postValue, unlike setValue, may be called from any thread, so save errors reported off
        // the main thread still arrive.
        playCompleted.postValue(ResultHolder(message))
    }

    fun logError(message: String?) {
        Log.e("MasterViewModel", message.toString())
    }

    override fun onCleared() {
        // Runs when the owning activity ends for good, freeing the native recorder and player.
        releaseRecorder()
        releasePlayer()
    }
}
