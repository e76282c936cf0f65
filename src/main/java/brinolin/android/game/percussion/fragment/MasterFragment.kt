/*
 * Runs the master-level drum screen. onCreateView checks that nineteen views exist and packs
 * sixteen of them, plus the root, into a LayoutBinding; onViewCreated then wires that binding to
 * two activity-scoped view models, shared preferences and touch and click listeners. Volume comes
 * first from the volumeAudio preference and later from onVolumeChanged, and both routes end in
 * SoundViewModel.setVolume. The preference change listener is added in onViewCreated, dropped in
 * onPause and added again in onResume. The fragment acts as the shared volume listener from
 * onViewCreated until onDestroy.
 */
package brinolin.android.game.percussion.fragment

import android.os.Bundle
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.LevelBackCallback
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import volume.VolumeListenerHolder
import app.recording.AudioRecordQueryFunction
import com.google.android.gms.internal.measurement.z3_2
import app.ui.handlers.ObserverAdapter
import brinolin.android.game.percussion.R
import dialogs.DialogHolder
import app.percussion.listeners.MasterClickListener
import app.percussion.listeners.MasterPadTouchListener
import app.percussion.listeners.MasterHintToggle
import app.layout.LayoutBinding
import listeners.VolumeListener
import recorder.MasterViewModel
import prefs.PrefsHolder
import sound.SoundViewModel

class MasterFragment : BaseFragment(),VolumeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    @JvmField
    var binding: LayoutBinding? = null
    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of that
     * activity get the same instances and their data outlives this fragment.
     */
    val viewModel by activityViewModels<MasterViewModel>()
    val soundViewModel by activityViewModels<SoundViewModel>()

    // Binds the layout's views and fails on the first one that is missing.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_master, container, false)
        // As on the home screen, id tracks the last ID tried; e.g. if the btnMusic2 check yields
        // null, the exception names btnMusic2.
        var id = R.id.btn1
        val btn1 = z3_2.n(R.id.btn1, view) as Button?
        if (btn1 != null) {
            id = R.id.btn11
            val btn11 = z3_2.n(R.id.btn11, view) as ImageView?
            if (btn11 != null) {
                id = R.id.btn2
                val btn2 = z3_2.n(R.id.btn2, view) as Button?
                if (btn2 != null) {
                    id = R.id.btn22
                    val btn22 = z3_2.n(R.id.btn22, view) as ImageView?
                    if (btn22 != null) {
                        id = R.id.btn3
                        val btn3 = z3_2.n(R.id.btn3, view) as Button?
                        if (btn3 != null) {
                            id = R.id.btn33
                            val btn33 = z3_2.n(R.id.btn33, view) as ImageView?
                            if (btn33 != null) {
                                id = R.id.btn4
                                val btn4 = z3_2.n(R.id.btn4, view) as Button?
                                if (btn4 != null) {
                                    id = R.id.btn44
                                    val btn44 = z3_2.n(R.id.btn44, view) as ImageView?
                                    if (btn44 != null) {
                                        id = R.id.btn5
                                        val btn5 = z3_2.n(R.id.btn5, view) as Button?
                                        if (btn5 != null) {
                                            id = R.id.btn6
                                            val btn6 = z3_2.n(R.id.btn6, view) as Button?
                                            if (btn6 != null) {
                                                id = R.id.btn7
                                                val btn7 = z3_2.n(R.id.btn7, view) as Button?
                                                if (btn7 != null) {
                                                    id = R.id.btnMusic1
                                                    val btnMusic1 = z3_2.n(R.id.btnMusic1, view) as ImageView?
                                                    if (btnMusic1 != null) {
                                                        id = R.id.btnMusic2
                                                        val btnMusic2 = z3_2.n(R.id.btnMusic2, view) as ImageView?
                                                        if (btnMusic2 != null) {
                                                            id = R.id.btnMusic3
                                                            val btnMusic3 = z3_2.n(R.id.btnMusic3, view) as ImageView?
                                                            if (btnMusic3 != null) {
                                                                id = R.id.brinolin
                                                                val brinolin = z3_2.n(R.id.brinolin, view) as LinearLayout?
                                                                if (brinolin != null) {
                                                                    id = R.id.ivStop
                                                                    val ivStop = z3_2.n(R.id.ivStop, view) as ImageView?
                                                                    if (ivStop != null) {
                                                                        // The root is cast before the last three checks.
                                                                        // ll_board, recordView and tengah are only checked
                                                                        // for presence, and LayoutBinding receives the root
                                                                        // twice along with the constant 1.
                                                                        val root = view as RelativeLayout
                                                                        id = R.id.ll_board
                                                                        if ((z3_2.n(R.id.ll_board, view) as RelativeLayout?) != null) {
                                                                            id = R.id.recordView
                                                                            if ((z3_2.n(R.id.recordView, view) as FragmentContainerView?) != null) {
                                                                                id = R.id.tengah
                                                                                if ((z3_2.n(R.id.tengah, view) as LinearLayout?) != null) {
                                                                                    binding = LayoutBinding(root, btn1, btn11, btn2,
                                                                                        btn22, btn3, btn33, btn4, btn44,
                                                                                        btn5, btn6, btn7, btnMusic1, btnMusic2,
                                                                                        btnMusic3, brinolin, ivStop, root, 1)
                                                                                    return root
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Starts at 1 and is overwritten in onViewCreated from the volumeAudio preference, which also
     * defaults to 1.0 when the key is absent.
     */
    private var volume = 1F

    override fun onPause() {
        super.onPause()
        // preferences is null until onViewCreated assigns it, so this and the register call in onResume do nothing
        // before then.
        preferences?.unregisterOnSharedPreferenceChangeListener(this)
    }
    override fun onResume() {
        super.onResume()
        preferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // While the fragment has no context or activity, setup stops here, so no listener,
        // observer or back callback is added.
        context ?: return
        activity ?: return

        initFragment()
        // Failures while building the dialog or attaching observers are only printed, and the rest
        // of setup still runs.
        try {
            val dialogContext = requireContext()
            val progressDialog = DialogHolder.dialog
            // Shows the progress dialog unless one is already on screen.
            if (progressDialog == null || !progressDialog.isShowing) {
                val progressView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_progress, null)
                // The dialog cannot be cancelled and has no title. ColorDrawable(0) makes its
                // window background transparent, so only the progress layout shows.
                val dialog = AlertDialog.Builder(dialogContext).setView(progressView).setCancelable(false).create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                // Stored in the shared DialogHolder, so a later pass through here sees it showing
                // and does not stack a second dialog.
                DialogHolder.dialog = dialog
                dialog.show()
            }
            // Both observers are tied to viewLifecycleOwner, so they are removed with this view
            // even though the view model lives on with the activity.
            soundViewModel.soundsLive.observe(this.viewLifecycleOwner, ObserverAdapter(AudioRecordQueryFunction(21), 4))
            soundViewModel.volumeLive.observe(this.viewLifecycleOwner, ObserverAdapter(MasterHintToggle(this, 1), 4))

        }catch (ex:Exception) { println(ex.message) }

        // Unlike the home screen, this is bound to the view's lifecycle, so each new view
        // registers one callback and a destroyed view's callback is removed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LevelBackCallback(this, 9))

        // A failure while reading the stored volume is shown through showError rather than
        // stopping the rest of setup.
        try {
            val recordingPrefs = PrefsHolder(requireContext(), 1).prefs
            preferences = recordingPrefs
            recordingPrefs.registerOnSharedPreferenceChangeListener(this)
            // The elvis fallback gives 1 if the field just assigned is null.
            volume = preferences?.getFloat("volumeAudio", 1.0f) ?: 1f
            SoundViewModel.setVolume(volume)
        }catch (ex:Exception) {
            showError(ex.message.toString())
        }


        // The created instance is discarded; the check below reads the static
        // PrefsHolder.sharedPref.
        PrefsHolder(requireActivity(), 1)
        // -1 is the default for a missing key, so only a saved color repaints the content layout;
        // the color itself is read again from the recordingWidget file.
        if (PrefsHolder.sharedPref.getInt("backgroundColor", -1) != -1) {
            binding?.contentLayout?.let { contentLayout ->
                val widgetContext = requireContext()
                PrefsHolder(widgetContext, 1)
                contentLayout.setBackgroundColor(
                    widgetContext.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE).getInt("backgroundColor", -1))
            }
        }
        // The pad animation is loaded before the touch listeners below are attached.
        padAnimation = AnimationUtils.loadAnimation(context,R.anim.button)

        try {

            // A failure here is shown through showError and does not stop the listener setup that
            // follows.
            setupStopButton(binding?.eighthImage)
        } catch (ex:Exception) {
            showError(ex.message.toString())
        }
        // Until onDestroy clears it, volume changes reported through this holder reach
        // onVolumeChanged.
        VolumeListenerHolder.listener = this@MasterFragment
        // Click indices: fifthImage 3, sixthImage 0, seventhImage 1, and eighthImage 2 below.
        // Touch indices: the seven buttons get 0 to 6, the first four images 7 to 10 and
        // bottomLayout 11, so each pad has its own index.
        binding?.run {
            fifthImage.setOnClickListener(MasterClickListener(this@MasterFragment, 3))
            sixthImage.setOnClickListener(MasterClickListener(this@MasterFragment, 0))
            seventhImage.setOnClickListener(MasterClickListener(this@MasterFragment, 1))
            firstButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 0))
            secondButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 1))
            thirdButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 2))
            fourthButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 3))
            fifthButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 4))
            sixthButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 5))
            seventhButton.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 6))
            firstImage.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 7))
            secondImage.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 8))
            thirdImage.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 9))
            fourthImage.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 10))
            bottomLayout.setOnTouchListener(MasterPadTouchListener(this@MasterFragment, 11))

        }
        // recordStatus uses MasterHintToggle with index 0, while volumeLive above uses index 1.
        viewModel.recordStatus.observe(this.viewLifecycleOwner, ObserverAdapter(MasterHintToggle(this, 0), 4))

        // Runs after setupStopButton; a view keeps only one click listener, so this replaces any
        // click listener set on eighthImage there.
        binding?.eighthImage?.setOnClickListener(MasterClickListener(this, 2))
    }


    /**
     * The new value, which may be null, goes straight to SoundViewModel; the volume field is not
     * updated.
     */
    override fun onVolumeChanged(volume: Float?) {
        SoundViewModel.setVolume(volume)
    }

    override fun onDestroy() {
        super.onDestroy()
       // Clears the shared listener so volume changes stop reaching this fragment once it is
       // destroyed.
       try { VolumeListenerHolder.listener = null } catch (ex:Exception) {
           showError(ex.message.toString())
       }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Only the backgroundColor key matters. The color is read from the recordingWidget file rather
     * than from the sharedPreferences argument, and nothing happens while binding or its
     * contentLayout is null.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "backgroundColor") {
            binding?.contentLayout?.let { contentLayout ->
                val widgetContext = requireContext()
                PrefsHolder(widgetContext, 1)
                contentLayout.setBackgroundColor(
                    widgetContext.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE).getInt("backgroundColor", -1))
            }
        }
    }
}
