/*
 * Implemented by a fragment that handles the back press itself, such as the song viewer.
 */
package fileviewer

/** A fragment that takes the back press while it is open. */
interface BackPressHandler {
    fun onBackPressed()
}
