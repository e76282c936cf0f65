/*
 * Implemented by a screen so the song viewer can hand it the player that is now active.
 */
package callback

import android.media.MediaPlayer

/** A screen that shows the song the file viewer plays: the player, or null when none plays. */
interface MusicCallback {
    fun onMusic(player: MediaPlayer?)
}
