/*
 * Implements a suspend function type so a coroutine builder can take it directly. Invoking it runs
 * the refresh on the coroutine's thread without suspending.
 */
package e2

import kotlinx.coroutines.CoroutineScope
import sound.recorder.widget.ui.fragment.FragmentListRecord

/** Kind 2: the recordings list once its last record was deleted, refreshed as after any delete. */
class RecordListRefreshBlock(private val fragment: FragmentListRecord, private val completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        jf.RecordListRefresh(fragment, 0).run()
    }
}
