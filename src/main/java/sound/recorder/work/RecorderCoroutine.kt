package sound.recorder.work

import android.util.Log
import app.ads.BaseApplication
import app.coroutines.SuspendTaskDispatcher
import app.core.SoundBank
import services.Settings
import brinolin.android.game.percussion.GameApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs one of several suspending tasks, chosen by [kind], against [receiver].
 */
class RecorderCoroutine(
	val receiver: Any?,
	val kind: Int,
) {
	/**
	 * The receiver must be the type its kind casts to, or a ClassCastException is thrown; a kind
	 * without a branch throws IllegalArgumentException.
	 */
	suspend fun run(): Any? =
		when (kind) {
			5 -> (receiver as Flow<*>).collect()
			7 ->
				run {
					val arg1 = receiver as GameApp
					val lemur = Settings(24)
					GameApp.settings = lemur
					GameApp.runStartupTask(arg1)
					val soundOn = GameApp.soundOn
					try {
						SoundBank.initSounds(arg1)
					} catch (e: Exception) {
						Log.e("GameApp", "Error initializing AudioEngine", e)
					}
					// The sounds are set up: activities created from now on start with sound on.
					withContext(Dispatchers.Main) { GameApp.soundOn = true }
					Unit
				}
			8 ->
				run {
					val arg1 = receiver as BaseApplication
					val instance = BaseApplication.instance
					coroutineScope(
						SuspendTaskDispatcher(
							arg1,
							null,
							19,
						),
					)
					Unit
				}
			// Kinds 2 (recordings list), 3 (video list) and 4 (recording widget) join with their screens.
			else -> throw IllegalArgumentException("RecorderCoroutine kind $kind")
		}
}
