/*
 * A Runnable whose kind picks one of three deferred actions. Kind 0 hands argument and the armed
 * flag to the source's callback. Kind 1 passes the event to the registry's e at most once, with
 * armed as the done flag. Any other kind reruns on each animation frame while settleStep reports
 * true, then calls onDismiss only if armed.
 */
package app.http

import android.view.View
import androidx.lifecycle.o_2
import androidx.lifecycle.z_2
import com.google.android.material.behavior.SwipeDismissBehavior

class DelayedTask
    constructor(val kind: Int, val target: Any?, val argument: Any?, var armed: Boolean) : Runnable {

    // The event becomes target and the registry becomes argument, and armed starts false so the
    // first run dispatches.
    constructor(registry: z_2, event: o_2) : this(1, event, registry, false)

    override fun run() {
        when (kind) {
            0 -> {
                val source: EventSource = target as EventSource
                val data: EventData = argument as EventData
                source.callback.onEvent(data, armed)
            }
            1 -> {
                // Dispatches the event to the registry only once
                val event = target as o_2
                val registry = argument as z_2
                if (!armed) {
                    registry.e(event)
                    // This is set only after e returns, so if e throws, armed stays false.
                    armed = true
                }
            }
            else -> {
                val behavior: SwipeDismissBehavior<*> = target as SwipeDismissBehavior<*>
                val child: View = argument as View
                val helper = behavior.a
                if (helper != null && helper.settleStep()) {
                    // Reposting this same instance keeps kind, target and argument, so the
                    // settling continues frame by frame.
                    child.postOnAnimation(this)
                } else if (armed) {
                    val listener = behavior.b
                    listener?.onDismiss(child)
                }
            }
        }
    }
}
