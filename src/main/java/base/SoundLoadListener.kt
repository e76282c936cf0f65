package base

import android.media.SoundPool
import brinolin.android.game.percussion.ExpertActivity

/** The older screens' sample loads: kind 1 reports to ExpertActivity. */
class SoundLoadListener(private val kind: Int, private val owner: Any) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        ExpertActivity.onSoundLoaded(owner as ExpertActivity, pool, sampleId, status)
    }
}
