package music

import callback.MusicCallback

/** The screen the file viewer reports its song to. */
object MusicCallbackHolder {
    @JvmField
    var callback: MusicCallback? = null
}
