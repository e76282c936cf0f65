/*
 * A back-stack entry callback whose two shared boolean refs let the caller see, after iteration,
 * that at least one entry was visited.
 */
package app.navigation

import kotlin.jvm.internal.Ref
import lc.h_2
import routing.BackStackEntry

/** Sets both flags and hands the entry to [NavGraphController.popEntry]. */
class BackStackEntryHandler(
    private val firstFlag: Ref.BooleanRef,
    private val secondFlag: Ref.BooleanRef,
    private val handler: NavGraphController,
    private val popping: Boolean,
    private val extras: h_2
) : Function1<BackStackEntry, Unit> {

    override fun invoke(entry: BackStackEntry){
            // The flags are set before popEntry runs, so they are already true even if popEntry
            // throws.
            this.firstFlag.element = true
            this.secondFlag.element = true
            this.handler.popEntry(entry, this.popping, this.extras)
    }
}
