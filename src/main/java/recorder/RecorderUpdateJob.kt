/*
 * Publishes the outcome of a recorder or player action to the view model, choosing the fields by
 * stage. Stage 0 means recording stopped, 1 means paused, 2 means stopped with paused cleared, 3
 * means saved with isPaused cleared, and any other value releases the player. It assigns LiveData
 * values directly, so callers run it on the main thread.
 */
package recorder

import app.ads.BaseApplication
import brinolin.android.game.percussion.R

class RecorderUpdateJob(private val stage: Int, private val controller: MasterViewModel){

    fun run(){

        when(stage) {

            0-> {
                // After stop(): notify that recording has stopped.
                controller.playStatus.value = ResultHolder(true)
                controller.recordStatus.value = false
            }


            1->{
                // After pause(): mark recording as paused.
                controller.recordPaused.value = true
            }



            // Stage 2 reports a finished recording and clears the paused flag together, so the UI
            // does not stay paused.
            2->{

                controller.recordStopped.value = ResultHolder(true)
                controller.recordPaused.value = false
            }


            // Stage 3 shows the saved message and resets isPaused for the next recording.
            3->{
                val application = BaseApplication.instance
                controller.playStopped.value = ResultHolder(application.getString(R.string.record_saved))
                controller.isPaused = false
            }


            else->{
                // Stops and releases the playback player.
                try {
                    val player = controller.mediaPlayer
                    // A null player means nothing to release. The player state is updated only
                    // after a successful release.
                    if (player != null) {
                        player.stop()
                        player.reset()
                        player.release()
                        controller.mediaPlayer = null
                        controller.updatePlayerState(false, false)
                    }
                } catch (e: Exception) {
                    controller.logError(e.message)
                }
            }


        }


    }
}
