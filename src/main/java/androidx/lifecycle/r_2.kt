@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package androidx.lifecycle

import app.http.m1_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ProgressBar
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import com.google.android.gms.internal.ads.mv0
import com.google.android.gms.internal.ads.nv0
import com.google.android.gms.internal.ads.pm1
import com.google.android.gms.internal.ads.pv0
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import sound.recorder.widget.notification.FirebaseMessageReceiver
import sound.recorder.widget.ui.fragment.FragmentListRecord
import sound.recorder.widget.ui.fragment.FragmentVideo
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

/**
 * One suspend lambda class carries fourteen bodies. x picks which one create, invoke and
 * invokeSuspend run, so all three must stay in step when a case is added or renumbered.
 */
class r_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    val x: Int

    @JvmField
    var y: Any?

    @JvmField
    val z: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        x = classId
        y = receiver
        z = argument
    }

    constructor(argument: Any?, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        x = classId
        y = null
        z = argument
    }

    constructor(block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        x = 5
        y = null
        z = block as SuspendLambda
    }

    /**
     * Each call returns a fresh copy, so one r_2 can be started many times without sharing state.
     * Cases 0-3, 5 and 12 store the incoming value in y. Cases 4 and 6-11 keep the y given at
     * construction. Any x above 12 is handled as 13.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (x) {
            0 -> {
                val lambda = r_2(z as s_2, continuation, 0)
                lambda.y = value
                return lambda
            }
            1 -> {
                val lambda = r_2(z as Set<*>, continuation, 1)
                lambda.y = value
                return lambda
            }
            2 -> {
                val lambda = r_2(z as String, continuation, 2)
                lambda.y = value
                return lambda
            }
            3 -> {
                val lambda = r_2(z as mv0, continuation, 3)
                lambda.y = value
                return lambda
            }
            4 -> return r_2(y as RemoteMessage, z as FirebaseMessageReceiver, continuation, 4)
            5 -> {
                val lambda = r_2(z as Function2<*, *, *>, continuation)
                lambda.y = value
                return lambda
            }
            6 -> return r_2(y as FragmentListRecord, z as ArrayList<*>, continuation, 6)
            7 -> return r_2(y as FragmentListRecord, z as String, continuation, 7)
            8 -> return r_2(y as FragmentVideo, z as m1_2, continuation, 8)
            9 -> return r_2(y as FragmentVideo, z as Exception, continuation, 9)
            10 -> return r_2(y as VoiceRecordFragmentHorizontalZaif, z as Context, continuation, 10)
            11 -> return r_2(y as GameActivity, z as ArrayList<*>, continuation, 11)
            12 -> {
                val lambda = r_2(z as z0.f1_2, continuation, 12)
                lambda.y = value
                return lambda
            }
            else -> {
                val lambda = r_2(z as z1.c_2, continuation, 13)
                lambda.y = value
                return lambda
            }
        }
    }

    /**
     * p1 is cast to the receiver type each case expects, and a wrong type throws before any body
     * runs. Cases 0, 4, 6, 7 and 9-11 discard the body's result and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (x) {
            0 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            1 -> return (create(p1 as Preferences, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
            2 -> return (create(p1 as pv0, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
            3 -> return (create(p1 as pv0, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
            4 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            5 -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
            6 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            7 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            8 -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
            9 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            10 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            11 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            12 -> return (create(p1 as z0.f1_2, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (x) {
            0 -> {
                result.throwOnFailure()
                val scope = y as CoroutineScope
                val owner = z as s_2
                val lifecycle = owner.x
                // Only states at or above INITIALIZED register the observer. DESTROYED sorts below
                // INITIALIZED, so a destroyed lifecycle cancels the scope's job instead.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(owner)
                } else {
                    scope.coroutineContext[Job]?.cancel(null)
                }
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                val names = (y as Preferences).asMap().keys.map { it.name }
                val keysToMigrate = z as Set<*>?
                var shouldMigrate = false
                // The check is by identity, so only that exact instance forces migration.
                // Otherwise migration is needed once any listed name is missing from the stored
                // keys, and an empty set never migrates. For example, {"a","b"} against stored
                // {"a"} gives true.
                if (keysToMigrate !== c1.j_2.a) {
                    if (keysToMigrate == null || !keysToMigrate.isEmpty()) {
                        for (key in keysToMigrate!!) {
                            if (!names.contains(key as String)) {
                                shouldMigrate = true
                                break
                            }
                        }
                    }
                } else {
                    shouldMigrate = true
                }
                return shouldMigrate
            }
            2 -> {
                result.throwOnFailure()
                // Changes go through the builder. b() runs before the map from D() changes, and
                // d() produces the returned pv0.
                val builder: pm1 = (y as pv0).r() as nv0
                Collections.unmodifiableMap((builder.y as pv0).A())
                val key = z as String
                builder.b()
                (builder.y as pv0).D().remove(key)
                return builder.d() as pv0
            }
            3 -> {
                result.throwOnFailure()
                val builder: pm1 = (y as pv0).r() as nv0
                Collections.unmodifiableMap((builder.y as pv0).A())
                val data = z as mv0
                // data.C() is the map key, so a later mv0 with the same key takes its place.
                val queryId = data.C()
                builder.b()
                (builder.y as pv0).D().put(queryId, data)
                return builder.d() as pv0
            }
            4 -> {
                result.throwOnFailure()
                val message = y as RemoteMessage
                val data = message.data
                // A message with neither a data payload nor a notification posts nothing. A
                // missing title or body becomes the text "null", because toString is called on a
                // nullable value.
                if (!data.isEmpty() || message.notification != null) {
                    val service = z as FirebaseMessageReceiver
                    val title = message.notification?.title.toString()
                    val body = message.notification?.body.toString()
                    val channelId = service.E
                    try {
                        val intent = Intent()
                        intent.addFlags(67108864)
                        val sdkInt = Build.VERSION.SDK_INT
                        val pendingIntent = PendingIntent.getActivity(service, 0, intent, 201326592)
                        val soundUri = RingtoneManager.getDefaultUri(2)
                        val notificationBuilder = NotificationCompat.Builder(service.applicationContext, channelId)
                        notificationBuilder.setAutoCancel(true)
                        notificationBuilder.setContentText(body)
                        notificationBuilder.setSound(soundUri)
                        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_notifications_active_24)
                        notificationBuilder.setContentTitle(title)
                        // The pattern alternates off and on: 1 s delay, 1 s buzz, 1 s pause, 1 s
                        // buzz, 1 s pause.
                        notificationBuilder.setVibrate(longArrayOf(1000L, 1000L, 1000L, 1000L, 1000L))
                        // Together with the fixed id, later messages update the shown notification
                        // without sounding again.
                        notificationBuilder.setOnlyAlertOnce(true)
                        notificationBuilder.setContentIntent(pendingIntent)
                        val notificationManager = service.getSystemService("notification") as NotificationManager
                        // Notification channels exist only from API 26, so the channel is created
                        // only there, before notify.
                        if (sdkInt >= 26) {
                            d7.x_2.p()
                            notificationManager.createNotificationChannel(d7.x_2.f(channelId))
                        }
                        // The id is always 0, so each message replaces the notification already
                        // shown.
                        notificationManager.notify(0, notificationBuilder.build())
                    } catch (e: Exception) {
                        Log.d("noo", "noo")
                    }
                }
                return Unit
            }
            5 -> {
                result.throwOnFailure()
                // The !! means a scope without an interceptor throws here. Both the launched block
                // and the wait use the caller's dispatcher.
                val interceptor = (y as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the block on this thread at once, before the wait loop. The
                // block's result is delivered through deferred.
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    e2.r0_2(deferred, z as Function2<*, *, *>, null) as suspend CoroutineScope.() -> Unit
                )
                // Blocks until the result is ready, retrying when the waiting thread gets interrupted.
                while (!deferred.isCompleted) {
                    val value: Any?
                    try {
                        value = runBlocking(interceptor, e2.h_2(deferred, null, 1) as suspend CoroutineScope.() -> Any?)
                    } catch (e: InterruptedException) {
                        // An interrupt restarts the wait instead of ending it. The loop leaves
                        // only by returning a value or when deferred is complete.
                        continue
                    }
                    return value
                }
                // Reached only when deferred completed during the undispatched start, before the
                // loop ran.
                return deferred.getCompleted()
            }
            6 -> {
                result.throwOnFailure()
                val fragment = y as FragmentListRecord
                val dao = fragment.db.r()
                val records = z as ArrayList<*>
                // The database call finishes before the list check below runs.
                performBlocking(dao.x, false, true, af.d_2(dao, records))
                // An empty list is handled in a main-scope coroutine. Otherwise the update is
                // posted to the UI thread, and it is dropped when no activity is attached.
                if (fragment.audioRecords.isEmpty()) {
                    MainScope().launch(block = e2.h_2(fragment, null, 2) as suspend CoroutineScope.() -> Unit)
                } else {
                    fragment.activity?.runOnUiThread(jf.d_2(fragment, 0))
                }
                return Unit
            }
            7 -> {
                result.throwOnFailure()
                val fragment = y as FragmentListRecord
                val dao = fragment.db.r()
                val query = z as String
                // audioRecords is replaced before the UI callback reads it. The callback is
                // dropped when no activity is attached.
                fragment.audioRecords = performBlocking(dao.x, true, false, af.e_2(query, 0))
                fragment.activity?.runOnUiThread(jf.d_2(fragment, 1))
                return Unit
            }
            8 -> {
                result.throwOnFailure()
                val fragment = y as FragmentVideo
                (fragment.binding.A as ProgressBar).visibility = 8
                val response = z as m1_2
                try {
                    // An empty response shows "No Data" and leaves F0 and the list view as they
                    // were. Exceptions raised while filling the list are shown through U and do
                    // not propagate.
                    if (response.b.isEmpty()) {
                        fragment.X(4, "No Data")
                    } else {
                        // A new list each time means results never pile up on an earlier response.
                        fragment.F0 = ArrayList()
                        fragment.a0(response)
                        val size = response.b.size
                        for (i in 0 until size) {
                            fragment.F0.add(response.b[i])
                        }
                        (fragment.binding.B as RecyclerView).visibility = 0
                    }
                } catch (e: Exception) {
                    fragment.U(e.message.toString())
                }
                // Returns null only when no adapter is set.
                val adapter = fragment.D0
                if (adapter != null) {
                    adapter.c()
                    return Unit
                }
                return null
            }
            9 -> {
                result.throwOnFailure()
                (y as FragmentVideo).V("Error: " + (z as Exception).message)
                return Unit
            }
            10 -> {
                result.throwOnFailure()
                val fragment = y as VoiceRecordFragmentHorizontalZaif
                val context = z as Context
                fragment.B0 = f1.l_2(context, 1)
                fragment.v0 = brinolin.android.game.percussion.R().b()
                brinolin.android.game.percussion.R()
                // Both volumes default to 1.0 when never stored.
                fragment.G0 = f1.l_2.sharedPref.getFloat("volumeMusic", 1.0f)
                brinolin.android.game.percussion.R()
                fragment.H0 = f1.l_2.sharedPref.getFloat("volumeAudio", 1.0f)
                val prefs = context.getSharedPreferences("recordingWidget", 0)
                val gson = Gson()
                // The saved state is JSON stored under "recordingWidget". A missing key leaves A0
                // null.
                val stateJson = prefs.getString("recordingWidget", null)
                var state: xe.a_2? = null
                if (stateJson != null) {
                    state = gson.fromJson(stateJson, xe.a_2::class.java)
                }
                fragment.A0 = state
                Handler(Looper.getMainLooper())
                return Unit
            }
            11 -> {
                result.throwOnFailure()
                val activity = y as GameActivity
                val songs = z as ArrayList<*>
                f1.l_2(activity, 1)
                val editor = f1.l_2.sharedPref.edit()
                editor.putBoolean("addSong", true)
                editor.apply()
                // The event is sticky, so a subscriber that registers later still receives the
                // song list.
                EventBus.getDefault().postSticky(songs)
                return Unit
            }
            12 -> {
                result.throwOnFailure()
                val current = y as z0.f1_2
                // True only for a d_2 whose a is at most the other's a. For example, 3 against 5
                // gives true and 5 against 3 gives false.
                return current is z0.d_2 && current.a <= (z as z0.f1_2).a
            }
            else -> {
                result.throwOnFailure()
                y as CoroutineScope
                throw NullPointerException()
            }
        }
    }
}
