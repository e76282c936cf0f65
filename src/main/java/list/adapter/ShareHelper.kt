/*
 * Shares a recording's file through a FileProvider content URI rather than a raw path. The
 * authority is the package name plus ".files" and must match a provider the app declares; the read
 * grant flag lets the chosen app open the URI.
 */
package list.adapter

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.recording.AudioRecord
import java.io.File

object ShareHelper {
    /** Offers the recording's file to other apps through the system chooser. */
    fun shareAudioFile(context: Context, record: AudioRecord) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", File(record.filePath))
        val send = Intent(Intent.ACTION_SEND)
            .setType("audio/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, record.filename)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, record.filename))
    }
}
