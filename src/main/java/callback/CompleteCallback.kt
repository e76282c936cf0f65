/*
 * Lets the song viewer report the end of playback without knowing the screen's type.
 */
package callback

/** A screen told that the file viewer's song finished. */
interface CompleteCallback {
    fun onComplete()
}
