/*
 * Handles clicks on the prompt dialog's buttons. Every path reports the choice through the
 * dialog's onChoice callback and dismisses the dialog, and action 0 also launches a coroutine on
 * the main thread.
 */
package app.ui.dialog

import android.view.View
import app.coroutines.SuspendTaskDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

// action 0: rating confirmed, 1: add-song prompt confirmed, anything else: cancelled
class DialogButtonListener(@JvmField val dialog: PromptDialogFragment, @JvmField val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                dialog.onChoice(true)
                dialog.dismiss()
                val context = WeakReference(dialog.context).get() ?:return
                val packageName = context.packageName
                val dispatcher = Dispatchers.Main
                // GlobalScope ties this coroutine to no lifecycle, so it keeps running after the
                // dismissal above.
                GlobalScope.launch(
                    dispatcher,
                    block = SuspendTaskDispatcher(context, packageName, null, 11),
                )
            }
            1 -> {
                dialog.onChoice(true)
                dialog.dismiss()
            }
            else -> {
                dialog.onChoice(false)
                dialog.dismiss()
            }
        }
    }

}
