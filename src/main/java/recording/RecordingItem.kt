/*
 * A mutable song entry whose three fields are set after construction.
 */
package recording

/** A song the song list can play: a bundled raw resource (empty path) or a file on the device. */
class RecordingItem {
    var title: String = ""
    var fileName: String = ""
    var path: String = ""
}
