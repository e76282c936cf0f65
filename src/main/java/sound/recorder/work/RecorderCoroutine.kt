package sound.recorder.work

import android.util.Log
import androidx.lifecycle.r_2
import androidx.work.CoroutineWorker
import app.ads.BaseApplication
import app.coroutines.BackgroundTask
import app.coroutines.SuspendTaskDispatcher
import app.http.HeaderBuilder
import audio.SoundBank
import com.google.android.gms.internal.ads.wv0
import config.Settings
import brinolin.android.game.percussion.GameApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import model.VideoItem
import prefs.PrefsHolder
import sound.recorder.widget.ui.fragment.FragmentListRecord
import sound.recorder.widget.ui.fragment.FragmentVideo
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
import startup.ApplicationHolder
import storage.DataHolder

/**
 * Runs one of several suspending tasks, chosen by [kind], against [receiver].
 */
class RecorderCoroutine(
	val receiver: Any?,
	val kind: Int,
) {
	/**
	 * The receiver must be the type its kind casts to, or a ClassCastException is thrown; any kind
	 * outside 0 to 9 takes the worker branch.
	 */
	suspend fun run(): Any? =
		when (kind) {
			0 -> {
				(receiver as DataSource).loader.load()
				Unit
			}
			1 -> (receiver as jd.r_2).m()
			2 ->
				run {
					val arg1 = receiver as FragmentListRecord
					withContext(Dispatchers.Default, BackgroundTask(arg1, null, 1))
					// Assigned only after the background load returns, so the adapter sees the
					// loaded records.
					arg1.audioRecorderAdapter.records = arg1.audioRecords
					arg1.audioRecorderAdapter.notifyDataSetChanged()
					Unit
				}
			3 ->
				run {
					val arg0 = receiver as FragmentVideo
					try {
						val response =
							arg0.firestore
								?.a()
								?.a()
								?.let { SnapshotConverter.await(it) as z8.n_2? }
						// A missing store or empty result skips the list build and runs the
						// main-thread fallback.
						if (response == null) {
							withContext(Dispatchers.Main, BackgroundTask(arg0, null, 2))
						} else {
							val gridVideos = HeaderBuilder(2)
							gridVideos.items = ArrayList()
							gridVideos.items = ArrayList()
							// Position counts from 1, so page 2 keeps documents 51 through 100.
							var position = 1
							for (document in response.a()) {
								val page = arg0.currentPage
								// Only the documents on the current page of 50 are kept.
								if (position <= page * 50 && position > (page - 1) * 50) {
									val item = VideoItem()
									item.datePublish = document.a("datepublish")
									item.description = document.a("description")
									item.thumbnail = document.a("thumbnail")
									item.url = document.a("url")
									item.title = document.a("title")
									Log.d("title", item.url + "-")
									gridVideos.items.add(item)
								}
								position++
							}
							withContext(Dispatchers.Main, r_2(arg0, gridVideos, null, 8))
						}
					} catch (exception: Exception) {
						// Any failure while fetching or mapping is handed to the main thread with
						// the exception.
						withContext(Dispatchers.Main, r_2(arg0, exception, null, 9))
					}
					Unit
				}
			4 ->
				run {
					val arg0 = receiver as VoiceRecordFragmentHorizontalZaif
					val context = arg0.requireContext()
					withContext(Dispatchers.IO, r_2(arg0, context, null, 10))
					arg0.loadPreferences()
					if (PrefsHolder.sharedPref.getBoolean("showTooltip", false)) {
						arg0.loadPreferences()
						val hasTooltip = PrefsHolder.sharedPref.getBoolean("doneTooltip", false)
						// Tooltips appear only when enabled and not yet done; a setup failure is
						// shown, not thrown.
						if (!hasTooltip) {
							try {
								arg0.setupTooltips(arg0.binding)
							} catch (e: Exception) {
								arg0.showError(e.message)
							}
						}
					}
					// A binding failure is printed and swallowed so the task still completes.
					try {
						arg0.bindUi()
					} catch (e: Exception) {
						System.out.print(e.message)
					}
					Unit
				}
			5 -> (receiver as Flow<*>).collect()
			6 -> {
				val value =
					md.p0_2.l(
						(receiver as DataHolder)
							.store
							.data,
					) as d1.b_2?
				value?.a() ?: emptyMap<Any, Any>()
			}
			7 ->
				run {
					val arg1 = receiver as GameApp
					val lemur = Settings(24)
					GameApp.billingClient = lemur
					GameApp.runStartupTask(arg1)
					val soundOn = GameApp.soundOn
					try {
						SoundBank.initSounds(arg1)
					} catch (e: Exception) {
						Log.e("GameApp", "Error initializing AudioEngine", e)
					}
					withContext(Dispatchers.Main, wv0(2, null, 2))
					Unit
				}
			8 ->
				run {
					val arg1 = receiver as BaseApplication
					val instance = BaseApplication.instance
					jd.d0_2.i(
						SuspendTaskDispatcher(
							arg1,
							null,
							19,
						),
					)
					Unit
				}
			9 ->
				run {
					val arg0 = receiver as ApplicationHolder
					arg0.initializer.initialize()
				}
			else ->
				run {
					val arg0 = receiver as CoroutineWorker

					// The future is always settled, with either the result or whatever doWork
					// threw.
					try {
						arg0.future.set(arg0.doWork())
					} catch (e: Throwable) {
						arg0.future.setException(e)
					}
					Unit
				}
		}
}
