/*
 * Shows videos in a three-column grid. onCreateView inflates activity_list_video, requires its
 * views, builds a SplashScreenBinding, sets up the RecyclerView and launches RecorderCoroutine
 * with this fragment and 3 on the IO dispatcher. showVideos puts a new VideoAdapter over the items
 * of a HeaderBuilder. showMessage hides the progress bar and shows text in tvEmpty and as a toast.
 * Both read the lateinit binding, so they rely on onCreateView having run.
 */
package sound.recorder.widget.ui.fragment

import ads.RecordingTutorialFragment
import list.adapter.VideoAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.SplashScreenBinding
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.firestore.FirebaseFirestore
import brinolin.android.game.percussion.R
import app.http.HeaderBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sound.recorder.work.RecorderCoroutine

class FragmentVideo : RecordingTutorialFragment() {
	val layoutMode = 1
	var videoList: ArrayList<Any> = ArrayList()
	var videoAdapter: VideoAdapter? = null
	val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

	override fun onAttach(context: Context) {
		super.onAttach(context)
	}


	/**
	 * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: SplashScreenBinding
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.activity_list_video, container, false)
		val ivClose = z3_2.n(R.id.ivClose, view) as ImageView?
			?: throw missingView(view, R.id.ivClose)
		// The layout root must be a NestedScrollView or this cast throws ClassCastException.
		val root = view as NestedScrollView
		val progressBar = z3_2.n(R.id.progressBar, view) as ProgressBar?
			?: throw missingView(view, R.id.progressBar)
		val recyclerView = z3_2.n(R.id.recyclerView, view) as RecyclerView?
			?: throw missingView(view, R.id.recyclerView)
		// rlClose and tvEmpty are fetched only so their absence throws here; neither goes into the
		// binding, and showMessage finds tvEmpty by id again.
		z3_2.n(R.id.rlClose, view) as RelativeLayout? ?: throw missingView(view, R.id.rlClose)
		z3_2.n(R.id.tvEmpty, view) as TextView? ?: throw missingView(view, R.id.tvEmpty)
		binding = SplashScreenBinding(root, ivClose, progressBar, recyclerView, 16)
		val gridLayoutManager = GridLayoutManager(context,3)
		binding.recyclerView.layoutManager = gridLayoutManager
		binding.recyclerView.setHasFixedSize(true)


		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			requireActivity().finish()
		}

		// A fresh CoroutineScope is not tied to the fragment or its view, so the launched work is
		// not cancelled when they are destroyed.
		CoroutineScope(Dispatchers.IO).launch {
			RecorderCoroutine(this@FragmentVideo, 3).run()
		}
		binding.ivClose.visibility = View.GONE

		return binding.root
	}

	fun showVideos(newsModels: HeaderBuilder) {
		// Any exception here, including reading binding before onCreateView, is logged by its
		// message and not rethrown.
		try {
			binding.recyclerView.visibility = View.VISIBLE
			// The RecyclerView is made visible even when the fragment is not attached; the adapter
			// is swapped only while isAdded is true.
			if (isAdded) {
				// Each call builds a fresh adapter instead of updating videoAdapter in place.
				val newAdapter = VideoAdapter(newsModels.items, this)
				videoAdapter = newAdapter
				newAdapter.videos = newsModels.items
				newAdapter.notifyDataSetChanged()
				binding.recyclerView.adapter = videoAdapter
				videoAdapter?.notifyDataSetChanged()
			}
		} catch (e: Exception) {
			logResponse(e.message.toString())
		}
	}

	private fun missingView(view: View, id: Int): NullPointerException =
		NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

	/** The page of 50 videos on show, from 1. */
	var currentPage = 1

	/** Shows [message] in the empty view, as when the list could not be loaded. */
	fun showMessage(message: String) {
		binding.progressBar.visibility = View.GONE
		binding.root.findViewById<TextView>(R.id.tvEmpty).apply {
			text = message
			visibility = View.VISIBLE
		}
		showToast(message)
	}
}
