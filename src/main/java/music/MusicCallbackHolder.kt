/*
 * Static slots that let code without a reference reach the current music and stop callbacks; both
 * may be null.
 */
package music

import callback.MusicCallback
import callback.StopCallback

/** The screen the file viewer reports its song to. */
object MusicCallbackHolder {
    @JvmField
    var callback: MusicCallback? = null

    /** The screen told when the record widget's player stops. */
    @JvmField
    var stopCallback: StopCallback? = null
}
