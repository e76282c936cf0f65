package player

import android.media.MediaPlayer
import android.view.View
import brinolin.android.game.percussion.BeginnerActivity
import brinolin.android.game.percussion.ExpertActivity

/** The older screens' music button: kind 3 pauses BeginnerActivity's song, 4 ExpertActivity's. */
class MusicClickListener(private val player: MediaPlayer, private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> BeginnerActivity.onMusicClickBody(player, owner as BeginnerActivity, view)
            else -> ExpertActivity.onMusicClick(player, owner as ExpertActivity, view)
        }
    }
}
