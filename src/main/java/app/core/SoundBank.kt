/*
 * Holds a process-wide SoundPool and maps each group's key names to the sound ids the pool
 * returns. initSounds builds the pool once, then loadGroup loads the raw resources for the
 * beginner and middle groups and files their ids in soundGroups. Playback state, such as volume,
 * the playing stream id and the muted flag, lives here as shared mutable fields and LiveData.
 */
package app.core

import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.lifecycle.MutableLiveData
import brinolin.android.game.percussion.R

object SoundBank {

    var soundPool: SoundPool? = null
    var mediaPlayer: MediaPlayer? = null

    val soundGroups = mutableMapOf<String, Map<String, Int>>()
    var initialized = false

    var volume = 1.0f

    var playingStreamId = 0
    val soundIdLiveData = MutableLiveData(0)
    /**
     * Both aliases hold the same LiveData object as their source, so a value set through either
     * name is seen through both.
     */
    val soundIdLiveDataAlias = soundIdLiveData

    val mutedLiveData = MutableLiveData(false)
    val mutedLiveDataAlias = mutedLiveData

    // Number of sounds requested from the pool so far
    var loadedCount: Int = 0

    fun initSounds(context: Context) {
        // The flag is set before any load, so a second call returns at once even while loads are
        // still pending.
        if (initialized) return
        initialized = true

        // At most 15 streams can play at the same time.
        val pool = SoundPool.Builder().setMaxStreams(15).build()
        // Loads finish asynchronously and are reported to SoundLoadListener.
        pool.setOnLoadCompleteListener(SoundLoadListener())
        soundPool = pool

        // Several resources appear in both groups, for example R.raw.dum as beginner1 and middle1;
        // each load call gets its own sound id.
        val beginnerGroup = listOf(
            "beginner1" to R.raw.dum,
            "beginner2" to R.raw.ka,
            "beginner3" to R.raw.roll,
            "beginner4" to R.raw.dek,
            "beginner5" to R.raw.tak,
            "beginner6" to R.raw.roll2,
            "beginner7" to R.raw.slap,
            "beginner8" to R.raw.ka2,
            "beginner9" to R.raw.ka_close,
            "beginner10" to R.raw.uo1,
            "beginner11" to R.raw.uo2,
            "beginner12" to R.raw.dum2
        )

        val middleGroup = listOf(
            "middle1" to R.raw.dum,
            "middle2" to R.raw.ka,
            "middle3" to R.raw.roll,
            "middle4" to R.raw.roll2,
            "middle5" to R.raw.slap,
            "middle6" to R.raw.uo1,
            "middle7" to R.raw.uo2,
            "middle8" to R.raw.uo3,
            "middle9" to R.raw.uo4,
            "middle10" to R.raw.tak,
            "middle11" to R.raw.dum2,
            "middle12" to R.raw.dek,
            "middle13" to R.raw.ka_super,
            "middle14" to R.raw.ka_close,
            "middle15" to R.raw.ka2,
            "middle16" to R.raw.tek
        )

        // After both calls loadedCount is 12 + 16 = 28.
        loadGroup(context, "beginner", beginnerGroup)
        loadGroup(context, "middle", middleGroup)
    }

    fun loadGroup(context: Context, name: String, map: List<Pair<String, Int>>) {
        val out = mutableMapOf<String, Int>()
        // Added from the list size before loading, so a key repeated within a list still counts
        // though the map keeps only its last id.
        loadedCount += map.size
        for ((k, v) in map) {
            // soundPool must already be set, so calling loadGroup before initSounds throws
            // NullPointerException; 1 is the load priority argument.
            out[k] = soundPool!!.load(context, v, 1)
        }
        // A group with the same name replaces the earlier map.
        soundGroups[name] = out
    }
}
