/*
 * Feeds songs into FragmentListSong. Device songs go through the fragment's own loader, filtered
 * by these extensions. Bundled songs are appended to its three parallel lists before the adapter
 * is built.
 */
package sound.recorder.widget.ui.fragment

import android.app.Activity
import recording.RecordingItem

/** The audio file types the song list shows. */
val allowedSongExtensions = arrayListOf("mp3", "wav", "ogg", "m4a", "aac", "flac")

/** Loads the device's songs from MediaStore into the list. */
fun loadSongList(activity: Activity, fragment: FragmentListSong) {
    fragment.loadSongs(allowedSongExtensions)
}

/** Adds the bundled songs posted at start to the list, and shows it. */
fun handleSongEvent(fragment: FragmentListSong, songs: List<RecordingItem>) {
    // The three lists grow together, so index i in each of them names the same song.
    for (song in songs) {
        fragment.songTitles.add(song.title)
        fragment.songList.add(song.fileName)
        fragment.songFiles.add(song.path)
    }
    FragmentListSong.setupListAdapter(fragment)
}
