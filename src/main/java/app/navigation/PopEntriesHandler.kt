/*
 * A callback that pairs each matched back-stack entry with the run of entries since the previous
 * match, then passes both to addEntry.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Ref
import routing.BackStackEntry

class PopEntriesHandler(
    private val firstFlag: Ref.BooleanRef,
    private val entries: ArrayList<BackStackEntry>,
    private val startIndex: Ref.IntRef,
    private val handler: NavGraphController,
    private val args: Bundle?
) : Function1<BackStackEntry, Unit> {

    override fun invoke(entry: BackStackEntry) {
        this.firstFlag.element = true
        val index = entries.indexOf(entry)
        // With entries [A,B,C] and startIndex 0, B yields [A,B] and moves startIndex to 2. An
        // entry that is not in the list yields an empty list and leaves startIndex unchanged.
        val savedState = if (index != -1) {
            val savedEntries = entries.subList(this.startIndex.element, index + 1)
            this.startIndex.element = index + 1
            savedEntries
        } else {
            emptyList()
        }
        this.handler.addEntry(entry.destination, this.args, entry, savedState)
    }
}
