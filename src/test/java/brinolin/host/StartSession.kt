/*
 * Boots the app under Robolectric and plays a script of steps against it, printing what each step
 * caused. run reads the script from the brinolin.start property and picks the launch intent from
 * the -- options. For each remaining step it calls step, which acts, runs the looper for 300 ms,
 * reconciles the activity stack in follow and reports device events in device. stack and shown are
 * parallel lists of equal length, the controllers and the activity last seen for each. The *Seen
 * fields hold what was already reported, so each event prints once.
 */
package brinolin.host

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.WindowManagerGlobal
import android.webkit.MimeTypeMap
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import recorder.MasterViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * One run of the app for the start command. Arguments, done in order:
 * `--activity=CLASS` starts that activity by an explicit intent instead of the launcher;
 * `--fragment=CLASS` shows that fragment alone in an activity, or adds it to the `--activity`;
 * `--view=CLASS` shows a view of that class alone in an activity; `--songs=DIR` makes each audio
 * file in DIR a song of the device's MediaStore;
 * `tap:X` (touch down and up), `longpress:X` (X: an id, or else the text a view shows),
 * `type:ID=TEXT`, `back`, `allow` or `deny` (the answer to the last permission request),
 * `push:TITLE=BODY` (a push message to the app's messaging service), `wait:MS`, `print`,
 * `shot:FILE.png`. The screen is printed and a screenshot written (target/screen.png) at the end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the open activities, oldest first; current is the top one's activity, so
     * stack must not be empty once run has called open.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val shown = ArrayList<Activity>()
    private val current get() = stack.last().get()
    /**
     * toastsSeen and notificationsSeen are counts already reported; device prints only what lies
     * beyond them.
     */
    private var toastsSeen = 0
    /**
     * Playback count per pool and sound, keyed by the pool's identity hash and the raw id; pool
     * hash 17 with raw id 5 gives the key 17:5.
     */
    private val soundsSeen = HashMap<String, Int>()
    private var playersSeen = 0
    /**
     * The last recorder line printed; a new line appears only when the state or output path
     * changes.
     */
    private var recorderSeen = ""
    private var notificationsSeen = 0

    @Test
    fun run() {
        // Blank lines are dropped, so an empty property runs no steps and gives only the final
        // print and screenshot.
        val arguments = System.getProperty("brinolin.start", "").split("\n").filter { it.isNotBlank() }
        Host.setUp()
        // Only the first occurrence of each option counts.
        val start = arguments.firstOrNull { it.startsWith("--activity=") }?.substringAfter("=")
        val fragment = arguments.firstOrNull { it.startsWith("--fragment=") }?.substringAfter("=")
        val view = arguments.firstOrNull { it.startsWith("--view=") }?.substringAfter("=")
        // A missing directory makes listFiles return null and adds nothing. Sorting adds songs in
        // path order. Only extensions that map to an audio/ MIME type count, so My Rhythm.mp3
        // becomes My Rhythm while notes.txt is skipped.
        arguments.firstOrNull { it.startsWith("--songs=") }?.let { File(it.substringAfter("=")).listFiles() }?.sorted()?.forEach {
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension.lowercase())
            if (type?.startsWith("audio/") == true) Host.deviceSongs.add(it.nameWithoutExtension to it.absolutePath)
        }
        // --activity wins over --fragment and --view; with both --activity and --fragment, the
        // fragment is added after the activity opens.
        val intent = when {
            start != null -> Intent().setClassName(app, start)
            fragment != null -> Intent(app, FragmentHostActivity::class.java).putExtra(FragmentHostActivity.FRAGMENT, fragment)
            view != null -> Intent(app, FragmentHostActivity::class.java).putExtra(FragmentHostActivity.VIEW, view)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        open(intent)
        // The fragment needs a public no-argument constructor; commitNow adds it before the first
        // wait.
        if (start != null && fragment != null) (current as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, Class.forName(fragment).getDeclaredConstructor().newInstance() as Fragment).commitNow()
        // Gives startup time before the script and runs follow and device once, so their output
        // comes before the first step marker.
        step("wait:3000")
        // The options were used above; every other argument is echoed with a > prefix before it
        // runs, and tests search the output after these markers.
        for (argument in arguments.filterNot { it.startsWith("--") }) {
            println("> $argument")
            step(argument)
        }
        print()
        shot("target/screen.png")
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
        shown.add(current)
    }

    private fun step(argument: String) {
        // The step's operand: btnOk for tap:btnOk, title for type:title=Rhythm, 1000 for
        // wait:1000.
        val name = argument.substringAfter(":").substringBefore("=")
        try {
            act(argument, name)
        } catch (e: IllegalArgumentException) {
            println(e.message)
        }
        // Every step, print included, is followed by 300 ms of run time, so posted work lands
        // before the stack and device are checked.
        Host.run(current, 300)
        follow()
        device()
    }

    private fun act(argument: String, name: String) {
        when {
            argument.startsWith("tap:") -> Host.touch(find(name))
            // The long press goes to the nearest long-clickable view up the parent chain, since a
            // view found by its text may sit inside the row that handles it; if there is none, the
            // view itself gets it.
            argument.startsWith("longpress:") -> find(name).let { view ->
                (generateSequence(view) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: view).performLongClick()
            }
            // The text is everything after the first =, so it may itself contain =; a view that
            // isn't an EditText makes the cast throw.
            argument.startsWith("type:") -> (find(name) as EditText).setText(argument.substringAfter("="))
            argument == "back" -> current.onBackPressed()
            argument == "allow" || argument == "deny" -> Host.answerPermission(current, argument == "allow")
            // A non-numeric duration throws NumberFormatException, an IllegalArgumentException, so
            // step prints it and continues.
            argument.startsWith("wait:") -> Host.run(current, name.toLong())
            argument == "print" -> print()
            argument.startsWith("shot:") -> shot(name)
            argument.startsWith("push:") -> push(name, argument.substringAfter("="))
            else -> println("unknown step: $argument")
        }
    }

    /** Hands the app's messaging service a notification message, as Firebase does, and waits for its work. */
    private fun push(title: String, body: String) {
        // The service class is the one in the app's package that answers the messaging event;
        // single throws if there are none or several.
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val type = Class.forName(app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name)
        val service = Robolectric.buildService(type.asSubclass(FirebaseMessagingService::class.java)).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", title)
            putString("gcm.notification.body", body)
        }))
        // Polls in 20 ms sleeps for up to 3000 ms until a notification beyond those already
        // reported exists; giving up is not an error, and device then prints nothing.
        val end = System.currentTimeMillis() + 3000
        while (notifications().size <= notificationsSeen && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Follows activities the app started in its own package, recreated ones, and returns from finished ones. */
    private fun follow() {
        // A controller whose activity differs from the recorded one was recreated, for example
        // after a language change; the new instance is recorded and reported once.
        for (i in stack.indices) if (stack[i].get() !== shown[i]) {
            shown[i] = stack[i].get()
            println("recreated: ${shown[i].javaClass.name}")
        }
        while (true) {
            // Drains every activity start the app asked for; starts in other packages are only
            // printed, while starts in its own package are opened and become current.
            val next = shadowOf(app).nextStartedActivity ?: break
            println("intent started: $next")
            if (next.component?.packageName == app.packageName) open(next)
        }
        // Pops finished activities while more than one remains and destroys them, so their windows
        // leave the list dialogs reads; the bottom activity is only reported.
        while (stack.size > 1 && current.isFinishing) {
            shown.removeAt(stack.size - 1)
            // As on a device, the finished activity is destroyed and its windows go.
            val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
            println("finished: ${done.javaClass.name} result=${shadowOf(done).resultCode}")
        }
        if (current.isFinishing) println("finished: ${current.javaClass.name} result=${shadowOf(current).resultCode}")
    }

    /** What the device did since the last step, as far as the host reports it. */
    private fun device() {
        // The shown count only grows, so a rise since the last step means at least one new toast,
        // though only the latest text is printed.
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsSeen) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toastsSeen = toasts
        // For each pool reachable from the current activity, compares every raw sound's playback
        // count with the stored one; each sound prints at most once per step, however often it
        // played.
        for (pool in Host.pools(Host.owners(current))) {
            for (field in brinolin.android.game.percussion.R.raw::class.java.fields) {
                val id = field.getInt(null)
                val key = "${System.identityHashCode(pool)}:$id"
                val count = shadowOf(pool).getResourcePlaybacks(id).size
                if (count > (soundsSeen[key] ?: 0)) println("sound played: raw/${field.name}")
                soundsSeen[key] = count
            }
        }
        (current as? FragmentActivity)?.let { ViewModelProvider(it)[MasterViewModel::class.java].mediaRecorder }?.let {
            val line = "recorder: state ${shadowOf(it).state} to ${shadowOf(it).outputPath}"
            if (line != recorderSeen) println(line)
            recorderSeen = line
        }
        // Each source past index playersSeen is printed once, in order.
        while (playersSeen < Host.playerSources.size) println("player source: ${Host.playerSources[playersSeen++]}")
        val posted = notifications()
        // Notifications past the reported count are new; title and text come from the standard
        // extras.
        for (n in posted.drop(notificationsSeen)) {
            println("notification: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        notificationsSeen = posted.size
    }

    /** Every dialog and popup window showing over the current activity, topmost first. */
    private fun dialogs(): List<View> {
        @Suppress("UNCHECKED_CAST")
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        // Keeps shown roots that are no open activity's decor view and whose context belongs to
        // the current activity or to none; reversing puts the last added, which is topmost, first.
        return roots.filter { root ->
            root.isShown && stack.none { it.get().window.decorView === root } && Host.activityOf(root.context).let { it == null || it === current }
        }.reversed()
    }

    private fun find(name: String): View {
        // Dialogs are searched before the activity, so a dialog's view wins over a same-id view
        // beneath it.
        val roots = dialogs() + current.window.decorView
        // The app's ids first, then the system's (button1 is a dialog's positive button).
        for (pkg in listOf(app.packageName, "android")) {
            // getIdentifier gives 0 when the name is no id in that package, as for a shown text
            // like My Rhythm.
            val id = app.resources.getIdentifier(name, "id", pkg)
            if (id == 0) continue
            for (root in roots) root.findViewById<View>(id)?.let { return it }
        }
        // Failing any id, the first shown TextView whose text equals the name exactly is used,
        // searching the roots in the same order.
        for (root in roots) showing(root, name)?.let { return it }
        throw IllegalArgumentException("no view with id or text $name on screen")
    }

    /** The visible view under [view] that shows exactly [text]. */
    private fun showing(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { showing(view.getChildAt(it), text) }
        else -> null
    }

    private fun print() {
        println("activity: ${current.javaClass.name}")
        if (current is FragmentActivity) {
            for (f in Host.owners(current).drop(1)) {
                if (f is androidx.fragment.app.Fragment && f.isVisible) println("fragment: ${f.javaClass.name}")
            }
        }
        printView(current.window.decorView, "  ")
        for (root in dialogs()) {
            println("dialog:")
            printView(root, "  ")
        }
        ShadowToast.getTextOfLatestToast()?.let { println("latest toast: $it") }
    }

    private fun printView(view: View, indent: String) {
        if (!view.isShown) return
        // Only ids with a non-zero top byte are resource ids with entry names; generated ids and
        // names that fail to resolve print as -.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()
        // A view prints only with an id name or non-empty text, but its children are visited
        // either way; an empty TextView with an id prints empty quotes.
        if (id != null || !text.isNullOrEmpty()) {
            println("$indent${id ?: "-"} ${view.javaClass.simpleName}" + (if (text != null) " \"$text\"" else ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    private fun shot(path: String) {
        val root = current.window.decorView
        // Before layout the decor view can be 0 by 0; the one-pixel minimum keeps createBitmap
        // from getting a zero size.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(path).absoluteFile.parentFile?.mkdirs()
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $path")
    }
}
