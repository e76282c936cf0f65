/*
 * Stands in for the device in Robolectric tests. setUp clears the shared lists and static app
 * state, installs fake MediaStore and Picasso providers, and makes every media file report a fixed
 * duration. startHome calls setUp first, so each test starts fresh. run then loops, reporting
 * finished SoundPool loads for the activity and its fragments, writing a file for a running
 * recorder, and advancing the main looper in 10 ms steps until a condition holds. touch, idle and
 * answerPermission act as the user and system would, following the activity across a recreate.
 */
package brinolin.host

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import android.database.Cursor
import android.graphics.Rect
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import app.recording.AppDatabase
import org.robolectric.shadows.ShadowMediaRecorder
import recorder.MasterViewModel
import java.io.File
import android.media.SoundPool
import android.os.Looper
import android.util.SparseIntArray
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.SoundBank
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import brinolin.android.game.percussion.fragment.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.IdentityHashMap

/**
 * The host's part of a device, which Robolectric leaves to the caller: every SoundPool load
 * finishes, and every media file decodes (ten seconds long). Used by the tests and the start
 * command alike.
 */
fun GameActivity.currentFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

object Host {
    /**
     * One frame's length, shared by the Choreographer delay in setUp and by drawFrame, so a drawn
     * frame matches what the paused Choreographer waits for.
     */
    private const val FRAME_MS = 16L
    /**
     * Keyed by pool identity and holding the sample ids already reported. A load is therefore
     * reported once, even though run calls reportLoads on every pass.
     */
    private val reported = IdentityHashMap<SoundPool, MutableSet<Int>>()
    /**
     * Each data source the media player was given, in order, filled by the provider installed in
     * setUp.
     */
    val playerSources = ArrayList<String>()

    /** The device's songs that MediaStore lists: title and file path. */
    val deviceSongs = ArrayList<Pair<String, String>>()

    /** The cursors that the device's MediaStore handed out. */
    val songCursors = ArrayList<Cursor>()

    /** The device's MediaStore: its audio table lists [deviceSongs]. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        // Projection, selection, arguments and sort order are ignored, so every query gets all of
        // deviceSongs with ids counting from 1; two songs give rows 1 and 2.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA))
            // Each cursor is kept so a test can inspect it after the app has used it.
            songCursors.add(cursor)
            deviceSongs.forEachIndexed { i, (title, path) -> cursor.addRow(arrayOf(i + 1, title, path)) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        // Writes change nothing: insert gives no uri, and delete and update report 0 rows.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Resets the state that static fields carry from one test to the next and installs the fakes.
     * startHome calls it before building the activity.
     */
    fun setUp() {
        // A device draws a frame every 16 ms, so a spinning icon takes time, not the whole run.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MS))
        // The four shared collections start empty, so no test sees another test's songs, sources,
        // cursors or reported loads.
        reported.clear()
        playerSources.clear()
        deviceSongs.clear()
        songCursors.clear()
        // Registered under MediaStore's authority, so the app's media queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // A device starts the providers that the manifest names; Picasso's gives it the app's context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "brinolin.android.game.percussion.com.squareup.picasso")
        // Each test's app is a new process: the sound bank starts empty again.
        brinolin.android.game.percussion.GameApp.soundOn = false
        SoundBank.initialized = false
        SoundBank.soundPool = null
        SoundBank.loadedCount = 0
        SoundBank.soundGroups.clear()
        SoundBank.soundIdLiveData.value = 0
        SoundBank.mutedLiveData.value = false
        // A new app gets a new files folder: the database opened for an earlier one is dropped.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Every source reports a 10 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource ->
            playerSources.add(field(source, "dataSource").toString())
            ShadowMediaPlayer.MediaInfo(10_000, 0)
        }
    }

    /** The SoundPools the app holds: SoundBank's and any in the fields of [owners]. */
    fun pools(owners: List<Any?>): List<SoundPool> {
        // SoundBank's pool comes first, when it exists.
        val found = ArrayList<SoundPool>()
        SoundBank.soundPool?.let { found.add(it) }
        for (owner in owners.filterNotNull()) {
            var type: Class<*>? = owner.javaClass
            // Walks up the class chain, so pools kept in a superclass's private fields are found
            // too.
            while (type != null && type != Any::class.java) {
                for (field in type.declaredFields) {
                    // Any field whose type is SoundPool or a subclass counts. Null fields are
                    // skipped, and a pool already found, compared by identity, is not added twice.
                    if (SoundPool::class.java.isAssignableFrom(field.type)) {
                        field.isAccessible = true
                        (field.get(owner) as SoundPool?)?.let { if (found.none { p -> p === it }) found.add(it) }
                    }
                }
                type = type.superclass
            }
        }
        return found
    }

    /** Reports each sample that a pool was asked to load, once, as a device does when it has decoded it. */
    fun reportLoads(owners: List<Any?>) {
        // Reads the shadow's private map of sample ids and its load listener. A pool without a
        // listener is skipped, so its samples are reported on a later pass once a listener exists.
        for (pool in pools(owners)) {
            val shadow = shadowOf(pool)
            val ids = field(shadow, "idToRes") as SparseIntArray
            val listener = field(shadow, "listener") as SoundPool.OnLoadCompleteListener? ?: continue
            val done = reported.getOrPut(pool) { HashSet() }
            for (i in 0 until ids.size()) {
                val id = ids.keyAt(i)
                // done.add returns false for an id seen before; status 0 is SoundPool's success
                // value.
                if (done.add(id)) listener.onLoadComplete(pool, id, 0)
            }
        }
    }

    /**
     * Only fields declared on the target's own class are found, and an inherited one throws
     * NoSuchFieldException.
     */
    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(target)

    /** The activity and its fragments, where the older screens keep their pools. */
    fun owners(activity: Activity?): List<Any?> {
        // The activity comes first. A null activity gives a list holding only null, which pools
        // filters out.
        val list = ArrayList<Any?>()
        list.add(activity)
        if (activity is FragmentActivity) collect(activity.supportFragmentManager.fragments, list)
        return list
    }

    /**
     * Depth-first: each fragment is added before its children.
     */
    private fun collect(fragments: List<Fragment>, into: MutableList<Any?>) {
        for (f in fragments) {
            into.add(f)
            collect(f.childFragmentManager.fragments, into)
        }
    }

    /** Boots the app from its launcher and waits for the home screen. */
    fun startHome(): GameActivity {
        setUp()
        val app = RuntimeEnvironment.getApplication()
        // Throws if the app has no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(GameActivity::class.java, launch).setup().get()
        // Waits up to 15 s of wall time, reporting loads meanwhile, and otherwise fails with
        // IllegalStateException.
        check(run(activity, 15000) { activity.currentFragment() is HomeFragment }) { "home screen not reached" }
        return activity
    }

    /** A finger's touch down and up on the middle of [view], through its window, then the looper runs. */
    fun touch(view: View) {
        // A finger taps what the screen shows: a pending layout is drawn with the next frame (16 ms).
        if (view.rootView.isLayoutRequested) drawFrame()
        // A row below the list's edge is scrolled into sight first, as a person does.
        if (view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)) drawFrame()
        // Both events share this down time, and the up comes 50 ms later at the same point.
        val time = SystemClock.uptimeMillis()
        // Window coordinates: a view at (100, 200) that is 80 by 40 is tapped at (140, 220).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Sent to the root view, so the event passes through the view tree and reaches whatever
        // lies on top at that point.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the click's work run for 100 ms of looper time before returning.
        idle(view.context, 100)
    }

    /** Runs the looper for one frame of the paused Choreographer (the delay set in [setUp]). */
    private fun drawFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS))

    /** The activity that [context] belongs to, if any. */
    fun activityOf(context: Context?): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { activityOf(it.baseContext) }

    /**
     * Runs the main looper for [ms] of app time. When the app's activity calls recreate(),
     * Robolectric's ActivityController asks for the new window's root before the paused
     * Choreographer has drawn its first frame and fails there; the host draws that frame and ends
     * the recreation as a device does, with the new activity focused and on top.
     */
    fun idle(context: Context?, ms: Long): Activity? {
        try {
            // Advances the looper's clock by ms and runs everything due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        } catch (e: NullPointerException) {
            // Only a NullPointerException raised from windowFocusChanged is handled; any other is
            // rethrown.
            if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e
            // The current activity's shadow holds the controller privately, and that controller
            // drives the recreation to its end.
            val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
                .get(shadowOf(activityOf(context))) as ActivityController<*>
            drawFrame()
            // Returns the recreated activity, so callers must continue with the returned one
            // rather than the one they passed in; run does so.
            return controller.windowFocusChanged(true).topActivityResumed(true).get()
        }
        // Without a recreation, the result is the activity behind context, or null if there is
        // none.
        return activityOf(context)
    }

    /** The person answers the app's last permission request. */
    fun answerPermission(activity: Activity, granted: Boolean) {
        // Nothing happens when no request is pending.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        // A grant also holds for later checkSelfPermission calls, and a denial revokes nothing
        // granted earlier.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // One result per requested permission, all granted or all denied.
        val results = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // As the system's permission screen answers: the activity then takes new requests again.
        val answer = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        // Calls Activity's private dispatchRequestPermissionsResult with the request's code, the
        // path the platform takes when its permission screen returns.
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, request.requestCode, answer)
    }

    /** A recorder that runs writes its file, as the device's microphone would. */
    fun recordAudio(activity: Activity?) {
        // Only a fragment activity has the view model read here.
        if (activity !is FragmentActivity) return
        // The recorder comes from the activity's MasterViewModel; without one there is nothing to
        // write.
        val recorder = ViewModelProvider(activity)[MasterViewModel::class.java].mediaRecorder ?: return
        val path = shadowOf(recorder).outputPath ?: return
        val file = File(path)
        // Writes 64 zero bytes only while recording and only if the file is missing, so repeated
        // passes never rewrite it.
        if (shadowOf(recorder).state == ShadowMediaRecorder.STATE_RECORDING && !file.exists()) file.writeBytes(ByteArray(64))
    }

    /** Runs the main looper and the host for up to [ms] of app time, until [done] holds. */
    fun run(activity: Activity?, ms: Long, done: () -> Boolean = { false }): Boolean {
        // The limit is measured in wall time, while each pass advances the looper by 10 ms, so the
        // looper time covered depends on how fast each pass runs.
        val end = System.currentTimeMillis() + ms
        var shown = activity
        while (System.currentTimeMillis() < end) {
            reportLoads(owners(shown))
            recordAudio(shown)
            // idle may return a recreated activity, and later passes follow it.
            shown = idle(shown, 10)
            if (done()) return true
            Thread.sleep(5)
        }
        // A last check after time runs out. With ms of 0 or less, the loop never runs and this
        // check alone decides.
        return done()
    }
}
