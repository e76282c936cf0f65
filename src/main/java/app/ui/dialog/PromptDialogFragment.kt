/*
 * Builds an AlertDialog around the dialog_sdk layout. It fills the title, body and buttons
 * according to promptType and wires each button to a DialogButtonListener that reports back
 * through onChoice. Strings come from the stored context, while inflation and the builder use
 * requireContext, so the fragment must be attached when the dialog is created.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import app.recording.AudioRecordQueryFunction
import android.app.AlertDialog
import android.os.Bundle
import brinolin.android.game.percussion.R
import androidx.fragment.app.DialogFragment

class PromptDialogFragment(
    @JvmField val context: Context,
    @JvmField val onChoice: AudioRecordQueryFunction
) : DialogFragment() {

    @JvmField
    val promptType = "add_song"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        // The view is inflated without a parent because setView on the builder attaches it.
        val view = inflater.inflate(R.layout.dialog_sdk, null)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val tvAction = view.findViewById<TextView>(R.id.tvAction)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)

        // Any other promptType keeps the layout's default texts, and Action gets no listener.
        when(promptType) {
            "rating" -> {
                tvTitle.setText("${context.getString(R.string.rate_us)} ⭐⭐⭐⭐⭐")
                tvContent.text = context.getString(R.string.rating_content)
                tvAction.text = context.getString(R.string.rate)
                tvCancel.text = context.getString(R.string.later)
                tvAction.setOnClickListener(DialogButtonListener(this,0))
            }
            "add_song" -> {
                tvTitle.setText("${context.getString(R.string.how_to_add_song_title)}\uD83C\uDFB5")
                tvContent.text = context.getString(R.string.how_to_add_song_content)
                tvAction.setOnClickListener(DialogButtonListener(this,1))
                // With Cancel hidden, the add-song prompt closes only through Action or a touch
                // outside.
                tvCancel.visibility = View.GONE
            }
        }
        // Action 2 reaches the else branch, so Cancel always reports false.
        tvCancel.setOnClickListener(DialogButtonListener(this,2))
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view)
        val dialog = builder.create()
        // An outside touch cancels the dialog without passing through DialogButtonListener.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the layout's own background visible.
        dialog.window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(
                Color.TRANSPARENT
            )
        )
        return dialog
    }
}
