/*
 * Drives the beginner pad screen. onCreateView inflates fragment_beginner, throws if a required
 * view is missing and builds a LayoutBinding. onViewCreated then shows a shared progress dialog,
 * observes the sound and master view models, loads the stored volume and background color, and
 * attaches touch listeners indexed 0 to 11 and click listeners indexed 0 to 3. The fragment also
 * serves as VolumeListener and SharedPreferences listener: volume changes go to SoundViewModel,
 * and a changed backgroundColor key recolors the root. Preference callbacks are added in onResume
 * and removed in onPause, and onDestroyView drops the binding and the volume listener.
 */
package brinolin.android.game.percussion.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import app.recording.AudioRecordQueryFunction
import base.BaseFragment
import app.percussion.listeners.BeginnerClickListener
import app.percussion.listeners.BeginnerHintToggle
import app.percussion.listeners.BeginnerPadTouchListener
import com.google.android.gms.internal.measurement.z3_2
import brinolin.android.game.percussion.R
import dialogs.DialogHolder
import listeners.VolumeListener
import recorder.MasterViewModel
import app.ui.handlers.ObserverAdapter
import prefs.PrefsHolder
import sound.SoundViewModel
import app.layout.LayoutBinding
import volume.VolumeListenerHolder

class BeginnerFragment : BaseFragment(), VolumeListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Scoped to the host activity, so other fragments of the same activity get the same instance.
     */
    private val soundViewModel: SoundViewModel by activityViewModels()
    @JvmField
    var binding: LayoutBinding? = null
    fun getVolumeViewModel(): SoundViewModel = soundViewModel
    /**
     * Starts at full volume 1f until onViewCreated reads volumeAudio from preferences.
     */
    var volume: Float = 1f
    val sharedViewModel: MasterViewModel by activityViewModels()
    /**
     * Stops preference callbacks while the fragment is not in the foreground; onResume registers
     * again.
     */
    override fun onPause() {
        super.onPause()
        preferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferences?.registerOnSharedPreferenceChangeListener(this)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything below needs both a context and an activity; without them the view is left
        // with no listeners.
        if (context != null && activity != null) {
            initFragment()
            val con: Context = requireContext()
            try {
                // DialogHolder keeps one dialog at a time. A new one is built only if none is
                // stored or the stored one is not showing, so a visible dialog is never stacked
                // with a second one.
                if (DialogHolder.dialog == null || DialogHolder.dialog?.isShowing == false) {
                    val customLayout = LayoutInflater.from(con).inflate(
                        R.layout.dialog_progress,
                        null
                    )
                    val builder = AlertDialog.Builder(con)
                    builder.setView(customLayout).setCancelable(false)
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    // The dialog is fully configured, including its window feature and transparent
                    // background, before show is called.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    DialogHolder.dialog = dialog
                    dialog.show()
                }
                // Both observers are tied to viewLifecycleOwner, so they stop when the view is
                // destroyed; an exception here is only printed and setup continues.
                getVolumeViewModel()?.soundsLive?.observe(
                    viewLifecycleOwner,
                    ObserverAdapter(AudioRecordQueryFunction(20), 3)
                )
                getVolumeViewModel()?.volumeLive?.observe(viewLifecycleOwner, ObserverAdapter(BeginnerHintToggle(this, 1), 3))
            } catch (e: Exception) {
                println(e.message)
            }
            // Back returns home, as from the other levels.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                DialogHolder.of(this@BeginnerFragment).navigateUp()
            }
            try {
                // A missing volumeAudio value, or a null preferences object, leaves volume at 1f,
                // and that value is then pushed to SoundViewModel.
                preferences = PrefsHolder(requireContext(), 1).prefs
                preferences?.registerOnSharedPreferenceChangeListener(this)
                volume = preferences?.getFloat("volumeAudio", 1f)?:1f
                SoundViewModel.setVolume(volume)
            } catch (e: Exception) {
                showToast(e.message.toString())

            }

            // The new instance is discarded; the next line reads sharedPref through the class.
            PrefsHolder(requireActivity(), 1)
            val sharedPref = PrefsHolder.sharedPref
            // White is the default, so the root is recolored only when the stored color is
            // something else, for example a stored Color.BLACK. The color actually applied is read
            // from the recordingWidget preferences file.
            if (sharedPref.getInt("backgroundColor", Color.WHITE) != Color.WHITE) {
                binding?.rootLayout?.let { rootLayout ->
                    val ctx = requireContext()
                    PrefsHolder(ctx, 1)
                    rootLayout.setBackgroundColor(
                        ctx.getSharedPreferences(
                            "recordingWidget",
                            Context.MODE_PRIVATE
                        ).getInt("backgroundColor", Color.WHITE)
                    )
                }
            }
            padAnimation = AnimationUtils.loadAnimation(context, R.anim.button)
            try {
                // A failure while setting up the stop button on eighthImage shows its message as a
                // toast instead of aborting the rest of the setup.
                setupStopButton(binding?.eighthImage)
            } catch (e: Exception) {
                showToast(e.message.toString())
            }
            VolumeListenerHolder.listener = this
            // Click listeners take indices 1 to 3 for the three music images, and index 0 for the
            // stop image further down.
            binding?.fifthImage?.setOnClickListener(BeginnerClickListener(this, 1))
            binding?.sixthImage?.setOnClickListener(BeginnerClickListener(this, 2))
            binding?.seventhImage?.setOnClickListener(BeginnerClickListener(this, 3))
            // Each pad gets its own index: 0 to 6 for the seven buttons, 7 to 10 for the four
            // images and 11 for bottomLayout.
            binding?.firstButton?.setOnTouchListener(BeginnerPadTouchListener(this, 0))
            binding?.secondButton?.setOnTouchListener(BeginnerPadTouchListener(this, 1))
            binding?.thirdButton?.setOnTouchListener(BeginnerPadTouchListener(this, 2))
            binding?.fourthButton?.setOnTouchListener(BeginnerPadTouchListener(this, 3))
            binding?.fifthButton?.setOnTouchListener(BeginnerPadTouchListener(this, 4))
            binding?.sixthButton?.setOnTouchListener(BeginnerPadTouchListener(this, 5))
            binding?.seventhButton?.setOnTouchListener(BeginnerPadTouchListener(this, 6))

            binding?.firstImage?.setOnTouchListener(BeginnerPadTouchListener(this, 7))
            binding?.secondImage?.setOnTouchListener(BeginnerPadTouchListener(this, 8))
            binding?.thirdImage?.setOnTouchListener(BeginnerPadTouchListener(this, 9))
            binding?.fourthImage?.setOnTouchListener(BeginnerPadTouchListener(this, 10))
            binding?.bottomLayout?.setOnTouchListener(BeginnerPadTouchListener(this, 11))
            // Uses the same listener class as the volume observer above, with index 0 instead of
            // 1, and reacts to changes in record status.
            sharedViewModel.recordStatus.observe(viewLifecycleOwner, ObserverAdapter(BeginnerHintToggle(this, 0), 3))
            binding?.eighthImage?.setOnClickListener(BeginnerClickListener(this, 0))

        }
    }

    /**
     * Reached through VolumeListenerHolder; a null volume is passed on unchanged.
     */
    override fun onVolumeChanged(newVolume: Float?) {
        SoundViewModel.setVolume(newVolume)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the backgroundColor key is handled. After onDestroyView the binding is null, so
        // nothing is recolored.
        if (key == "backgroundColor")
            binding?.rootLayout?.let { rootLayout ->
                val ctx = requireContext()
                PrefsHolder(ctx, 1)
                rootLayout.setBackgroundColor(
                    ctx.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
                        .getInt("backgroundColor", Color.WHITE)
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.fragment_beginner, container, false)
        // Each lookup below that comes back null ends in missingView, which throws with the view's
        // resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))
        val btn1 = z3_2.n(R.id.btn1, v) as Button? ?: missingView(R.id.btn1)
        val btn11 = z3_2.n(R.id.btn11, v) as ImageView? ?: missingView(R.id.btn11)
        val btn2 = z3_2.n(R.id.btn2, v) as Button? ?: missingView(R.id.btn2)
        val btn22 = z3_2.n(R.id.btn22, v) as ImageView? ?: missingView(R.id.btn22)
        val btn3 = z3_2.n(R.id.btn3, v) as Button? ?: missingView(R.id.btn3)
        val btn33 = z3_2.n(R.id.btn33, v) as ImageView? ?: missingView(R.id.btn33)
        val btn4 = z3_2.n(R.id.btn4, v) as Button? ?: missingView(R.id.btn4)
        val btn44 = z3_2.n(R.id.btn44, v) as ImageView? ?: missingView(R.id.btn44)
        val btn5 = z3_2.n(R.id.btn5, v) as Button? ?: missingView(R.id.btn5)
        val btn6 = z3_2.n(R.id.btn6, v) as Button? ?: missingView(R.id.btn6)
        val btn7 = z3_2.n(R.id.btn7, v) as Button? ?: missingView(R.id.btn7)
        val btnMusic1 = z3_2.n(R.id.btnMusic1, v) as ImageView? ?: missingView(R.id.btnMusic1)
        val btnMusic2 = z3_2.n(R.id.btnMusic2, v) as ImageView? ?: missingView(R.id.btnMusic2)
        val btnMusic3 = z3_2.n(R.id.btnMusic3, v) as ImageView? ?: missingView(R.id.btnMusic3)
        val brinolin = z3_2.n(R.id.brinolin, v) as LinearLayout? ?: missingView(R.id.brinolin)
        val ivStop = z3_2.n(R.id.ivStop, v) as ImageView? ?: missingView(R.id.ivStop)
        // The root of fragment_beginner must be a RelativeLayout; the same view is passed to
        // LayoutBinding in two argument positions.
        val rootLayout = v as RelativeLayout
        // These three views are only checked for presence and are not kept.
        z3_2.n(R.id.ll_board, v) as RelativeLayout? ?: missingView(R.id.ll_board)
        z3_2.n(R.id.recordView, v) as FragmentContainerView? ?: missingView(R.id.recordView)
        z3_2.n(R.id.tengah, v) as LinearLayout? ?: missingView(R.id.tengah)
        binding = LayoutBinding(
            rootLayout,
            btn1,
            btn11,
            btn2,
            btn22,
            btn3,
            btn33,
            btn4,
            btn44,
            btn5,
            btn6,
            btn7,
            btnMusic1,
            btnMusic2,
            btnMusic3,
            brinolin,
            ivStop,
            rootLayout,
            0,
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree. Every binding?. call elsewhere becomes a no-op until the next
        // onCreateView.
        binding = null
        try {
            // Cleared so that VolumeListenerHolder no longer reaches this fragment once its view
            // is gone.
            VolumeListenerHolder.listener = null
        } catch (e: Exception) {
            showToast(e.message.toString())
        }
    }


}
