/*
 * Builds and runs the percussion pad screen. onCreateView inflates fragment_middle, looks up its
 * views and stores them in a holder. onViewCreated then attaches an integer-tagged listener to
 * each pad and button, and observes sound, volume and record-status LiveData. It also shows a
 * shared progress dialog if none is up and loads the saved volume into SoundViewModel. The root
 * background follows the "backgroundColor" preference at start-up and on each change while the
 * fragment is registered as a preference listener. The holder lives from onCreateView to
 * onDestroyView, and the fragment stays the global volume listener until onDestroy.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.LevelBackCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import listeners.VolumeListener
import base.BaseFragment
import com.google.android.gms.internal.ads.n6
import com.google.android.gms.internal.measurement.z3_2
import brinolin.android.game.percussion.R
import dialogs.DialogHolder
import volume.VolumeListenerHolder
import app.ui.handlers.ObserverAdapter
import app.percussion.listeners.MiddleClickListener
import app.percussion.listeners.MiddleHintToggle
import app.percussion.listeners.MiddlePadTouchListener
import prefs.PrefsHolder
import recorder.MasterViewModel
import app.recording.AudioRecordQueryFunction
import sound.SoundViewModel

class MiddleFragment: BaseFragment(), VolumeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreateView only after every required view is found, and cleared in
     * onDestroyView, so it is null outside the view's lifetime; every use below goes through ?.
     * and does nothing then.
     */
    @JvmField
    var binding: n6? = null

    /**
     * Scoped to the host activity, so the same instance and its recordStatus are shared with the
     * activity and outlive this fragment's view.
     */
    val middleViewModel by activityViewModels<MasterViewModel>()

    val audioViewModel by activityViewModels<SoundViewModel>()

    /**
     * Last volume read from the "volumeAudio" preference; it falls back to 1 when the key is
     * absent or the preferences are null.
     */
    private var volume: Float = 1F
    /**
     * Pairs with onResume so colour changes are only applied while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        preferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferences?.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Setup runs only when both an activity and a context are attached. Each risky block has its
     * own try, so a failure in the dialog, observers, preferences or stop button does not stop the
     * later listener wiring.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            context?.let {
                initFragment()
                try {
                    val context = requireContext()
                    val progressDialog = DialogHolder.dialog
                    // Reuses the dialog kept in DialogHolder, so a new one is built only when none
                    // is stored or the stored one is not showing; re-entering the screen does not
                    // stack a second dialog.
                    if (progressDialog == null || !progressDialog.isShowing) {
                        val inflater = LayoutInflater.from(context)
                        val dialogView: View = inflater.inflate(R.layout.dialog_progress, null)
                        // Non-cancelable both by back and by touching outside, so it stays up
                        // until other code dismisses it.
                        val alertDialog = AlertDialog.Builder(context)
                            .setView(dialogView)
                            .setCancelable(false)
                            .create()
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        DialogHolder.dialog = alertDialog
                        alertDialog.show()
                    }
                    // Observers tied to viewLifecycleOwner stop at onDestroyView, so they are not
                    // called after binding is cleared.
                    audioViewModel.soundsLive.observe(viewLifecycleOwner, ObserverAdapter(AudioRecordQueryFunction(22), 5))

                    audioViewModel.volumeLive.observe(viewLifecycleOwner, ObserverAdapter(MiddleHintToggle(this, 1), 5))
                } catch (e: Exception) {
                    // Errors in this block are only printed, so the screen continues without the
                    // dialog or observers.
                    println(e.message)
                }
                // Bound to viewLifecycleOwner, the back callback is removed with the view and does
                // not pile up when the view is recreated.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LevelBackCallback(this, 10))
                try {
                    preferences = PrefsHolder(requireContext(), 1).prefs
                    preferences?.registerOnSharedPreferenceChangeListener(this)
                    // For example, a stored 0.4f is passed to SoundViewModel.setVolume. A missing
                    // key or null preferences gives 1f.
                    volume = preferences?.getFloat("volumeAudio", 1f) ?: 1f
                    SoundViewModel.setVolume(volume)
                }catch (e: Exception){
                    showError(e.message.toString())
                }
                // The holder is created before its shared preferences are read
                PrefsHolder(requireActivity(), 1)
                // -1 means no colour has been saved, so the layout keeps its own background unless
                // the key holds another value.
                if(PrefsHolder.sharedPref.getInt("backgroundColor", -1)!=-1){
                    (binding?.S as RelativeLayout?)?.let { root ->
                        val context = requireContext()
                        PrefsHolder(context, 1)
                        // The value is read from the "recordingWidget" file and applied to
                        // binding.S, which onCreateView sets to the root layout.
                        root.setBackgroundColor(context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
                            .getInt("backgroundColor", -1))
                    }
                }
                // padAnimation is declared outside this file; it is loaded once here for each view
                // creation.
                padAnimation = AnimationUtils.loadAnimation(activity, R.anim.button)
                try {
                    // binding.R holds ivStop, per onCreateView. A failure here is reported but
                    // does not stop the wiring below.
                    setupStopButton(binding?.R as ImageView?)
                } catch (e: Exception) {
                    showError(e.message.toString())
                }
               // Assigning replaces any earlier listener, and onDestroy clears it. The following
               // lines give btnMusic1 to btnMusic3 click codes 3, 0 and 1. They give the fourteen
               // pad buttons and the four uo images MiddlePadTouchListener codes that do not
               // follow layout order (btnDum is 4, btnRoll12 is 0). The eighteen touch codes use 0
               // to 17 once each, so each code must stay matched to its view.
               VolumeListenerHolder.listener = this
               (binding?.E as ImageView?)?.setOnClickListener(MiddleClickListener(this, 3))
               (binding?.F as ImageView?)?.setOnClickListener(MiddleClickListener(this, 0))
               (binding?.G as ImageView?)?.setOnClickListener(MiddleClickListener(this, 1))
               (binding?.y as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 4))
               (binding?.z as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 15))
               (binding?.A as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 5))
               (binding?.B as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 6))
               (binding?.C as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 16))
               (binding?.D as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 17))
               (binding?.H as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 7))
               (binding?.I as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 0))
               (binding?.J as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 8))
               (binding?.K as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 1))
               (binding?.L as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 10))
               (binding?.M as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 3))
               (binding?.N as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 9))
               (binding?.O as AppCompatButton?)?.setOnTouchListener(MiddlePadTouchListener(this, 2))
               (binding?.T as ImageView?)?.setOnTouchListener(MiddlePadTouchListener(this, 11))
               (binding?.U as ImageView?)?.setOnTouchListener(MiddlePadTouchListener(this, 12))
               (binding?.V as ImageView?)?.setOnTouchListener(MiddlePadTouchListener(this, 13))
               (binding?.W as ImageView?)?.setOnTouchListener(MiddlePadTouchListener(this, 14))
                // Record status uses MiddleHintToggle code 0, while the volume observer above uses
                // code 1 of the same class. The stop button's click code 2 is attached after this.
                middleViewModel.recordStatus.observe(viewLifecycleOwner, ObserverAdapter(MiddleHintToggle(this, 0), 5))
               (binding?.R as ImageView?)?.setOnClickListener(MiddleClickListener(this, 2))
            }
        }
    }

    /**
     * Called by whatever holds VolumeListenerHolder.listener; v may be null and is passed on
     * unchanged. It does not touch binding.
     */
    override fun onVolumeChanged(v: Float?) {
        SoundViewModel.setVolume(v)
    }


    /**
     * Reacts only to the "backgroundColor" key; a null or different key is ignored. Unlike
     * onViewCreated there is no -1 check, so a removed key applies -1 as the colour.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if(key=="backgroundColor"){
            (binding?.S as RelativeLayout?)?.let { root ->
                val context = requireContext()
                PrefsHolder(context, 1)
                root.setBackgroundColor(context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
                    .getInt("backgroundColor", -1))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_middle, container, false)
        // Binds the layout's views by hand; the first missing one is reported by its ID
        var missingId = R.id.btnDum
        // missingId is set before each lookup, and any null result leaves run via return@run to
        // the throw below. The thrown error therefore names the first ID that came back null, and
        // binding is only set when every lookup succeeds.
        run {
            val btnDum = z3_2.n(R.id.btnDum, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnDum2
            val btnDum2 = z3_2.n(R.id.btnDum2, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnKa
            val btnKa = z3_2.n(R.id.btnKa, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnKa2
            val btnKa2 = z3_2.n(R.id.btnKa2, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnKa22
            val btnKa22 = z3_2.n(R.id.btnKa22, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnKa222
            val btnKa222 = z3_2.n(R.id.btnKa222, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnMusic1
            val btnMusic1 = z3_2.n(R.id.btnMusic1, view) as ImageView? ?: return@run
            missingId = R.id.btnMusic2
            val btnMusic2 = z3_2.n(R.id.btnMusic2, view) as ImageView? ?: return@run
            missingId = R.id.btnMusic3
            val btnMusic3 = z3_2.n(R.id.btnMusic3, view) as ImageView? ?: return@run
            missingId = R.id.btnRoll1
            val btnRoll1 = z3_2.n(R.id.btnRoll1, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnRoll12
            val btnRoll12 = z3_2.n(R.id.btnRoll12, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnRoll2
            val btnRoll2 = z3_2.n(R.id.btnRoll2, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnRoll22
            val btnRoll22 = z3_2.n(R.id.btnRoll22, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnSlap
            val btnSlap = z3_2.n(R.id.btnSlap, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnSlap2
            val btnSlap2 = z3_2.n(R.id.btnSlap2, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnTak
            val btnTak = z3_2.n(R.id.btnTak, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnTak2
            val btnTak2 = z3_2.n(R.id.btnTak2, view) as AppCompatButton? ?: return@run
            missingId = R.id.dar
            val dar = z3_2.n(R.id.dar, view) as LinearLayout? ?: return@run
            missingId = R.id.dar2
            val dar2 = z3_2.n(R.id.dar2, view) as LinearLayout? ?: return@run
            missingId = R.id.ivStop
            val ivStop = z3_2.n(R.id.ivStop, view) as ImageView? ?: return@run
            // The inflated view itself is the root. If the layout's top element is not a
            // RelativeLayout, this cast fails with ClassCastException instead of the missing-view
            // error.
            val root = view as RelativeLayout
            missingId = R.id.ll_board
            // ll_board, recordView and tengah are only checked for presence and are not stored.
            z3_2.n(R.id.ll_board, view) as RelativeLayout? ?: return@run
            missingId = R.id.recordView
            z3_2.n(R.id.recordView, view) as FragmentContainerView? ?: return@run
            missingId = R.id.tengah
            z3_2.n(R.id.tengah, view) as LinearLayout? ?: return@run
            missingId = R.id.uo1
            val uo1 = z3_2.n(R.id.uo1, view) as ImageView? ?: return@run
            missingId = R.id.uo2
            val uo2 = z3_2.n(R.id.uo2, view) as ImageView? ?: return@run
            missingId = R.id.uo3
            val uo3 = z3_2.n(R.id.uo3, view) as ImageView? ?: return@run
            missingId = R.id.uo4
            val uo4 = z3_2.n(R.id.uo4, view) as ImageView? ?: return@run
            // The root is stored twice, in x and in S; this file reads it only through S.
            val holder = n6()
            holder.x = root
            holder.y = btnDum
            holder.z = btnDum2
            holder.A = btnKa
            holder.B = btnKa2
            holder.C = btnKa22
            holder.D = btnKa222
            holder.E = btnMusic1
            holder.F = btnMusic2
            holder.G = btnMusic3
            holder.H = btnRoll1
            holder.I = btnRoll12
            holder.J = btnRoll2
            holder.K = btnRoll22
            holder.L = btnSlap
            holder.M = btnSlap2
            holder.N = btnTak
            holder.O = btnTak2
            holder.P = dar
            holder.Q = dar2
            holder.R = ivStop
            holder.S = root
            holder.T = uo1
            holder.U = uo2
            holder.V = uo3
            holder.W = uo4
            // Published only after every field is filled, so onViewCreated never sees a partly
            // filled holder.
            binding = holder
            return root
        }
        // Reached only through a return@run. getResourceName gives the package-qualified form
        // "package:id/name", for example ending in id/btnKa.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cleared at onDestroy rather than onDestroyView, so between the two the holder still
            // points here while binding is null.
            VolumeListenerHolder.listener = null
        }catch (e: Exception){
            showError(e.message.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view, for example on the
        // back stack.
        binding = null
    }
}
