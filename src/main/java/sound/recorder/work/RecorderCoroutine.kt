/*
 * Maps a numeric kind to one suspending job on a receiver of the matching type: refreshing a
 * recordings list, loading one page of videos from Firestore, preparing a recording screen,
 * draining a flow, starting a game app's sounds, or running a base application's startup block.
 * Every branch finishes with Unit or throws.
 */
package sound.recorder.work

import android.util.Log
import app.ads.BaseApplication
import app.coroutines.BackgroundTask
import app.coroutines.SuspendTaskDispatcher
import sound.recorder.widget.ui.fragment.FragmentListRecord
import sound.recorder.widget.ui.fragment.FragmentVideo
import app.http.HeaderBuilder
import model.VideoItem
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.Query
import app.core.SoundBank
import services.Settings
import brinolin.android.game.percussion.GameApp
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ScreenCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import prefs.PrefsHolder
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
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
			2 ->
				run {
					val fragment = receiver as FragmentListRecord
					// The database refresh runs on the Default dispatcher; the adapter then
					// receives the fragment's record list and is told the whole data set changed.
					withContext(Dispatchers.Default) { BackgroundTask().updateDataDatabase(fragment) }
					fragment.audioRecorderAdapter.records = fragment.audioRecords
					fragment.audioRecorderAdapter.notifyDataSetChanged()
					Unit
				}
			3 ->
				run {
					val fragment = receiver as FragmentVideo
					try {
						// The query fetches every document up to the end of the current page,
						// newest first, so page 3 loads the first 150. Tasks.await blocks this
						// thread until the fetch finishes and throws if it fails.
						val response =
							fragment.firestore
								?.collection("videos")?.orderBy("datepublish", Query.Direction.DESCENDING)?.limit(fragment.currentPage * 50L)
								?.get()
								?.let { Tasks.await(it) }
						// The response is null only when the fragment has no Firestore instance.
						if (response == null) {
							withContext(Dispatchers.Main) { BackgroundTask().getData(fragment) }
						} else {
							val gridVideos = HeaderBuilder(2)
							gridVideos.items = ArrayList()
							// Positions count from 1, so page 3 keeps positions 101 through 150
							// and skips the first 100 fetched documents.
							var position = 1
							for (document in response.documents) {
								val page = fragment.currentPage
								// Only the documents on the current page of 50 are kept.
								if (position <= page * 50 && position > (page - 1) * 50) {
									val item = VideoItem()
									item.datePublish = document.getString("datepublish")
									item.description = document.getString("description")
									item.thumbnail = document.getString("thumbnail")
									item.url = document.getString("url")
									item.title = document.getString("title")
									Log.d("title", item.url + "-")
									gridVideos.items.add(item)
								}
								position++
							}
							withContext(Dispatchers.Main, ScreenCoroutine(fragment, gridVideos, null, 8) as suspend CoroutineScope.() -> Unit)
						}
					} catch (exception: Exception) {
						// A failure in the query or in building the items is handed to the screen
						// on Main instead of a result.
						withContext(Dispatchers.Main, ScreenCoroutine(fragment, exception, null, 9) as suspend CoroutineScope.() -> Unit)
					}
					Unit
				}
			4 ->
				run {
					val fragment = receiver as VoiceRecordFragmentHorizontalZaif
					val context = fragment.requireContext()
					withContext(Dispatchers.IO, ScreenCoroutine(fragment, context, null, 10) as suspend CoroutineScope.() -> Unit)
					fragment.loadPreferences()
					// Tooltips are set up only when showTooltip is true and doneTooltip is false;
					// setup errors go to showError.
					if (PrefsHolder.sharedPref.getBoolean("showTooltip", false)) {
						fragment.loadPreferences()
						val hasTooltip = PrefsHolder.sharedPref.getBoolean("doneTooltip", false)
						if (!hasTooltip) {
							try {
								fragment.setupTooltips(fragment.binding)
							} catch (e: Exception) {
								fragment.showError(e.message)
							}
						}
					}
					try {
						fragment.bindUi(fragment)
					} catch (e: Exception) {
						// A failure in bindUi is printed and not rethrown.
						System.out.print(e.message)
					}
					Unit
				}
			// Collects the flow, discarding each value, and returns when it completes.
			5 -> (receiver as Flow<*>).collect()
			7 ->
				run {
					val app = receiver as GameApp
					GameApp.settings = Settings(24)
					GameApp.runStartupTask(app)
					try {
						SoundBank.initSounds(app)
					} catch (e: Exception) {
						Log.e("GameApp", "Error initializing AudioEngine", e)
					}
					// The sounds are set up: activities created from now on start with sound on.
					withContext(Dispatchers.Main) { GameApp.soundOn = true }
					Unit
				}
			8 ->
				run {
					val app = receiver as BaseApplication
					// coroutineScope suspends until the block and any children it launches finish.
					coroutineScope(
						SuspendTaskDispatcher(
							app,
							null,
							19,
						),
					)
					Unit
				}
			else -> throw IllegalArgumentException("RecorderCoroutine kind $kind")
		}
}
