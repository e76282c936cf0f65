/*
 * Runs a dialog's store action on the main thread as a suspend function that takes a scope.
 * SuspendTaskDispatcher runs with appId, any Exception becomes a message for the callback, and
 * then the dialog closes.
 */
package tasks

import android.app.Dialog
import android.content.Context
import app.coroutines.SuspendTaskDispatcher
import app.ui.handlers.RecordingCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recorder.ResultHolder

/**
 * A dialog's action for another app: opens the store listing of [appId] and closes [dialog]; a
 * failure goes to [callback] as a message naming [cardId].
 */
class DialogActionTask(
    private val appId: String,
    private val cardId: String,
    private val callback: RecordingCallback,
    private val context: Context,
    private val dialog: Dialog,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            try {
                SuspendTaskDispatcher(context, appId, null, 11).invoke(this)
            } catch (e: Exception) {
                // For example, cardId "c1" with message "timeout" gives "c1: timeout", and a null
                // message gives "c1: null".
                callback.invoke(ResultHolder("$cardId: ${e.message}"))
            }
            // This comes after the try, so the dialog closes whether the action succeeded or an
            // Exception was reported.
            dialog.dismiss()
        }
    }
}
