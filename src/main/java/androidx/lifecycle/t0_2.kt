/*
 * Observer that attaches once to a lifecycle and registers a provider under key x in a registry.
 * The z flag blocks a second attach until ON_DESTROY clears it and detaches.
 */
package androidx.lifecycle

class t0_2(
    @JvmField val x: String,
    @JvmField val y: s0_2,
) : LifecycleEventObserver, AutoCloseable {
    @JvmField
    var z: Boolean = false

    override fun close() {
    }

    fun f(
        lifecycle: Lifecycle,
        registry: k2.d_2,
    ) {
        // z guards against adding the same observer and registering the same key twice.
        if (z) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
        this.z = true
        lifecycle.addObserver(this)
        val provider = this.y.a.C as androidx.activity.e_2
        registry.c(
            this.x,
            provider,
        )
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.z = false
            source.lifecycle.removeObserver(this)
        }
    }
}
