/*
 * Forwards a music button tap to the static handler of the screen that owns the player, chosen by
 * kind. The owner is cast to that screen's class, so a kind paired with another owner type throws
 * ClassCastException. Any kind besides 3, 5 and 7 goes to ExpertActivity.
 */
package player

import android.media.MediaPlayer
import android.view.View
import brinolin.android.game.percussion.BeginnerActivity
import brinolin.android.game.percussion.ExpertActivity
import brinolin.android.game.percussion.MiddleActivity
import brinolin.android.game.percussion.fragment.ExpertFragment

/** The older screens' music button: kind 3 pauses BeginnerActivity's song, 4 ExpertActivity's, 5 MiddleActivity's, 7 ExpertFragment's. */
class MusicClickListener(private val player: MediaPlayer, private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> BeginnerActivity.onMusicClickBody(player, owner as BeginnerActivity, view)
            5 -> MiddleActivity.musicDiscClicked(player, owner as MiddleActivity, view)
            7 -> ExpertFragment.handleMusicClick(player, owner as ExpertFragment, view)
            else -> ExpertActivity.onMusicClick(player, owner as ExpertActivity, view)
        }
    }
}
