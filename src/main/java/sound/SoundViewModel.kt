/*
 * Exposes SoundBank's shared sound and mute LiveData and plays audio through SoundBank's sound
 * pool and media player, which outlive this ViewModel. playSound looks up a pool id by group and
 * sound name and plays it at SoundBank.volume; playMediaResource replaces the single shared
 * MediaPlayer.
 */
package sound

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import app.core.SoundBank

class SoundViewModel(application: Application) : AndroidViewModel(application) {

    val soundsLive = SoundBank.soundIdLiveDataAlias
    val volumeLive = SoundBank.mutedLiveDataAlias

    companion object {
        @JvmStatic
        fun playSound(groupName: String, soundName: String) {
            // Sounds play only when this value is true; false or null skips playback.
            if ( SoundBank.mutedLiveDataAlias.value == true) {
                val id = SoundBank.soundGroups[groupName]?.get(soundName)
                if (id != null) {
                    // Equal left and right volume, priority 1, loop 0 for a single play and rate
                    // 1.0 for normal speed.
                    id.let { SoundBank.soundPool?.play(it, SoundBank.volume, SoundBank.volume, 1, 0, 1.0f)  }
                }
            }
        }

        fun setVolume(value: Float?){
            // A null value leaves the current volume unchanged.
            value?.let { SoundBank.volume = it }
        }
    }

    override fun onCleared() {
        // DO NOT release SoundBank.mediaPlayer!!
    }
    fun playMediaResource(resId: Int) {
        val context = getApplication<Application>()
        try {
            // Releasing the previous player first keeps only one alive; if create returns null,
            // mediaPlayer stays null.
            SoundBank.mediaPlayer?.release()
            SoundBank.mediaPlayer = MediaPlayer.create(context, resId)?.apply {
                start()
            }
        } catch (e: Exception) {
            // Playback failures are ignored
        }
    }

}
