/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each incoming message is logged
 * and then handed to a coroutine on the IO dispatcher, so its handling leaves the service's
 * calling thread, while a refreshed token is only logged.
 */
package sound.recorder.widget.notification

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseMessageReceiver : FirebaseMessagingService() {

    val defaultChannelId = "default_notification_channel_id"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("ResponseNotification", remoteMessage.toString())
        // A new scope is built per message, and nothing here keeps or cancels it.
        CoroutineScope(Dispatchers.IO).launch(block = androidx.lifecycle.ScreenCoroutine(remoteMessage, this@FirebaseMessageReceiver, null, 4) as suspend CoroutineScope.() -> Unit)
    }

    override fun onNewToken(token: String) {
        Log.d("Response", "Refreshed token received")
    }
}
