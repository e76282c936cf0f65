/*
 * Starts the app's startup work as parallel child coroutines and stores a JSON widget description
 * in shared preferences. launchAll starts three children in run's scope: one creates the analytics
 * tracker, one runs configure, which sets GameApp.remoteConfig and launches a
 * SuspendTaskDispatcher block on the main thread, and one writes the widget JSON. Because all are
 * children of that scope, run returns only after each, including the nested launch, completes.
 */
package app.core

import android.util.Log
import app.coroutines.SuspendTaskDispatcher
import brinolin.android.game.percussion.GameApp
import brinolin.android.game.percussion.R
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import services.AnalyticsTracker
import services.RemoteConfig
import widget.RecordingWidgetState

class GameAppStartupCoroutine(private val app: GameApp) {

    /** Returns once the widget settings are stored and the other startup launches are done. */
    suspend fun run() {
        coroutineScope { launchAll(this) }
    }

    internal fun configure(scope: CoroutineScope) {
        GameApp.remoteConfig = RemoteConfig(25)

        // A BooleanRef starting at false is shared by reference, so the dispatched block can read
        // or change it.
        val configureMicrophone = Ref.BooleanRef()
        configureMicrophone.element = false
        scope.launch(
            Dispatchers.Main,
            block = SuspendTaskDispatcher(app, configureMicrophone, null, 18)
        )
    }

    internal fun launchAll(scope: CoroutineScope): Job {
        scope.launch {
            GameApp.analyticsTracker = AnalyticsTracker(24)
        }
        scope.launch { configure(this) }
        // Only this third job is returned; the other two remain children of the same scope.
        return scope.launch {
            val recordingWidget =
                RecordingWidgetState(app.getString(R.string.app_name), 66, "brinolin.android.game.percussion", "#B42929")
            val sharedPreferences = app.getSharedPreferences("recordingWidget", 0)
            val editor = sharedPreferences.edit()
            val gson = Gson().toJson(recordingWidget)
            editor.putString("recordingWidget", gson)

            Log.d("json_inserted ", gson)
            // apply writes to disk asynchronously; the name recordingWidget is used both for the
            // preference file and for the entry key.
            editor.apply()
        }
    }
}
