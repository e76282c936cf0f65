/*
 * Shows the device's audio tracks in a bottom sheet and wires its playback controls to the player
 * returned by playerService(). onCreateView builds a SongItemBinding by hand from the inflated
 * layout and hides the game's ad frames. It then reads the volumes, starts loadSongList and binds
 * the MasterViewModel LiveData for title, duration, position, playing state, player visibility and
 * errors to the views. loadSongs reads MediaStore on the IO dispatcher into parallel lists, and
 * setupListAdapter then builds the adapter and hands the fragment to setPlaylist. Sticky EventBus
 * events carrying RecordingItem lists arrive between onStart and onStop and are passed to
 * handleSongEvent.
 */
package sound.recorder.widget.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import brinolin.android.game.percussion.R
import databinding.SongItemBinding
import holder.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recording.RecordingItem as Song
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder
import recorder.MasterViewModel
import java.lang.ref.WeakReference

/**
 * The preference listener is registered in onCreateView and onResume, and unregistered in onPause
 * and onDestroy.
 */
class FragmentListSong : Fragment(), listener.AnimationListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Built by setupListAdapter from songTitles, so it stays null until songs have been loaded.
     */
    var songAdapter: ArrayAdapter<String>? = null
    /**
     * Loaded in onCreateView and started on ivStop each time isPlaying turns true.
     */
    private var rotateAnimation: Animation? = null
    private var dataSession: PrefsHolder? = null
    private var sharedPrefs: SharedPreferences? = null

    private val masterViewModel: MasterViewModel by activityViewModels()
    /**
     * songTitles, songList and songFiles are appended together in loadSongs, so index i in each
     * refers to the same MediaStore row, and a list position maps to that index.
     */
    val songTitles = ArrayList<String>()
    val songList = ArrayList<String>()
    val songFiles = ArrayList<String>()
    val selectedSongs = ArrayList<String>()
    /**
     * Filled from the "volumeMusic" and "volumeAudio" preferences, with 1f as the default when a
     * key is unset.
     */
    private var musicVolume = 1f
    private var audioVolume = 1f
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run without a view
     * reaches it through ?.
     */
    var binding:SongItemBinding? = null

    companion object {
        /**
         * Takes the fragment explicitly so it can run after the coroutine in loadSongs resumes. It
         * returns early when detached, because requireContext would throw.
         */
        fun setupListAdapter(self:FragmentListSong) {
            if (self.activity == null) {
                return
            }
            try {
                self.binding?.progressBar?.visibility = View.GONE
                // Copies the titles into an array, so titles added later are not shown until the
                // adapter is rebuilt.
                val songNames = self.songTitles.toTypedArray<String>()
                self.songAdapter =
                    ArrayAdapter(self.requireContext(), R.layout.item_simple_song, songNames)
                self.binding?.listView?.adapter = self.songAdapter
                // The fragment is handed to setPlaylist only after the new adapter is in place.
                playerService().setPlaylist(self)
                self.songAdapter?.notifyDataSetChanged()
                // The tapped position goes straight to playAudio, which relies on the adapter
                // order matching songTitles.
                self.binding?.listView?.setOnItemClickListener { _, _, position, _ ->
                    playerService().playAudio(position)
                }
            } catch (e: Exception) {
                logError(e.message)
            }
        }
        /**
         * Integer division drops partial seconds: 125999 ms becomes 125 s, shown as "02:05".
         * Minutes are not wrapped into hours, so 3600000 ms shows "60:00".
         */
        fun formatTime(millis: Int): String {
            val durationInSeconds = millis / 1000
            val seconds = durationInSeconds % 60
            val minutes = durationInSeconds / 60
            return String.format("%02d:%02d", minutes, seconds)
        }
        /**
         * Swallows any exception thrown while logging, so callers inside catch blocks cannot throw
         * again. A null message is logged as "Unknown error.".
         */
        fun logError(message: String?) {
            try {
                Log.e("FragmentSheetListSong", message ?: "Unknown error.")
            } catch (_: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so preference callbacks only arrive while the fragment is resumed.
        sharedPrefs?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        sharedPrefs?.registerOnSharedPreferenceChangeListener(this)
    }

    @Override
    public override fun onStart() {
        super.onStart()
        // Registering in onStart makes EventBus deliver the latest sticky event at once. The
        // fragment unregisters in onStop before calling super.
        EventBus.getDefault().register(this)
    }

    @Override
    public override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Queries every row of the external audio collection, with no projection, selection or sort
     * order. A null cursor ends the load with a long toast.
     */
    fun loadSongs(allowedExtensions: ArrayList<String>) {
        if (activity == null) {
            return
        }
        val musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val contentResolver = requireContext().contentResolver
        val musicCursor = contentResolver?.query(musicUri, null, null, null, null)
        if (musicCursor == null) {
            Toast.makeText(
                requireContext(),
                "Something Went Wrong.",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val titleIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
        val dataIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA)
        // The cursor is read on the IO dispatcher, and the coroutine then returns to the main
        // thread. There setupListAdapter checks activity again, since the fragment may have been
        // detached meanwhile.
        MainScope().launch {
            withContext (Dispatchers.IO) {
                while (musicCursor.moveToNext()) {
                    val currentTitle = musicCursor.getString(titleIndex)
                    val fileLocation = musicCursor.getString(dataIndex)
                    // Keeps rows whose path is null or whose text after the last dot is listed.
                    // For example, "/music/a.mp3" gives "mp3". The match is case-sensitive, so
                    // "MP3" does not match "mp3".
                    if (fileLocation == null || allowedExtensions.contains(fileLocation.substringAfterLast('.'))) {
                        songTitles.add(currentTitle)
                        songList.add(currentTitle)
                        songFiles.add(fileLocation)
                    }
                }
                // Closed on the IO thread once the last row has been read.
                musicCursor.close()
            }
            setupListAdapter(this@FragmentListSong)
        }

    }
    fun getViewModel(): MasterViewModel {
        return masterViewModel
    }

    /**
     * Appends a period to the text and uses the application context. A failure, such as a detached
     * fragment, is only logged.
     */
    fun showToast(str: String) {
        try {
            Toast.makeText(requireContext().applicationContext, "$str.", Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            logError(e.message)
        }
    }

    /**
     * Called when playback stops and from onDestroy. By onDestroy, binding is already null, so the
     * calls do nothing.
     */
    fun stopRotation() {
        try {
            binding?.ivStop?.clearAnimation()
            binding?.ivStop?.visibility = View.GONE
        } catch (e: Exception) {
            logError(e.message)
        }
    }

    /**
     * ASYNC mode calls this on an EventBus background thread. The work is moved into
     * lifecycleScope, which runs on the main thread, before handleSongEvent touches the fragment.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    fun onMessageEvent(passedArray: java.util.ArrayList<Song>) {
        lifecycleScope.launch {
            try {
                handleSongEvent(
                    this@FragmentListSong,
                    passedArray
                )
            } catch (e: Exception) {
                logError(e.message)
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WeakReference(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each view is looked up by id. A missing one aborts through missingView, which names the
        // resource.
        val view = inflater.inflate(R.layout.bottom_sheet_song, container, false)
        val btnClose =
            view.findViewById<ImageView>(R.id.btnCLose) ?: missingView(view, R.id.btnCLose)
        val btnPause =
            view.findViewById<AppCompatButton>(R.id.btnPause) ?: missingView(view, R.id.btnPause)
        val btnPlay =
            view.findViewById<AppCompatButton>(R.id.btnPlay) ?: missingView(view, R.id.btnPlay)
        val btnStop =
            view.findViewById<AppCompatButton>(R.id.btnStop) ?: missingView(view, R.id.btnStop)
        val btnVolume =
            view.findViewById<AppCompatButton>(R.id.btnVolume) ?: missingView(view, R.id.btnVolume)
        val ivStop = view.findViewById<ImageView>(R.id.ivStop) ?: missingView(view, R.id.ivStop)
        // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
        val root = view as ConstraintLayout
        val listView =
            view.findViewById<ListView>(R.id.listView) ?: missingView(view, R.id.listView)
        val llMusic =
            view.findViewById<LinearLayout>(R.id.llMusic) ?: missingView(view, R.id.llMusic)
        val progressBar =
            view.findViewById<ProgressBar>(R.id.progressBar) ?: missingView(view, R.id.progressBar)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar) ?: missingView(view, R.id.seekBar)
        val tvTime = view.findViewById<TextView>(R.id.tvTime) ?: missingView(view, R.id.tvTime)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle) ?: missingView(view, R.id.tvTitle)
        binding = SongItemBinding(root, btnClose, btnPause, btnPlay, btnStop, btnVolume, ivStop, listView, llMusic, progressBar, seekBar, tvTime, tvTitle)
        // Everything below needs a host activity. Without one, the view is returned with no
        // listeners or observers.
        val hostActivity = activity
        if (hostActivity != null) {
            try {
                // The callback is tied to this fragment's view, so it is removed when the view is
                // destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    findNavController().navigateUp()
                }
                // Hide the game's ad frames while the song list is shown
                val gameActivity = ActivityHolder.activity
                if (gameActivity != null) {
                    gameActivity.binding.adFrame1.visibility = View.INVISIBLE
                    gameActivity.binding.adFrame2.visibility = View.INVISIBLE
                    gameActivity.binding.adFrame3.visibility = View.INVISIBLE
                    gameActivity.binding.adFrame4.visibility = View.INVISIBLE
                }
                sharedPrefs = PrefsHolder(hostActivity, 1).prefs
                sharedPrefs!!.registerOnSharedPreferenceChangeListener(this)
                try {
                    // The linear interpolator gives constant-speed rotation. If loading fails,
                    // only rotateAnimation is left unset.
                    val loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate)
                    loadAnimation.setInterpolator(LinearInterpolator())
                    loadAnimation.setStartTime(0)
                    rotateAnimation = loadAnimation
                } catch (e: Exception) {
                    logError(e.message)
                }
                dataSession = PrefsHolder(requireContext(), 1)
                // Read through the PrefsHolder.sharedPref companion, and full volume 1f is used
                // when the keys are absent.
                musicVolume = PrefsHolder.sharedPref.getFloat("volumeMusic", 1f)
                audioVolume = PrefsHolder.sharedPref.getFloat("volumeAudio", 1f)
                binding?.btnCLose?.setOnClickListener {
                    findNavController().navigateUp()
                }
                binding?.btnStop?.setOnClickListener {
                    playerService().stop()
                    // Resets the seek bar right away instead of waiting for a position update.
                    binding!!.seekBar.progress = 0
                }
                binding?.btnPlay?.setOnClickListener {
                    // With no shuffle order yet, playback starts at index 0. Otherwise it resumes
                    // at currentIndex.
                    if (playerService().shuffledIndices.isNullOrEmpty()) {
                        playerService().playAudio(
                            0
                        )
                    } else {
                        playerService().playAudio(
                            playerService().currentIndex
                        )
                    }
                }
                binding?.btnPause?.setOnClickListener {
                    playerService().pause()
                }
                binding?.btnVolume?.setOnClickListener {
                    // Navigates only while the song sheet is the current destination, so a
                    // repeated tap cannot navigate from the volume dialog itself.
                    if (findNavController().currentDestination?.id != R.id.songBottomSheet) {
                        return@setOnClickListener
                    }
                    try {
                        findNavController().navigate(FragmentListSongDirections.openVolumeDialog())
                    } catch (e: Exception) {
                        logError(e.message)
                    }
                }
                // Started in the lifecycle scope with the host activity and this fragment, and any
                // failure is logged.
                lifecycleScope.launch {
                    try {
                        loadSongList(hostActivity, this@FragmentListSong)
                    } catch (e: Exception) {
                        logError(e.message)
                    }
                }
                // Observers are tied to viewLifecycleOwner, so they stop with the view and are
                // attached again when the view is recreated.
                getViewModel().songTitle.observe(viewLifecycleOwner) { title ->
                    binding?.tvTitle?.text = title
                }
                getViewModel().songDuration.observe(viewLifecycleOwner) { duration ->
                    binding?.seekBar?.max = duration
                }
                // Position sets progress and duration sets max, so both must use the same
                // millisecond unit that formatTime expects.
                getViewModel().songPosition.observe(viewLifecycleOwner) { position ->
                    binding?.seekBar?.progress = position
                    binding?.tvTime?.text = formatTime(position)
                }
                getViewModel().isPlaying.observe(viewLifecycleOwner) { playing ->
                    if (playing) {
                        binding?.ivStop?.visibility = View.VISIBLE
                        binding?.ivStop?.startAnimation(rotateAnimation)
                    } else {
                        stopRotation()
                    }
                }
                getViewModel().showPlayer.observe(viewLifecycleOwner) { show ->
                    binding?.llMusic?.visibility = if (show) View.VISIBLE else View.GONE
                }
                // Each error is shown as a short toast, with a period appended by showToast.
                getViewModel().errorMessage.observe(viewLifecycleOwner) { message ->
                    showToast(message)
                }

                binding?.seekBar?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only user drags seek the player. Progress set by the songPosition
                        // observer arrives with fromUser false and is ignored, so the player is
                        // not sought back to the position it just reported.
                        when (fromUser) {
                            true -> {
                                playerService().mediaPlayer.seekTo(progress)
                                binding!!.tvTime.setText(
                                    formatTime(progress)
                                )
                            }
                            else -> return
                        }
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            } catch (e: Exception) {
                logError(e.message)
            }
        }
        return if (binding != null) {
            binding!!.root
        } else {
            View(context)
        }
    }

    /**
     * The Nothing return type lets it stand on the right of ?:, so every lookup result is
     * non-null.
     */
    fun missingView(view2: View, id: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: " + view2.resources.getResourceName(
                id
            )
        )
    }

    @Override
    public override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held after the view is destroyed. Later callbacks see null and
        // skip their work.
        binding = null
    }

    @Override
    public override fun onDestroy() {
        super.onDestroy()
        stopRotation()
        sharedPrefs?.unregisterOnSharedPreferenceChangeListener(this)
        // Marks the song list as closed in the shared view model only when the fragment itself is
        // destroyed, not just its view.
        getViewModel().isSongListShown = false
    }
}
