/*
 * Runs StartSession in this process with given step lists and checks the console text it prints.
 * The cases cover recordings picked and deleted by name, dialogs above a bottom sheet, steps that
 * continue after a recreation, device songs and push notifications. start passes the steps through
 * the same property the start command uses and captures System.out for the run. The After hook
 * clears the property so one test's steps cannot leak into the next.
 */
package brinolin.host

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The start command's steps, as a user gives them: what a run prints. */
@RunWith(RobolectricTestRunner::class)
class StartCommandTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * System.out is restored in finally, so output after a failed run still reaches the console.
     */
    private fun start(vararg steps: String): String {
        System.setProperty("brinolin.start", steps.joinToString("\n"))
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            StartSession().run()
        } finally {
            System.setOut(console)
        }
        return out.toString()
    }

    @After
    fun clear() {
        System.clearProperty("brinolin.start")
    }

    /**
     * Passes only when then occurs after the first occurrence of first; the whole output becomes
     * the failure message.
     */
    private fun assertAfter(output: String, first: String, then: String) {
        val at = output.indexOf(first)
        assertTrue(output, at >= 0 && output.indexOf(then, at) > at)
    }

    @Test
    fun recordingsAreTappedAndLongPressedByTheirNames() {
        // The two recordings are named first and second through filenameInput; later steps tap and
        // long-press them by that shown text.
        val output = start("allow", "tap:btn_beginner", "wait:1000",
            "tap:ivRecord", "allow", "tap:button1", "wait:1500", "tap:ivDone", "type:filenameInput=first", "tap:okBtn", "wait:1000",
            "tap:ivRecord", "tap:button1", "wait:1500", "tap:ivDone", "type:filenameInput=second", "tap:okBtn", "wait:1000",
            "tap:ivListRecord", "wait:1000", "tap:second", "back", "longpress:first", "tap:btnDelete", "print")
        assertAfter(output, "> tap:second", "player source: ")
        assertTrue(output, Regex("player source: .*/recordings/second.mp3").containsMatchIn(output))
        // Only the text after the last print step is searched, so earlier screens cannot satisfy
        // the check.
        val screen = output.substringAfterLast("> print")
        assertTrue(screen, screen.contains("filename MaterialTextView \"second\"") && !screen.contains("\"first\""))
        // The finished player's window went with it.
        assertTrue(screen, !screen.contains("tvFilename"))
    }

    @Test
    fun aDismissedDialogLeavesTheSheetUnderItReachable() {
        val output = start("--fragment=app.notes.NotesBottomSheet", "tap:fab", "type:title=Rhythm", "type:note=dum tak",
            "tap:button1", "tap:Rhythm", "tap:Edit note", "print")
        val screen = output.substringAfterLast("> print")
        // Topmost first: the note menu's edit dialog, then the sheet.
        assertAfter(screen, "note AppCompatEditText \"dum tak\"", "tvNoteTitle MaterialTextView \"Rhythm\"")
    }

    @Test
    fun stepsGoOnInTheRecreatedActivity() {
        val output = start("tap:btnSetting", "wait:500", "tap:ll_language", "tap:English", "tap:button1", "tap:ll_language", "print")
        assertAfter(output, "recreated: brinolin.android.game.percussion.GameActivity", "alertTitle DialogTitle \"Choose\"")
    }

    @Test
    fun theDevicesSongsPlayFromTheSongList() {
        folder.newFile("My Rhythm.mp3").writeBytes(ByteArray(8))
        folder.newFile("notes.txt")
        // notes.txt has no audio MIME type, so StartSession never adds it as a song.
        val output = start("--songs=${folder.root}", "allow", "tap:btn_beginner", "wait:1000", "tap:ivSong", "allow", "wait:1000", "tap:My Rhythm")
        assertTrue(output, output.contains("player source: ${folder.root}/My Rhythm.mp3"))
        assertTrue(output, !output.contains("\"notes\""))
    }

    @Test
    fun aPushMessageShowsItsNotification() {
        assertTrue(start("push:New rhythm=Try it").contains("notification: New rhythm / Try it"))
    }
}
