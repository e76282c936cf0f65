/*
 * music tells whether the song was still playing when the viewer closed.
 */
package callback

/** A screen told that the file viewer stopped its song. */
interface StopCallback {
    fun onStop(music: Boolean)
}
