/*
 * A bottom-sheet dialog in which the user types a new name for a recording. onStart hides the
 * system bars, using the insets controller on API 30 and above and the older UI-visibility flags
 * below that. onCreateView expands the sheet, cuts filename down to the part before ".mp3" to
 * prefill the input, and wires OK to ActionClickListener kind 0. That listener then reads dirPath,
 * filename, renamed and recordFragment from this fragment to run the rename, while Cancel only
 * dismisses.
 */
package app.notes

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import brinolin.android.game.percussion.R
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

/**
 * Every constructor value defaults to null. Without a recordFragment, OK still dismisses the sheet
 * but starts no rename.
 */
class FilenameDialogFragment(
    val dirPath : String? = null,
    var filename : String? = null,
    val recordFragment : VoiceRecordFragmentHorizontalZaif? = null
): BottomSheetDialogFragment() {
    /**
     * ActionClickListener sets this when the entered name differs from filename, then passes it on
     * to RenameRecording.
     */
    var renamed = false

    override fun onStart() {
        super.onStart()
        // If the dialog or its window is null, the system bars are left as they are.
        val window = dialog?.window
        if (window != null) {
            val decorView = window.decorView

            // Hide the system bars (immersive mode)
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val controller = WindowInsetsControllerCompat(window, decorView)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                // Bars hidden this way can be brought back for a moment with a swipe.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val filenameDialog =  inflater.inflate(R.layout.bottom_sheet,container)
        val filenameInput = filenameDialog.findViewById<TextInputEditText>(R.id.filenameInput)
        // Setup runs only when both context and activity are non-null. Otherwise the bare layout is
        // returned with no button listeners.
        if(context != null && activity != null ){
            ( dialog as? BottomSheetDialog)?.also { bottomSheetDialog ->
                // Expand View
                bottomSheetDialog.behavior.state = 3
            }
            dialog?.window?.setSoftInputMode(16)
            val nightModeFlags =
                context?.resources?.configuration?.uiMode!! and
                        Configuration.UI_MODE_NIGHT_MASK
            // The input text colour is forced to black only when night mode is on.
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
                filenameInput.setTextColor((Color.parseColor("#000000")))
            }

            // Example: "take1.mp3" becomes "take1", and "a.mp3.mp3" becomes "a". A null filename
            // turns into the text "null". Because filename itself is overwritten,
            // ActionClickListener compares the typed name against this stripped value.
            filename = filename.toString().split(".mp3")[0]

            filenameInput.setText(filename)


            val okBtn = filenameDialog.findViewById<Button>(R.id.okBtn)
            // Passing filenameDialog as the view gives the listener a window token for hiding the
            // keyboard.
            okBtn.setOnClickListener(ActionClickListener(this, filenameDialog, filenameInput, 0))

            val cancelBtn = filenameDialog.findViewById<Button>(R.id.cancelBtn)
            cancelBtn.setOnClickListener { dismiss() }
        }
        return filenameDialog
    }
}
