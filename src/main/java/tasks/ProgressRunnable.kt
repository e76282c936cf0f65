/*
 * Keeps the player's seek bar in step with playback by reposting itself on the widget's handler
 * every update interval.
 */
package tasks

import android.widget.SeekBar
import sound.recorder.widget.ui.activity.PlayerActivityWidget

/** Kind 21: the player's seek bar follows the playback position while it plays. */
class ProgressRunnable(private val widget: PlayerActivityWidget, private val kind: Int) : Runnable {
    override fun run() {
        val player = widget.mediaPlayer
        (widget.binding.E as SeekBar).progress = player.currentPosition
        // It stops rescheduling once playback pauses or ends, so it has to be posted again to
        // resume.
        if (player.isPlaying) widget.handler.postDelayed(this, widget.updateIntervalMs)
    }
}
