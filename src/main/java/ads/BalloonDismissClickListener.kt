/*
 * Dismisses the current tutorial balloon and queues the next one, so each tap moves the user from
 * one control to the next. The mode, fixed by which public constructor is used, picks the next
 * step: mode 0 posts on ivVolume a ShowBalloonIconRunnable that shows holder's balloon under
 * ivChangeColor, and mode 1 posts on ivListRecord one that shows it under ivVolume. With no
 * binding, only the dismissal happens.
 */
package ads

import android.view.View
import android.widget.ImageView

import com.skydoves.balloon.Balloon

import databinding.ButtonBinding as RecorderControlsBinding

import kotlin.jvm.internal.Ref

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

import widget.RecordingWidgetState as TutorialHost

class BalloonDismissClickListener private constructor(
    private val balloonRef: Ref.ObjectRef<*>,
    private val owner: TutorialHost,
    private val binding: RecorderControlsBinding?,
    zaif: VoiceRecordFragmentHorizontalZaif,
    private val holder: Ref.ObjectRef<*>,
    private val mode: Int
) : View.OnClickListener {

    constructor(
        balloonRef: Ref.ObjectRef<*>,
        owner: TutorialHost,
        binding: RecorderControlsBinding?,
        zaif: VoiceRecordFragmentHorizontalZaif,
        holder: Ref.ObjectRef<*>
    ) : this(balloonRef, owner, binding, zaif, holder, 0)

    /**
     * The extra ref argument is not stored; it only selects mode 1 instead of 0.
     */
    constructor(
        balloonRef: Ref.ObjectRef<*>,
        owner: TutorialHost,
        binding: RecorderControlsBinding?,
        zaif: VoiceRecordFragmentHorizontalZaif,
        holder: Ref.ObjectRef<*>,
        dummy: Ref.ObjectRef<*>
    ) : this(balloonRef, owner, binding, zaif, holder, 1)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val balloon = balloonRef.element as Balloon
                balloon.dismiss()

                binding?.let { bindingRef ->
                    val targetView = bindingRef.ivVolume as ImageView
                    // Posting defers the show to a later turn of the view's message queue instead
                    // of running it inside this click.
                    val runnable = ShowBalloonIconRunnable(holder, bindingRef, 0)
                    targetView.post(runnable)
                }
            }
            else -> {
                val balloon = balloonRef.element as Balloon
                balloon.dismiss()

                binding?.let { bindingRef ->
                    val targetView = bindingRef.ivListRecord as ImageView
                    val runnable = ShowBalloonIconRunnable(holder, bindingRef, 3)
                    targetView.post(runnable)
                }
            }
        }
    }
}
