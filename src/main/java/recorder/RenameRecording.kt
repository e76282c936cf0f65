/*
 * Saves a finished recording off the main thread: rename, duration read and database insert run on
 * the IO dispatcher, then the update job runs back on the caller's context. Any failure is logged
 * and shown through the view model instead.
 */
package recorder

import android.content.Context
import android.media.MediaMetadataRetriever
import app.recording.AppDatabase
import app.recording.AudioRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves a finished recording: the file in [dirPath] named [originalName] takes the typed name
 * when [renamed] (its new path is [filePath]), and an AudioRecord goes into the database. Then
 * the widget is told it was saved.
 */
class RenameRecording(
    private val context: Context,
    private val renamed: Boolean,
    private val dirPath: String,
    private val filename: String,
    private val originalName: String,
    private val viewModel: MasterViewModel,
    private val filePath: String,
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                // dirPath is joined to the name with no separator, so it must end with one:
                // "/rec/" and "a.m4a" give "/rec/a.m4a".
                var file = File(dirPath + originalName)
                // When the rename fails the file keeps its old name, and the record is saved under
                // that name.
                if (renamed && file.renameTo(File(filePath))) file = File(filePath)
                val record = AudioRecord(file.nameWithoutExtension, file.absolutePath, System.currentTimeMillis(), duration(file))
                AppDatabase.getInstance(context).recordDao().insert(record)
            }
            RecorderUpdateJob(3, viewModel).run()
        } catch (e: Exception) {
            viewModel.logError(e.message)
            viewModel.showMessage(e.message ?: "Save error")
        }
    }

    /** The length as m:ss, or 0:00 when the file cannot be read. */
    private fun duration(file: File): String {
        val millis = try {
            MediaMetadataRetriever().use {
                it.setDataSource(file.absolutePath)
                it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            }
        } catch (e: Exception) {
            0L
        }
        val seconds = millis / 1000
        // For 125000 ms: 125 seconds, shown as 2:05.
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
