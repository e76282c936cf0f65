package recorder

import android.app.Application
import android.media.MediaRecorder
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The recorder shared by the level screens and the recording widget. While a recording runs,
 * recordStatus is true and the level screens show their stop button.
 */
class MasterViewModel(application: Application) : AndroidViewModel(application) {
    val recordStatus = MutableLiveData(false)
    var mediaRecorder: MediaRecorder? = null

    /** The level screens' stop button: ends the recording that runs, if any. */
    fun record() {
        val recorder = mediaRecorder ?: return
        try {
            recorder.stop()
            recorder.release()
        } catch (e: Exception) {
            logError(e.message)
        }
        mediaRecorder = null
        recordStatus.value = false
    }

    fun logError(message: String?) {
        Log.e("MasterViewModel", message.toString())
    }
}
