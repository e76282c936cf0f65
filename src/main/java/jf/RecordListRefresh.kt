/*
 * Redraws the recordings list from the fragment's current records; after a delete it first leaves
 * selection mode.
 */
package jf

import sound.recorder.widget.ui.fragment.FragmentListRecord

/** The recordings list after a database change: kind 0 after a delete, 1 after a search. */
class RecordListRefresh(private val fragment: FragmentListRecord, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) fragment.endSelection()
        fragment.showRecords()
    }
}
