/*
 * Carries out one recorder or player command chosen by stage: 0 stops and frees the recorder, 1
 * pauses it, and any other value seeks the player. After a stop or pause takes effect, a
 * RecorderUpdateJob with the same stage number runs on the main thread to publish the new state.
 * Failures are logged through the view model rather than thrown.
 */
package recorder

import android.os.Build
import app.ads.BaseApplication
import brinolin.android.game.percussion.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecorderControlJob(private val stage: Int, private var label: Int, private val controller: MasterViewModel){

    suspend fun run(){
        // Stage numbers 0 and 1 line up with RecorderUpdateJob's branches 0 and 1. Any other value
        // is treated as a seek to label milliseconds, and it does nothing while no player exists.
        when(stage){

            0->{
                stopRecording()
            }

            1->{
                try {
                    pauseRecording()
                }catch (e: Exception){
                    e.printStackTrace()
                    controller.logError(e.message)
                }
            }


            else->{
                controller.mediaPlayer?.seekTo(label)
            }
        }
    }

    private suspend fun stopRecording() {
        try {
            // With no active recorder it returns quietly, so no status change is published.
            if (controller.mediaRecorder == null) return

            controller.mediaRecorder!!.stop()
            controller.mediaRecorder!!.reset()
            controller.mediaRecorder!!.release()
            // Cleared so later null checks treat the recording as finished and a second stop
            // returns early.
            controller.mediaRecorder = null

            val pump = RecorderUpdateJob(stage, controller)
            // LiveData value assignments in the update job must happen on the main thread, hence
            // the switch to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                pump.run()
            }
        } catch (e: Exception) {
            controller.logError(e.message)
            // stop() throws when nothing was recorded: the recorder is still freed, and the
            // widget leaves its recording state.
            controller.releaseRecorder()
        }
    }

    private suspend fun pauseRecording() {
        if (controller.mediaRecorder == null) return

        // MediaRecorder.pause() exists only from API 24. Older devices get a message and return
        // before any status or isPaused change.
        if (Build.VERSION.SDK_INT >= 24) {
            controller.mediaRecorder!!.pause()
        } else {
            val application = BaseApplication.instance
            controller.showMessage(application.getString(R.string.device_not_support).toString())
            return
        }

        val pump = RecorderUpdateJob(stage, controller)
        withContext(Dispatchers.Main) {
            pump.run()
        }

        try {
            // isPaused is set only after the paused state has been published.
            controller.isPaused = true
        } catch (e: Exception) {
            e.printStackTrace()
            controller.logError(e.message)
        }
    }

}
