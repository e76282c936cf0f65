/*
 * Once the player is prepared, it starts playback, posts the duration in milliseconds, marks the
 * player as playing and starts progress updates.
 */
package recorder

import android.media.MediaPlayer

/** Starts playback when [MediaPlayer] is ready. */
class StartOnPreparedListener(private val viewModel: MasterViewModel, private val player: MediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        player.start()
        val max = player.duration
        viewModel.playerDuration.postValue(max)
        viewModel.updatePlayerState(true, true)

        // This starts the progress updates through the view model's handler.
        viewModel.handler.post(viewModel.progressRunnable)
    }
}
