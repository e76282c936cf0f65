package base

import android.media.SoundPool
import brinolin.android.game.percussion.BeginnerActivity
import brinolin.android.game.percussion.ExpertActivity

/** The older screens' sample loads: kind 0 reports to BeginnerActivity, 1 to ExpertActivity. */
class SoundLoadListener(private val kind: Int, private val owner: Any) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        when (kind) {
            0 -> BeginnerActivity.onSoundLoaded(owner as BeginnerActivity, pool, sampleId, status)
            else -> ExpertActivity.onSoundLoaded(owner as ExpertActivity, pool, sampleId, status)
        }
    }
}
