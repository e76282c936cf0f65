/*
 * Packs several one-off tasks into one class that can be passed wherever a suspend CoroutineScope
 * block is expected, such as launch. The caller picks the task through kind and passes receiver
 * and argument already in the types that task casts them to. Any kind other than 18 and 19 runs
 * the store task.
 */
package app.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.ads.AdsInitCompleteListener
import app.ads.BaseApplication
import app.ads.InitUnityAdsCoroutine
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Startup and store tasks run as coroutine blocks. Kind 18 fetches and activates the remote
 * config and records in [flag] whether it worked; kind 19 starts the ad SDKs; kind 11 opens the
 * store listing of the package named by [argument].
 */
class SuspendTaskDispatcher(
    private val receiver: Any?,
    private val argument: Any?,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(receiver: Any?, completion: Any?, kind: Int) : this(receiver, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            18 -> {
                val flag = argument as Ref.BooleanRef
                // await suspends until the fetch and activation finish, and its result is true
                // only when newly fetched values were activated. An exception is logged and stored
                // as false instead of propagating.
                flag.element = try {
                    FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
                } catch (e: Exception) {
                    Log.e("RemoteConfig", "fetch failed: ${e.message}")
                    false
                }
            }
            19 -> {
                val app = receiver as BaseApplication
                // Both SDKs start on the main thread whatever dispatcher launched this block, and
                // the Unity coroutine runs inside that main-thread scope.
                withContext(Dispatchers.Main) {
                    MobileAds.initialize(app, AdsInitCompleteListener())
                    (InitUnityAdsCoroutine(app, false, null) as suspend CoroutineScope.() -> Any)(this)
                }
            }
            else -> {
                val context = receiver as Context
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$argument"))
                // NEW_TASK lets receiver be a context that is not an activity, such as the
                // application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When no app handles the market scheme, startActivity throws and the web page
                // opens instead; if that also has no handler, its exception propagates.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$argument"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
    }
}
