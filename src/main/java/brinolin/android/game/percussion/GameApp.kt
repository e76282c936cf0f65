/*
 * Application class that holds process-wide state in companion fields; GameActivity reads these
 * fields and registers itself in them. onCreate publishes the app as BaseAdActivity.game and
 * starts RecorderCoroutine on scope2, which onTerminate cancels.
 */
package brinolin.android.game.percussion

import ads.BaseAdActivity
import app.ads.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import services.AnalyticsTracker
import services.RemoteConfig
import services.Settings
import app.core.GameAppStartupCoroutine
import sound.recorder.work.RecorderCoroutine

open class GameApp : BaseApplication() {
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Dispatchers.IO keeps
     * the work off the main thread.
     */
    val scope2 = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        @JvmField
        var soundOn: Boolean = false
        @JvmField
        var settings: Settings? = null
        @JvmField
        var analyticsTracker: AnalyticsTracker? = null
        @JvmField
        var remoteConfig: RemoteConfig? = null
        @JvmField
        val activities = ArrayList<GameActivity>()
        // Waits one second, then runs GameAppStartupCoroutine inside coroutineScope, which returns
        // only after all work launched in that scope has completed.
        suspend fun runStartupTask(app: GameApp) {
            delay(1000)
            coroutineScope {
                GameAppStartupCoroutine(app).run()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        BaseAdActivity.game = this
        scope2.launch { RecorderCoroutine(this@GameApp, 7).run() }
    }


    override fun onTerminate() {
        super.onTerminate()
        scope2.cancel()
    }
}
