/*
 * Stores each emitted Snapshot into a shared AtomicReference, so readers see only the latest
 * value.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

class AtomicSetCollector(private val reference: AtomicReference<Snapshot>) : FlowCollector<Snapshot> {

    override suspend fun emit(value: Snapshot) {
        reference.set(value)
    }
}
