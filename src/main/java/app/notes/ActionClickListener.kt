/*
 * Sends clicks for several unrelated buttons through one listener. The value of kind picks the
 * behaviour and sets which types owner, view and extra are cast to. Kind 0 handles the confirm
 * button of the filename dialog: it hides the keyboard, flags a rename when the typed name
 * differs, dismisses the dialog and launches RenameRecording in the view model scope of the record
 * fragment. Kinds 1 and 2, and any other value, dismiss the balloon they were given and post a
 * runnable that shows the next balloon.
 */
package app.notes

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.skydoves.balloon.Balloon
import ads.ShowBalloonIconRunnable
import ads.ShowBalloonRunnable
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import recorder.RenameRecording
import databinding.ButtonBinding

/**
 * The types of owner, view and extra depend on kind. Passing the wrong types for a kind fails with
 * a ClassCastException when the button is clicked, not when the listener is built.
 */
class ActionClickListener(
    val owner: Any,
    val view: Any?,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as FilenameDialogFragment
                val anchor = view as View
                val filenameInput = extra as TextInputEditText
                val activity = fragment.activity
                val inputMethodManager = activity?.getSystemService("input_method") as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(anchor.windowToken, 0)
                val filename = filenameInput.text.toString()
                // This branch only ever sets renamed to true and never clears it, so a differing
                // name entered earlier stays recorded.
                if (filename != fragment.filename) {
                    fragment.renamed = true
                }
                fragment.dismiss()
                val recordFragment = fragment.recordFragment
                if (recordFragment != null) {
                    // Example: dirPath "/rec/" and filename "take1" give "/rec/take1.mp3".
                    val filePath = fragment.dirPath + filename + ".mp3"
                    val renamed = fragment.renamed
                    // The rename is launched in the view model's scope only when
                    // recordFragment.context is non-null.
                    if (recordFragment.context != null) {
                        // All arguments are read before launch, so the coroutine gets the values
                        // the fields held at click time.
                        val viewModel = recordFragment.viewModel
                        val context = recordFragment.requireActivity()
                        val dirPath = recordFragment.dirPath
                        val originalName = recordFragment.originalName
                        viewModel.viewModelScope.launch { RenameRecording(context, renamed, dirPath, filename, originalName, viewModel, filePath).run() }
                    }
                }
            }

            1 -> {
                val ctaBalloonExists = owner as Balloon
                val ctaBtn = view as ButtonBinding?
                val adBalloon = extra as Balloon
                ctaBalloonExists.dismiss()
                if (ctaBtn != null) {
                    // Posting delays showing the next balloon until after this click, and the
                    // dismiss above, have been handled.
                    ctaBtn.C.post(ShowBalloonRunnable(adBalloon, ctaBtn, 0))
                }
            }

            2 -> {
                val ctaBalloonExists = owner as Balloon
                val ctaBtn = view as ButtonBinding?
                val ref = extra as Ref.ObjectRef<Balloon>
                ctaBalloonExists.dismiss()
                if (ctaBtn != null) {
                    // Unlike kind 1, this passes the Ref holder itself rather than a Balloon.
                    ctaBtn.F.post(ShowBalloonIconRunnable(ref, ctaBtn, 1))
                }
            }

            else -> {
                // In the fallback kind the balloon to dismiss also comes from a Ref, so its
                // element must already hold a Balloon by click time.
                val ref = owner as Ref.ObjectRef<Balloon>
                val ctaBtn = view as ButtonBinding?
                val ref2 = extra as Ref.ObjectRef<Balloon>
                (ref.element as Balloon).dismiss()
                if (ctaBtn != null) {
                    ctaBtn.E.post(ShowBalloonIconRunnable(ref2, ctaBtn, 2))
                }
            }

        }
    }

}
