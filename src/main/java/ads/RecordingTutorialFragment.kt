/*
 * Base fragment for recording screens that keeps a widget state, builds a guided tour of balloon
 * tooltips and offers permission, toast, settings and animation helpers to subclasses. initialize
 * reads the widget state as JSON from shared preferences, and setupTooltips needs that state: when
 * it is null, the tour is neither built nor shown. setupTooltips makes six balloons with
 * buildTooltip, links each Next and Skip button to a listener holding the following balloons, and
 * shows only the second balloon on the binding's rotate view. Permission and settings helpers
 * report through the toast helpers, and failures in most methods are caught and written to the
 * debug log by logResponse.
 */
package ads

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import base.BaseFragment
import base.PermissionRequestLauncher
import databinding.ButtonBinding
import com.google.gson.Gson
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import contracts.PermissionContract as RequestPermissionContract
import brinolin.android.game.percussion.R
import android.content.Context as HostActivity
import kotlin.jvm.internal.Ref
import app.notes.ActionClickListener
import ads.ActionClickListener as BalloonRefClickListener
import ads.BalloonDismissClickListener as TooltipNextClickListener
import prefs.PrefsHolder
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif
import toast.StyledToast
import widget.RecordingWidgetState

/** The balloon's layout, under the property name the tutorial uses. */
private val Balloon.contentView get() = getContentView()

/**
 * Open so that recording fragments can extend it; setupTooltips casts the instance to
 * VoiceRecordFragmentHorizontalZaif, so the tour is only set up when the running fragment is of
 * that type.
 */
open class RecordingTutorialFragment : BaseFragment() {

    /**
     * Optional widget configuration shared across derived recording fragments.
     */
    var recordingWidget: RecordingWidgetState? = null

    /**
     * Typed accessor for the shared preference/session holder.
     */
    lateinit var dataSession: PrefsHolder


    // Holds the animation from the latest startRotateAnimation call; each call replaces it, and it
    // stays at its last value if loading throws.
    var panAnimation: Animation? = null

    var statusText: String = ""

    //last message
    var lastMessage: String = ""



    /**
     * Base lifecycle start hook.
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * Base lifecycle resume hook for derived fragments.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Base lifecycle pause hook for derived fragments.
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Base lifecycle stop hook for derived fragments.
     */
    override fun onStop() {
        super.onStop()
    }

    val logTag = "AudioRecordTest"

    // Builds, but does not show, one tour balloon from tooltip_layout with the given title and
    // message. Touches outside, on the overlay or on the margin do not dismiss it and it takes no
    // focus, so the tour only moves on through the button listeners set by the caller. With
    // isLastTooltip true, the Next button reads text_done and Skip is hidden; with false, it reads
    // next and Skip is shown.
    fun buildTooltip(title: String, message: String, isLastTooltip: Boolean): Balloon {
        val tooltip = Balloon.Builder(requireActivity())
            .setLayout(R.layout.tooltip_layout)
            .setArrowSize(10)
            .setCornerRadius(8f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setPadding(8)
            .setOverlayShape(
                BalloonOverlayRoundRect(
                    R.dimen._5sdp,
                    R.dimen._5sdp
                )
            )
            .setBackgroundColorResource(R.color.yellow_50)
            .setIsVisibleOverlay(true)
            .setOverlayColorResource(R.color.tooltip_overlay_dark) // dark screen overlay
            .setDismissWhenTouchOutside(false)
            .setDismissWhenOverlayClicked(false)
            .setDismissWhenTouchMargin(false)
            .setFocusable(false)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .build()


        // The layout views come from the extension property above, so the IDs used below must
        // exist in tooltip_layout.
        val contentView = tooltip.contentView
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = contentView.findViewById<TextView>(R.id.tvMessage)
        val btnNext = contentView.findViewById<Button>(R.id.btnNext)
        val btnSkip = contentView.findViewById<TextView>(R.id.btnSkip)

        // Set property values
        tvTitle.text = title
        tvMessage.text = message
        //set the text next or got it
        btnNext.text =
            if (isLastTooltip) requireActivity().getString(R.string.text_done) else requireActivity().getString(
                R.string.next
            )

        // The last balloon has nothing left to skip, so only its Done button is offered.
        if(isLastTooltip){
            btnSkip.visibility = View.GONE
        }else{
            btnSkip.visibility = View.VISIBLE
        }


        return tooltip
    }



    /**
     * Initializes shared fragment state used by recording-capable derived fragments.
     */
    public open override fun initialize(savedInstanceState: Bundle?) {
        // Runs the base setup first, then restores the widget state; it must run before
        // setupTooltips, which does nothing while recordingWidget is null.
        super.initialize(savedInstanceState)

        // The preference file and the key inside it share the name "recordingWidget".
        val sharedPreferences = requireActivity().getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPreferences.getString("recordingWidget", null)
        // A missing key leaves recordingWidget null instead of creating an empty state.
        recordingWidget = if (json != null) gson.fromJson(json, RecordingWidgetState::class.java) else null
    }

    /**
     * Loads the shared rotate animation and attaches a listener for the supplied view.
     */
    fun startRotateAnimation(itemView: ImageView) {
        // Prepares the rotate animation with a linear interpolator and a listener built from
        // itemView, and stores it in panAnimation. Nothing in this method starts it on a view, so
        // the caller starts it with panAnimation.
        try {
            panAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            val interpolator = LinearInterpolator()
            panAnimation?.apply { this.interpolator = interpolator }
            // A start time of 0 is set on the animation before the listener is attached.
            panAnimation?.startTime = 0
            panAnimation?.apply {
                this.interpolator = interpolator
                this.setAnimationListener(HideOnAnimationEndListener(itemView))
            } ?: println("Error: mPanAnim is null")
        } catch (e: Exception) {
            // A failed load is only logged, so panAnimation can still hold the animation from an
            // earlier call.
            logResponse(e.message.toString())
        }
    }

    /**
     * Launcher for the audio read permission request.
     */
    val permissionLauncher: PermissionRequestLauncher =
        registerLauncher(
            RequestPermissionContract(1)
        ) { granted ->

        }

    private val permissionLauncherAccept =
        registerLauncher(
            RequestPermissionContract(1)
        ) { granted ->

        }

    // Asks for read access to audio files when it is not yet granted, using the permission that
    // fits the device's API level. The launcher's callback is empty, so the result is not acted on
    // here; if access is already granted, nothing is launched.
    fun requestAudioPermission() {
        try {
            // For example, a device on API 33 (TIRAMISU) or later asks for READ_MEDIA_AUDIO, and
            // one on API 32 asks for READ_EXTERNAL_STORAGE.
            val perm: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                READ_MEDIA_AUDIO
            } else {
                READ_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(requireContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                permissionLauncher.launch(perm)
            }
        } catch (e: Exception) {
            // Handle any exceptions
            print(e.message)
        }
    }


    /**
     * Logs a formatted response message for lightweight debugging in derived fragments.
     */
    fun logResponse(message: String?) {
        // Always logs under the tag "response " with a trailing period, so a null message is
        // logged as "null.".
        Log.d("response ", "$message.")
    }


    /**
     * Shows a normal-length toast for general feedback from derived fragments.
     */
    override fun showToast(message: String) {
        // requireActivity throws once the fragment is detached; the exception is caught and
        // logged, and no toast is shown.
        try {
            // The application context is used, and a period is added to the message, so "Saved" is
            // shown as "Saved.".
            Toast.makeText(requireActivity().applicationContext, "$message.", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            logResponse(e.message.toString())
        }
    }

    /**
     * Shows an error-style toast using the safe nullable activity reference when available.
     */
    fun showErrorToast(act: HostActivity?, message: String) {
        // A null activity means no toast and no log entry.
        if (act != null) {
            try {
                val context = act.applicationContext
                // The text is prefixed with "Error : ", so "timeout" is shown as "Error :
                // timeout".
                StyledToast.makeText(context, "Error : $message", 3).show()
            } catch (e: Exception) {
                logResponse(e.message.toString())
            }
        }

    }

    /**
     * Shows a styled toast with a caller-defined duration when the fragment context is available.
     */
    fun showToastWithDuration(toastType: Int, message: String) {
        try {
            // When the fragment has no context, no toast is shown; toastType is passed through to
            // StyledToast unchanged.
            context?.let {
                StyledToast.makeText(
                    requireActivity().applicationContext,
                    "$message.",
                    toastType
                ).show()
            }
        } catch (e: Exception) {
            logResponse(e.message.toString())
        }
    }

    // Shows the allow_permission hint and then opens this app's details page in system settings,
    // where the user can grant a permission by hand.
    fun openAppSettings() {
        try {
            val context: Context? = context
            // When the fragment has no context, showToastWithDuration skips the toast, so the
            // "null" text built by toString is not shown.
            showToastWithDuration(4, context?.getString(R.string.allow_permission).toString())
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with the app's own package name picks the details page of this
            // app.
            val uri: Uri = Uri.fromParts("package", context?.packageName.toString(), null)
            intent.data = uri
            // The safe call skips the launch when the fragment has no context, so a detached
            // fragment opens nothing.
            context?.startActivity(intent)
        } catch (e: Exception) {
            logResponse(e.message)
        }
    }

    /**
     * Builds the chained tutorial tooltips and shows the second one on the rotate view
     * when the widget configuration and binding are available.
     */
    fun setupTooltips(bindingRecords: ButtonBinding?) {
        // Builds the tour and shows its second balloon. Balloons 1 to 3 move on through
        // ActionClickListener with the step numbers 1, 2 and 3. Balloons 4 and 5 move on through
        // TooltipNextClickListener, which also receives the widget state, the binding and every
        // remaining balloon. Each Skip button and the last balloon's Next button get a click
        // listener with a fixed number. Any exception, including a failed cast, ends the setup and
        // is not logged.
        try {
            // A null widget state only logs a message; no balloon is built or shown.
            recordingWidget?.let { sdkBuilder ->

                val baseTooltip1Title = requireActivity().getString(R.string.note_song) // first tooltip
                val baseTooltip1Desc = getString(R.string.tooltip_note)
                // These flags set the button text in buildTooltip; only the sixth balloon is the
                // last one.
                val isLastTooltip1 = false // set true only for last one


                val baseTooltip2Title = requireActivity().getString(R.string.choose_song)
                val baseTooltip2Desc = getString(R.string.tooltip_music)
                val isLastTooltip2 = false // set true only for last one

                val baseTooltip3Title = requireActivity().getString(R.string.recordings)
                val baseTooltip3Desc = getString(R.string.tooltip_record)
                val isLastTooltip3 = false // set true only for last one

                val baseTooltip4Title = requireActivity().getString(R.string.recorded_saved)
                val baseTooltip4Desc = getString(R.string.tooltip_saved_record)
                val isLastTooltip4 = false // set true only for last one

                val baseTooltip5Title = requireActivity().getString(R.string.volume)
                val baseTooltip5Desc = getString(R.string.tooltip_volume)
                val isLastTooltip5 = false // set true only for last one

                val baseTooltip6Title = requireActivity().getString(R.string.choose_color)
                val baseTooltip6Desc = getString(R.string.tooltip_color)
                val isLastTooltip6 = true // set true only for last one


                // Balloons 1 and 2 are plain values, because their Next listeners take the balloon
                // itself.
                val baseTooltip1 = (this as VoiceRecordFragmentHorizontalZaif).buildTooltip(
                    baseTooltip1Title,
                    baseTooltip1Desc,
                    isLastTooltip1
                )
                val baseTooltip2 = (this as VoiceRecordFragmentHorizontalZaif).buildTooltip(
                    baseTooltip2Title,
                    baseTooltip2Desc,
                    isLastTooltip2
                )
                // Balloons 3 to 6 are wrapped in Ref.ObjectRef holders, which the listeners for
                // those steps receive in place of the balloon.
                val baseTooltip3 = Ref.ObjectRef<Balloon>()
                baseTooltip3.element = (this as VoiceRecordFragmentHorizontalZaif).buildTooltip(
                    baseTooltip3Title,
                    baseTooltip3Desc,
                    isLastTooltip3
                )
                val baseTooltip4 = Ref.ObjectRef<Balloon>()
                baseTooltip4.element = (this as VoiceRecordFragmentHorizontalZaif).buildTooltip(
                    baseTooltip4Title,
                    baseTooltip4Desc,
                    isLastTooltip4
                )
                val baseTooltip5 = Ref.ObjectRef<Balloon>()
                baseTooltip5.element = (this as VoiceRecordFragmentHorizontalZaif).buildTooltip(
                    baseTooltip5Title,
                    baseTooltip5Desc,
                    isLastTooltip5
                )
                val baseTooltip6 = Ref.ObjectRef<Balloon>()
                // Balloon 6 is the last one, so its Next button reads text_done and its Skip
                // button is hidden.
                baseTooltip6.element = buildTooltip(
                    baseTooltip6Title,
                    baseTooltip6Desc,
                    isLastTooltip6
                )


                // The Next listener of balloon 1 receives balloon 2 and the binding, so it can
                // move the tour on to that balloon.
                baseTooltip1.let { tip ->
                    tip.contentView.findViewById<TextView>(R.id.btnNext).setOnClickListener(
                        ActionClickListener(tip, bindingRecords, baseTooltip2, 1)
                    )
                }
                // Balloons 1 and 2 take BalloonClickListener on Skip, while the wrapped balloons
                // take the aliased BalloonRefClickListener.
                baseTooltip1.let { tip ->
                    tip.contentView.findViewById<TextView>(R.id.btnSkip).setOnClickListener(
                        BalloonClickListener(tip,
                            this as VoiceRecordFragmentHorizontalZaif, 0)
                    )
                }


                baseTooltip2.let { tip ->
                    tip.contentView.findViewById<TextView>(R.id.btnNext).setOnClickListener(
                        ActionClickListener(tip, bindingRecords, baseTooltip3, 2)
                    )
                }
                baseTooltip2.let { tip ->
                    tip.contentView.findViewById<TextView>(R.id.btnSkip).setOnClickListener(
                        BalloonClickListener(
                            tip,
                            this as VoiceRecordFragmentHorizontalZaif, 1)
                    )
                }


                // From balloon 3 on, the button is looked up through element, because the holder
                // wraps the balloon.
                baseTooltip3.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnNext).setOnClickListener(
                        ActionClickListener(tip, bindingRecords, baseTooltip4, 3)
                    )
                }
                baseTooltip3.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnSkip).setOnClickListener(
                        BalloonRefClickListener(
                            tip,
                            this as VoiceRecordFragmentHorizontalZaif, 2)
                    )
                }

                // Balloon 4 passes both later balloons on, and balloon 5 passes only balloon 6, so
                // each step holds the rest of the tour.
                baseTooltip4.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnNext).setOnClickListener(
                        TooltipNextClickListener(
                            tip, sdkBuilder,
                            bindingRecords, this as VoiceRecordFragmentHorizontalZaif, baseTooltip5, baseTooltip6 )
                    )
                }
                baseTooltip4.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnSkip).setOnClickListener(
                        BalloonRefClickListener(
                            tip,
                            this as VoiceRecordFragmentHorizontalZaif, 3)
                    )
                }


                baseTooltip5.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnNext).setOnClickListener(
                        TooltipNextClickListener(
                            tip, sdkBuilder,
                            bindingRecords, this as VoiceRecordFragmentHorizontalZaif, baseTooltip6 )
                    )
                }
                baseTooltip5.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnSkip).setOnClickListener(
                        BalloonRefClickListener(
                            tip,
                            this as VoiceRecordFragmentHorizontalZaif, 0)
                    )
                }


                // Balloon 6 hides its Skip button, so only its Done button gets a listener.
                baseTooltip6.let { tip ->
                    tip.element.contentView.findViewById<TextView>(R.id.btnNext).setOnClickListener(
                        BalloonRefClickListener(
                            tip,
                            this as VoiceRecordFragmentHorizontalZaif, 1)
                    )
                }
                // Posting waits until rotateView has been laid out before the balloon is anchored
                // to it. A null binding still wires every listener, but no balloon is shown.
                bindingRecords?.let { binding ->
                    binding.rotateView.post {
                        // The tour opens at balloon 2, placed to the right of rotateView; balloon
                        // 1 is only built and wired here.
                        baseTooltip2.showAlignRight(binding.rotateView)
                    }
                }
            } ?: logResponse("zaifSDKBuilder is null, menu items not updated")
        }catch (e: Exception){}

    }





    /** A tutorial balloon went away. */
    fun onBalloonDismissed() {
        // Logs "tooltip dismissed." under the "response " tag, because logResponse adds the
        // period.
        logResponse("tooltip dismissed")
    }
}
