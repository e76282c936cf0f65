/*
 * Receives the permission launcher's true-or-false answer and only writes it to the debug log
 * under the tag Permission.
 */
package callback

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/** Kind 24: the result of the notification permission request. */
class ResultCallback(private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Log.d("Permission", "notification permission granted: $result")
    }
}
