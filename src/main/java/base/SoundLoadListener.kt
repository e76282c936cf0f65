/*
 * Passes each SoundPool load-complete event, with its pool, sample id and status, to the static
 * handler of the screen that owns the pool, picked by kind. owner must be an instance of the class
 * its kind selects, or the cast throws ClassCastException.
 */
package base

import android.media.SoundPool
import brinolin.android.game.percussion.BeginnerActivity
import brinolin.android.game.percussion.ExpertActivity
import brinolin.android.game.percussion.MiddleActivity
import brinolin.android.game.percussion.fragment.ExpertFragment

/** The older screens' sample loads: kind 0 reports to BeginnerActivity, 1 to ExpertActivity, 2 to MiddleActivity, 4 to ExpertFragment. */
class SoundLoadListener(private val kind: Int, private val owner: Any) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        // Kind 1 has no branch of its own. It and any unlisted kind, such as 3, take the else
        // branch to ExpertActivity.
        when (kind) {
            0 -> BeginnerActivity.onSoundLoaded(owner as BeginnerActivity, pool, sampleId, status)
            2 -> MiddleActivity.soundLoadCompleted(owner as MiddleActivity, pool, sampleId, status)
            4 -> ExpertFragment.onSoundLoaded(owner as ExpertFragment, pool, sampleId, status)
            else -> ExpertActivity.onSoundLoaded(owner as ExpertActivity, pool, sampleId, status)
        }
    }
}
