/*
 * Passes its arguments to StartSession through a system property, runs that class with JUnit, and
 * prints any failures to standard error.
 */
package brinolin.host

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command: boots the app under Robolectric (its host here), as Android does, and runs
 * the steps given as arguments (see StartSession). Run through `mvn exec:java -Dexec.args="…"`.
 */
fun main(args: Array<String>) {
    // Robolectric loads the session in its own class loader, so the steps travel as a property.
    System.setProperty("brinolin.start", args.joinToString("\n"))
    val result = JUnitCore.runClasses(StartSession::class.java)
    for (failure in result.failures) {
        System.err.println(failure.message)
        System.err.println(failure.trace)
    }
    // The exit status is 0 only when the session passed, so a calling script can detect a failed
    // run.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
