/*
 * Feeds the holder's dataStore flow into its latestSnapshot reference, overwriting it on every
 * emission.
 */
package app.coroutines

import md.j

class StateCollector(private val holder: RecorderHolder) {

    suspend fun collectAll() {
        holder.dataStore.data.collect(AtomicSetCollector(holder.latestSnapshot))
    }

    suspend fun collectLatest() = holder.dataStore.data.j()

}
