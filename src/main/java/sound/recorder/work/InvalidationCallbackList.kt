/*
 * Removes a client's entry from the invalidation service's client names once the process holding
 * its callback dies.
 */
package sound.recorder.work

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

class InvalidationCallbackList(
	val service: MultiInstanceInvalidationService,
) : RemoteCallbackList<InvalidationCallback>() {
	override fun onCallbackDied(
		callback: InvalidationCallback,
		cookie: Any,
	) {
		// The cookie registered with the callback is cast to Int, so a cookie of any other type
		// throws ClassCastException here.
		service.clientNames.remove(cookie as Int)
	}
}
