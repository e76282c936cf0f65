/*
 * Builds its own title line and list in code, stacks them vertically, and fills the list from
 * TrackLoader.tracks once, at construction. A tap plays the track at the same index and keeps at
 * most one MediaPlayer alive. Detaching from the window releases that player.
 */
package common

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import brinolin.android.game.percussion.R
import recorder.TrackLoader

/** The song panel of the earlier screens: lists the registered tracks and plays the one tapped. */
class MusicDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val nowPlaying = TextView(context)
    private val list = ListView(context)
    var player: MediaPlayer? = null

    init {
        orientation = VERTICAL
        nowPlaying.setTextColor(context.getColor(R.color.text))
        addView(nowPlaying)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // map copies the titles, so tracks added to TrackLoader later do not appear until a new
        // view is built.
        list.adapter = ArrayAdapter(context, R.layout.item_simple_song, TrackLoader.tracks.map { it.title })
        list.setOnItemClickListener { _, _, position, _ -> play(position) }
    }

    fun play(position: Int) {
        // getOrNull ignores a position past the end of tracks.
        val track = TrackLoader.tracks.getOrNull(position) ?: return
        player?.release()
        // MediaPlayer.create returns null when the path cannot be opened. player then stays null,
        // but the title below is still shown.
        player = MediaPlayer.create(context, Uri.parse(track.pathRaw))?.apply { start() }
        nowPlaying.text = track.title
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
        player = null
    }
}
