/*
 * A static slot for the current file viewer, null until set.
 */
package musicservice

import fileviewer.FileViewerFragment

/** The file viewer whose song plays. */
object MusicServiceHolder {
    @JvmField
    var callback: FileViewerFragment? = null
}
