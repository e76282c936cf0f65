/*
 * Holds the coroutine bodies for several screens in one suspend lambda class: showing a Firebase
 * message as a notification, deleting and searching saved recordings, presenting a video response
 * or its error, loading the recording widget's preferences and saved state, and announcing added
 * songs. A caller constructs it with a kind in x, a receiver in y and an argument in z. The
 * coroutine machinery then calls invoke, which goes through create to a fresh copy and runs
 * invokeSuspend on that copy. Every body casts y and z to the types its kind expects. None of the
 * bodies suspends, so each runs to its end inside one invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package androidx.lifecycle

import android.app.NotificationChannel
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
import androidx.recyclerview.widget.RecyclerView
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
import androidx.room.util.performBlocking
import app.recording.DeleteAudioRecordsFunction
import sound.recorder.widget.ui.fragment.FragmentListRecord
import sound.recorder.widget.ui.fragment.FragmentVideo
import app.http.HeaderBuilder
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
import widget.RecordingWidgetState
import prefs.PrefsHolder
import sound.recorder.widget.notification.FirebaseMessageReceiver

/**
 * One suspend lambda class carries fourteen bodies. x picks which one create, invoke and
 * invokeSuspend run, so all three must stay in step when a case is added or renumbered.
 */
class ScreenCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * The kind, fixed at construction and carried unchanged into every copy that create makes, so
     * it decides which body each copy runs.
     */
    @JvmField
    val x: Int

    /**
     * The receiver, which the body casts to an activity, fragment or message depending on x; it is
     * null when the two-argument constructor was used.
     */
    @JvmField
    var y: Any?

    @JvmField
    val z: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        // Arguments come in receiver, argument order and are kept as y and z; super gets arity 2
        // to match Function2.
        x = classId
        y = receiver
        z = argument
    }

    /**
     * Same as above but with no receiver, so any body that reads y would get null.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        x = classId
        y = null
        z = argument
    }

    constructor(block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        // Wraps another suspend lambda under kind 5 and keeps it in z; the cast throws
        // ClassCastException if block is not a SuspendLambda.
        x = 5
        y = null
        z = block as SuspendLambda
    }

    /**
     * Each call returns a fresh copy, so one ScreenCoroutine can be started many times without sharing state.
     * Cases 0-3, 5 and 12 store the incoming value in y. Cases 4 and 6-11 keep the y given at
     * construction. Any x above 12 is handled as 13.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only the static type changes; the same completion object goes to the copy.
        val continuation = completion as Continuation<Any?>
        // Each kind rebuilds itself from its own y and z with the new completion, and value, the
        // scope, is not kept. For example, a kind-7 instance holding a fragment and the query
        // "%drum%" yields a new kind-7 instance with the same fragment and query. A y or z of the
        // wrong type fails here with ClassCastException.
        when (x) {
            4 -> return ScreenCoroutine(y as RemoteMessage, z as FirebaseMessageReceiver, continuation, 4)
            6 -> return ScreenCoroutine(y as FragmentListRecord, z as ArrayList<*>, continuation, 6)
            7 -> return ScreenCoroutine(y as FragmentListRecord, z as String, continuation, 7)
            8 -> return ScreenCoroutine(y as FragmentVideo, z as HeaderBuilder, continuation, 8)
            9 -> return ScreenCoroutine(y as FragmentVideo, z as Exception, continuation, 9)
            10 -> return ScreenCoroutine(y as VoiceRecordFragmentHorizontalZaif, z as Context, continuation, 10)
            11 -> return ScreenCoroutine(y as GameActivity, z as ArrayList<*>, continuation, 11)
            else -> throw IllegalArgumentException("ScreenCoroutine kind $x")
        }
    }

    /**
     * p1 is cast to the receiver type each case expects, and a wrong type throws before any body
     * runs. Cases 0, 4, 6, 7 and 9-11 discard the body's result and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // All branches build a fresh copy through create and run its body at once with a
        // successful Unit. The body therefore executes synchronously on the caller's thread before
        // invoke returns.
        when (x) {
            4 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            6 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            7 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            // Only kind 8 passes the body's own result back: null when the fragment has no video
            // adapter, otherwise Unit.
            8 -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine).invokeSuspend(Result.success(Unit))
            9 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            10 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            11 -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            else -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as ScreenCoroutine).invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }
        }
    }

    /**
     * Each case starts with throwOnFailure, so a failed result is rethrown before the body touches
     * y or z.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (x) {
            4 -> {
                result.throwOnFailure()
                val message = y as RemoteMessage
                val data = message.data
                // A message with neither a data payload nor a notification posts nothing. A
                // missing title or body becomes the text "null", because toString is called on a
                // nullable value.
                if (!data.isEmpty() || message.notification != null) {
                    // The service supplies the channel id, which is used both for the builder and
                    // for the channel created below.
                    val service = z as FirebaseMessageReceiver
                    val title = message.notification?.title.toString()
                    val body = message.notification?.body.toString()
                    val channelId = service.defaultChannelId
                    // Anything thrown while building or posting the notification is caught and
                    // logged, so a failing message never escapes to the messaging service; the
                    // body still returns Unit.
                    try {
                        val intent = Intent(service, GameActivity::class.java)
                        intent.addFlags(67108864)
                        val sdkInt = Build.VERSION.SDK_INT
                        // Request code 0 with the same GameActivity intent means every message
                        // resolves to the same PendingIntent, so tapping any of these
                        // notifications opens GameActivity the same way.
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
                            // The channel id doubles as its user-visible name. Creating a channel
                            // whose id already exists does not add a second one, so running this
                            // on every message is harmless.
                            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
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
            6 -> {
                result.throwOnFailure()
                val fragment = y as FragmentListRecord
                // The DAO carries its RoomDatabase, so the delete runs on the same database that
                // the DAO's queries use.
                val dao = fragment.db.recordDao()
                val records = z as ArrayList<Any?>
                // The database call finishes before the list check below runs.
                performBlocking(dao.database, false, true, DeleteAudioRecordsFunction(dao, records))
                // An empty list is handled in a main-scope coroutine. Otherwise the update is
                // posted to the UI thread, and it is dropped when no activity is attached.
                if (fragment.audioRecords.isEmpty()) {
                    MainScope().launch(block = e2.RecordListRefreshBlock(fragment, null, 2) as suspend CoroutineScope.() -> Unit)
                } else {
                    fragment.activity?.runOnUiThread(jf.RecordListRefresh(fragment, 0))
                }
                return Unit
            }
            7 -> {
                result.throwOnFailure()
                val fragment = y as FragmentListRecord
                val dao = fragment.db.recordDao()
                // query goes to the LIKE clause unchanged, so any wildcards must already be in it.
                // For example, "drum" matches only a file named drum (ignoring ASCII case), while
                // "%drum%" matches any name containing drum.
                val query = z as String
                // audioRecords is replaced before the UI callback reads it. The callback is
                // dropped when no activity is attached.
                fragment.audioRecords = dao.searchDatabase(query)
                fragment.activity?.runOnUiThread(jf.RecordListRefresh(fragment, 1))
                return Unit
            }
            8 -> {
                result.throwOnFailure()
                val fragment = y as FragmentVideo
                (fragment.binding.progressBar as ProgressBar).visibility = 8
                val response = z as HeaderBuilder
                try {
                    // An empty response shows "No Data" and leaves videoList and the list view
                    // as they were. Exceptions raised while filling the list are logged and do
                    // not propagate.
                    if (response.items.isEmpty()) {
                        fragment.showMessage(4, "No Data")
                    } else {
                        // A new list each time means results never pile up on an earlier response.
                        fragment.videoList = ArrayList()
                        // videoList is still empty when showVideos is called; the items are copied
                        // into it just after.
                        fragment.showVideos(response)
                        val size = response.items.size
                        // Items are copied one by one in response order; with three items, indices
                        // 0, 1 and 2 land in that order in videoList.
                        for (i in 0 until size) {
                            fragment.videoList.add(response.items[i])
                        }
                        (fragment.binding.recyclerView as RecyclerView).visibility = 0
                    }
                } catch (e: Exception) {
                    fragment.logResponse(e.message.toString())
                }
                // Returns null only when no adapter is set.
                val adapter = fragment.videoAdapter
                // This runs after every outcome, including an empty response or a caught
                // exception, so the adapter redraws from whatever data it already holds.
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    return Unit
                }
                return null
            }
            9 -> {
                result.throwOnFailure()
                (y as FragmentVideo).showMessage("Error: " + (z as Exception).message)
                return Unit
            }
            10 -> {
                result.throwOnFailure()
                val fragment = y as VoiceRecordFragmentHorizontalZaif
                val context = z as Context
                // The holder is built from context before its sharedPref is read on the next
                // lines; keep that order when moving them.
                fragment.dataSession = PrefsHolder(context, 1)
                fragment.preferences = PrefsHolder.sharedPref
                brinolin.android.game.percussion.R()
                // Both volumes default to 1.0 when never stored.
                fragment.playbackVolume = PrefsHolder.sharedPref.getFloat("volumeMusic", 1.0f)
                brinolin.android.game.percussion.R()
                fragment.soundVolume = PrefsHolder.sharedPref.getFloat("volumeAudio", 1.0f)
                // Widget state lives in its own preferences file, separate from the volumes read
                // through PrefsHolder.
                val prefs = context.getSharedPreferences("recordingWidget", 0)
                val gson = Gson()
                // The saved state is JSON stored under "recordingWidget". A missing key leaves
                // recordingWidget null.
                val stateJson = prefs.getString("recordingWidget", null)
                var state: RecordingWidgetState? = null
                if (stateJson != null) {
                    // Malformed JSON makes Gson throw, and nothing here catches it, so the body
                    // fails before recordingWidget is assigned.
                    state = gson.fromJson(stateJson, RecordingWidgetState::class.java)
                }
                fragment.recordingWidget = state
                Handler(Looper.getMainLooper())
                return Unit
            }
            11 -> {
                result.throwOnFailure()
                val activity = y as GameActivity
                val songs = z as ArrayList<*>
                // As in kind 10, the holder is built from the activity before its sharedPref is
                // edited.
                PrefsHolder(activity, 1)
                val editor = PrefsHolder.sharedPref.edit()
                editor.putBoolean("addSong", true)
                // apply writes to disk in the background, but the new value is already visible to
                // readers of these preferences when the event below is posted.
                editor.apply()
                // The event is sticky, so a subscriber that registers later still receives the
                // song list.
                EventBus.getDefault().postSticky(songs)
                return Unit
            }
            else -> {
                result.throwOnFailure()
                y as CoroutineScope
                throw NullPointerException()
            }
        }
    }
}
