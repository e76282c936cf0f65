/*
 * Shows the names in songs as a list built in code, whose positions index straight into songs and
 * are resolved to raw resources only when tapped. play keeps one player alive, registers the
 * viewer in MusicServiceHolder and hands the player to the screen. onDestroy reports the stop,
 * frees the player and removes its own registration.
 */
package fileviewer

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import brinolin.android.game.percussion.R
import callback.CompleteCallback
import callback.StopCallback
import music.MusicCallbackHolder
import musicservice.MusicServiceHolder

/**
 * The older screens' list of bundled songs: a tap plays one and the screen shows it through
 * MusicCallbackHolder; the end of the song goes to the screen as complete. Open, it takes back:
 * back closes it, and the next back reaches the screen.
 */
class FileViewerFragment : Fragment(), BackPressHandler {
    private val songs = listOf("brinolin_sholawat", "brinolin_drums", "egym_saidi", "oriental_party", "turkis_belly", "amr_diab_asef_nemra")
    var player: MediaPlayer? = null

    /** True while a song this viewer started plays; the music button's pause clears it. */
    var isClicked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), R.layout.item_simple_song, songs)
        list.setOnItemClickListener { _, _, position, _ -> play(position) }
        return list
    }

    fun play(position: Int) {
        val context = requireContext()
        player?.release()
        // The raw id is looked up by name, so a renamed resource fails only at tap time. A null
        // player makes play return before isClicked or either callback is touched.
        val song = MediaPlayer.create(context, context.resources.getIdentifier(songs[position], "raw", context.packageName)) ?: return
        // The listener is set before start, so even a very short song reports its end. The end is
        // dropped unless the registered screen also implements CompleteCallback.
        song.setOnCompletionListener { (MusicCallbackHolder.callback as? CompleteCallback)?.onComplete() }
        song.start()
        player = song
        isClicked = true
        MusicServiceHolder.callback = this
        MusicCallbackHolder.callback?.onMusic(song)
    }

    override fun onBackPressed() {
        // commitNow removes the viewer at once, so a back press straight after this one reaches
        // the screen.
        parentFragmentManager.beginTransaction().remove(this).commitNow()
    }

    override fun onDestroy() {
        super.onDestroy()
        (MusicCallbackHolder.callback as? StopCallback)?.onStop(player?.isPlaying == true)
        // isPlaying is read just above, before release, because a released player cannot be asked.
        // The holder is cleared only while it still points here, so a newer viewer keeps its
        // registration.
        player?.release()
        player = null
        if (MusicServiceHolder.callback === this) MusicServiceHolder.callback = null
    }
}
