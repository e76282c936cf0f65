/*
 * Tracks SoundPool load completions against the count SoundBank expects and publishes progress
 * through SoundBank's LiveData.
 */
package app.core

import android.media.SoundPool

/**
 * Counts SoundBank's finished loads. Each one posts the progress in percent; the last one posts
 * true to the loaded state, which lets the pads play.
 */
class SoundLoadListener : SoundPool.OnLoadCompleteListener {
    private var finished = 0

    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        // A failed load, with a non-zero status, still counts, so progress still reaches 100.
        finished++
        val total = SoundBank.loadedCount
        // Zero expected sounds reports 100 instead of dividing by zero; with 4 sounds, the third
        // load posts 3 * 100 / 4 = 75.
        SoundBank.soundIdLiveData.postValue(if (total == 0) 100 else finished * 100 / total)
        if (finished >= total) SoundBank.mutedLiveData.postValue(true)
    }
}
