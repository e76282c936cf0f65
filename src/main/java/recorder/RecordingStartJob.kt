/*
 * Starts a microphone recording into directory plus fileName. It creates the directory if needed,
 * configures a MediaRecorder, prepares it on the IO dispatcher, then starts it and reports
 * recording through recordStatus. The recorder is stored on the owner only after it has started.
 * Every failure is logged and shown as a message instead of being thrown.
 */
package recorder

import android.media.MediaRecorder
import app.coroutines.BackgroundTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RecordingStartJob(private val directory: String,
                        private val fileName: String,
                        private val owner: MasterViewModel){

    suspend fun run(){

        try {

            val file = File(directory)

            if (!file.exists()){
                file.mkdirs()
            }

            // The path is plain concatenation, so directory needs a trailing separator. For
            // example, "/a/b/" + "x.3gp" gives "/a/b/x.3gp", but "/a/b" gives "/a/bx.3gp".
            val target = directory + fileName

            val recorder = MediaRecorder()
            setUpMicrophone(recorder, target)

            try {
                val prepareTask = BackgroundTask()
                // Only prepare runs on the IO dispatcher. start() runs back on the caller's
                // context.
                withContext(Dispatchers.IO) {
                    prepareTask.mediaRecorderPrepare(recorder)
                }

                recorder.start()
                // postValue is used because it is allowed from any thread.
                owner.recordStatus.postValue(true)

            }catch (error: Exception){
                owner.logError(error.message)
                owner.showMessage(error.message?:"Prepare/start error")
                recorder.release()
                return
            }

            // Stored only when prepare and start succeeded; a failed recorder is released above.
            owner.mediaRecorder = recorder

        }catch (error: Exception){
            // This outer catch covers failures in mkdirs, the constructor and the setup steps. In
            // that case nothing has been stored on owner.
            owner.logError(error.message)
            owner.showMessage(error.message?:"Recorder init error")
        }

    }

    companion object {
        /** Sets [recorder] to record the microphone into [target], as both record widgets do. */
        fun setUpMicrophone(recorder: MediaRecorder, target: String) {
            // MediaRecorder requires this order: audio source, then output format, then encoder
            // and output file. Setting the encoder before the format throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder.setOutputFile(target)
        }
    }

}
