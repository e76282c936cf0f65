/*
 * Logs each uncaught exception before passing it on.
 */
package app.ads

import android.util.Log

/** Logs an uncaught exception, then hands it to the handler that was installed before. */
class CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured when this handler is created, so it must be constructed before being installed as
     * the default; if it were built afterwards, it would capture itself and recurse.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in ${thread.name}", throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
