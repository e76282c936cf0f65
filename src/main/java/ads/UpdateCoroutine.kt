/*
 * Runs one in-app update step through activity.appUpdateManager, chosen by mode. Mode 0 fetches
 * AppUpdateInfo; mode 1 fetches it and, when an update is available and immediate updates are
 * allowed, launches the immediate update flow; any other value waits five seconds and then calls
 * completeUpdate. run returns the step's result as Any.
 */
package ads

import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class UpdateCoroutine( private val mode: Int,
                       private val activity: BaseAdActivity) {

    /**
     * Callers must cast the result: mode 0 yields AppUpdateInfo and the other modes yield Unit.
     */
    suspend fun run(): Any {
        return when (mode){
            0 -> requestUpdateInfo()
            1 -> checkUpdate()
            else -> completeUpdate()
        }
    }

    /**
     * await suspends until the Play task completes and throws if the task fails.
     */
    private suspend fun requestUpdateInfo(): AppUpdateInfo =
        activity.appUpdateManager.appUpdateInfo.await()

    private suspend fun checkUpdate(){
        try {
            // The fetch runs on the IO dispatcher; a failure here falls to the outer catch, which
            // logs it and returns.
            val updateInfo = withContext(Dispatchers.IO) { requestUpdateInfo() }

            val isUpdateAvailable:   Boolean = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isImmediateAllowed:  Boolean = updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

            // The flow's result is delivered back to the activity tagged with this code.
            val UPDATE_REQUEST_CODE = 123
            // For example, an update that allows only the flexible type gives false here, so no
            // flow starts.
            if (isUpdateAvailable && isImmediateAllowed) {
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(
                        updateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        UPDATE_REQUEST_CODE
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("YourActivity", "Error starting update flow: ${e.message}")
                }
            }

        } catch (e: Exception) {
            Log.e("YourActivity", "Error checking update: ${e.message}")
        }
    }

    private suspend fun completeUpdate(): Unit {
        val updateDelay = 5.seconds
        delay(updateDelay)
        // completeUpdate installs an update that has already been downloaded, which restarts the
        // app.
        activity.appUpdateManager.completeUpdate()
    }

}
