/*
 * Keeps one MediaPlayer for the song list in a process-wide object: setPlaylist copies three
 * parallel lists from the fragment, playAudio releases any old player and starts the chosen song,
 * and completion moves along a shuffled order. State goes to the view model with setValue, so
 * calls belong on the main thread, including the position update every half second.
 */
package sound.recorder.widget.ui.fragment

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import prefs.PrefsHolder
import recorder.MasterViewModel

/** The song list's player, shared by the list and its controls. */
fun playerService(): PlayerService = PlayerService

/**
 * Plays the song list: a bundled song (empty file path) from its raw resource, a device song from
 * its file. The state goes to the view model's song LiveData; a finished song is followed by the
 * next one in shuffledIndices.
 */
object PlayerService {
    lateinit var mediaPlayer: MediaPlayer
    var currentIndex = 0
    var shuffledIndices: List<Int>? = null

    /**
     * The application context is kept, not the fragment, since this object outlives the screen.
     */
    private var context: Context? = null
    private var viewModel: MasterViewModel? = null
    private val titles = ArrayList<String>()
    private val names = ArrayList<String>()
    private val files = ArrayList<String>()
    private val handler = Handler(Looper.getMainLooper())
    private val progress = object : Runnable {
        override fun run() {
            if (!::mediaPlayer.isInitialized || !mediaPlayer.isPlaying) return
            viewModel?.songPosition?.value = mediaPlayer.currentPosition
            handler.postDelayed(this, 500)
        }
    }

    /** The list's songs, by index: titles, names (raw resources) and file paths. */
    fun setPlaylist(fragment: FragmentListSong) {
        context = fragment.requireContext().applicationContext
        viewModel = fragment.getViewModel()
        titles.clear(); titles.addAll(fragment.songTitles)
        names.clear(); names.addAll(fragment.songList)
        files.clear(); files.addAll(fragment.songFiles)
        // Cleared so the next playAudio shuffles for the new list.
        shuffledIndices = null
    }

    fun playAudio(index: Int) {
        val context = context ?: return
        val model = viewModel ?: return
        // Plays nothing before setPlaylist or for an index outside the list.
        if (index !in titles.indices) return
        // Reshuffles when the list size has changed: for six songs, a random order of 0 to 5.
        if (shuffledIndices?.size != titles.size) shuffledIndices = titles.indices.shuffled()
        currentIndex = index
        release()
        try {
            val player = if (files[index].isEmpty()) {
                // An unknown name gives resource id 0, create then returns null, and the calls
                // below fail into the catch.
                MediaPlayer.create(context, context.resources.getIdentifier(names[index], "raw", context.packageName))
            } else {
                MediaPlayer().apply { setDataSource(files[index]); prepare() }
            }
            // The saved music volume, 1 when none was saved, applies to each new player.
            val volume = PrefsHolder(context, 1).prefs.getFloat("volumeMusic", 1f)
            player.setVolume(volume, volume)
            player.setOnCompletionListener { playNext() }
            player.start()
            mediaPlayer = player
            model.songTitle.value = titles[index]
            model.songDuration.value = player.duration
            model.songPosition.value = 0
            model.isPlaying.value = true
            model.showPlayer.value = true
            handler.post(progress)
        } catch (e: Exception) {
            model.errorMessage.value = e.message ?: "Cannot play ${titles[index]}"
            model.isPlaying.value = false
        }
    }

    private fun playNext() {
        val order = shuffledIndices ?: return
        // Next in the shuffled order, wrapping: with order [2, 0, 1] and current 0 it plays 1, and
        // from 1 it wraps to 2. An index missing from the order gives -1 + 1, so the first entry.
        playAudio(order[(order.indexOf(currentIndex) + 1) % order.size])
    }

    fun pause() {
        // Does nothing before the first song or when already paused.
        if (!::mediaPlayer.isInitialized || !mediaPlayer.isPlaying) return
        mediaPlayer.pause()
        handler.removeCallbacks(progress)
        viewModel?.isPlaying?.value = false
    }

    fun stop() {
        if (!::mediaPlayer.isInitialized) return
        release()
        viewModel?.songPosition?.value = 0
        viewModel?.isPlaying?.value = false
    }

    /** The music volume from the volume dialog, 0 to 1. */
    fun setVolume(volume: Float) {
        // Only the current player changes; the next song reads the saved volume again.
        if (::mediaPlayer.isInitialized) mediaPlayer.setVolume(volume, volume)
    }

    private fun release() {
        handler.removeCallbacks(progress)
        if (::mediaPlayer.isInitialized) {
            // Detached first, so the old player can no longer start the next song.
            mediaPlayer.setOnCompletionListener(null)
            mediaPlayer.release()
        }
    }
}
