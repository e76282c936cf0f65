/*
 * Lists saved recordings from the Room database, with a search box and a selection mode. Loading
 * runs in a coroutine tied to the view's lifecycle; search, refresh and deletion meet in
 * audioRecords, which showRecords copies into the adapter. A record's synced flag serves as its
 * selection mark: endSelection clears it on all records, and deleteSelected acts on those where it
 * is set.
 */
package sound.recorder.widget.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ScreenCoroutine
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recording.AppDatabase
import app.recording.AudioRecord
import app.ui.handlers.SearchTextWatcher
import base.BaseFragment
import brinolin.android.game.percussion.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import holder.ActivityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import list.adapter.RecordAdapter
import sound.recorder.work.RecorderCoroutine
import java.io.File

/**
 * The saved recordings, newest first: search by name, tap to play, long press to select, then
 * delete the selection.
 */
class FragmentListRecord : BaseFragment() {
    /** fragment_list_record's views. */
    class Binding(val root: View) {
        val search: EditText = root.findViewById(R.id.etSearch)
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerview)
        val selectionLayout: RelativeLayout = root.findViewById(R.id.selectionLayout)
        val selectedText: TextView = root.findViewById(R.id.tvSelected)
    }

    /**
     * Null between onDestroyView and the next onCreateView; every later use goes through ?. so
     * late calls do nothing.
     */
    var binding: Binding? = null
    var audioRecords: List<AudioRecord> = emptyList()
    val audioRecorderAdapter = RecordAdapter(this)
    var selectedCount = 0
    lateinit var db: AppDatabase
    lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = Binding(inflater.inflate(R.layout.fragment_list_record, container, false))
        binding = view
        db = AppDatabase.getInstance(requireContext())
        view.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view.recyclerView.adapter = audioRecorderAdapter
        view.search.addTextChangedListener(SearchTextWatcher(this))
        // BottomSheetBehavior.from throws unless selectionLayout is a direct child of a
        // CoordinatorLayout with a bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(view.selectionLayout)
        view.root.findViewById<View>(R.id.btnDelete).setOnClickListener { deleteSelected() }
        view.root.findViewById<View>(R.id.btnCloseSelection).setOnClickListener { endSelection() }
        view.root.findViewById<View>(R.id.ivBack).setOnClickListener { close() }
        // Registered with the view lifecycle, so the back handler is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle scope cancels the loading coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { RecorderCoroutine(this@FragmentListRecord, 2).run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows audioRecords in the list. */
    fun showRecords() {
        audioRecorderAdapter.records = audioRecords
        // The whole list is rebound, since the new list may differ anywhere.
        audioRecorderAdapter.notifyDataSetChanged()
    }

    fun onSelectionChanged() {
        binding?.selectedText?.text = selectedCount.toString()
        if (selectedCount <= 0) endSelection()
    }

    /** Leaves selection mode: nothing stays selected and the selection bar hides. */
    fun endSelection() {
        selectedCount = 0
        audioRecords.forEach { it.synced = false }
        audioRecorderAdapter.selectionMode = false
        audioRecorderAdapter.notifyDataSetChanged()
        // GONE takes the bar out of the layout, so the list gets its space back.
        binding?.selectionLayout?.visibility = View.GONE
    }

    /** Deletes the selected recordings: their rows in Room and their files. */
    private fun deleteSelected() {
        val selected = ArrayList<Any?>(audioRecords.filter { it.synced })
        if (selected.isEmpty()) return
        // The in-memory list drops the selected records at once; the screen shows it the next time
        // showRecords runs.
        audioRecords = audioRecords.filterNot { it.synced }
        // Files are deleted on the calling thread; a file already gone only makes delete return
        // false.
        for (record in selected) File((record as AudioRecord).filePath).delete()
        // The selected records go to a coroutine on the IO dispatcher, in the fragment's lifecycle
        // scope rather than the view's.
        lifecycleScope.launch(Dispatchers.IO, block = ScreenCoroutine(this, selected, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    /** Back to the recording widget; the game's banner frame returns. */
    private fun close() {
        ActivityHolder.activity?.let {
            it.binding.bannerFrame.visibility = View.VISIBLE
            // INVISIBLE hides the loading frame but keeps its space in the layout.
            it.binding.loadingFrame.visibility = View.INVISIBLE
        }
        findNavController().navigateUp()
    }
}
