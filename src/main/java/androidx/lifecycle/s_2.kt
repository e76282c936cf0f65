/*
 * A coroutine scope tied to a lifecycle that cancels the Job in its context once the lifecycle is
 * destroyed. Construction cancels at once if the lifecycle is already DESTROYED. Each later state
 * change checks again, unregistering the observer before cancelling.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class s_2(
    lifecycle: Lifecycle,
    coroutineContext: CoroutineContext,
) : LifecycleEventObserver, CoroutineScope {
    @JvmField
    val x: Lifecycle = lifecycle

    @JvmField
    val y: CoroutineContext = coroutineContext

    init {
        if (x.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext[Job]?.cancel(null)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = y

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        val lifecycle = x
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            y[Job]?.cancel(null)
        }
    }
}
