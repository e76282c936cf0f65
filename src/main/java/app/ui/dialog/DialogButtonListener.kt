package app.ui.dialog

import android.view.View
import app.coroutines.SuspendTaskDispatcher
import jd.d0_2
import jd.n0_2
import jd.z0_2
import od.o_2
import java.lang.ref.WeakReference

// action 0: rating confirmed, 1: add-song prompt confirmed, anything else: cancelled
class DialogButtonListener(@JvmField val dialog: PromptDialogFragment, @JvmField val action: Int) :
    View.OnClickListener {
    /**
     * Actions 0 and 1 both report a positive choice and differ only in the follow-up task. Any
     * other value, including 2 from the cancel button, reports a negative choice.
     */
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                dialog.onChoice(true)
                dialog.R(false, false)
                // If the dialog's context is already null, the choice is still reported and the
                // dialog still handled, but no task is launched.
                val context = WeakReference(dialog.context).get() ?:return
                val packageName = context.packageName
                val scheduler = n0_2.a
                val dispatcher = o_2.a
                d0_2.v(
                    z0_2.x,
                    dispatcher,
                    SuspendTaskDispatcher(context, packageName, null, 11),
                    2
                )
            }
            1 -> {
                dialog.onChoice(true)
                dialog.R(false, false)
            }
            else -> {
                dialog.onChoice(false)
                dialog.R(false, false)
            }
        }
    }

}
