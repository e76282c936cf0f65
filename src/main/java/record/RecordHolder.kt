/*
 * A static slot for the current record widget listener, null until set.
 */
package record

import listener.RecordWidgetListener

/** The record widget whose view exists now, or null. */
object RecordHolder {
    @JvmField
    var listener: RecordWidgetListener? = null
}
