package player

import android.media.MediaPlayer
import android.view.View
import brinolin.android.game.percussion.ExpertActivity

/** The older screens' music button: kind 4 pauses ExpertActivity's song. */
class MusicClickListener(private val player: MediaPlayer, private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        ExpertActivity.onMusicClick(player, owner as ExpertActivity, view)
    }
}
