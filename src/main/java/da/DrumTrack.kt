/*
 * Both fields start empty and are filled in after construction.
 */
package da

/** A song of the earlier version's song panel: its title and its android.resource:// path. */
class DrumTrack {
    var title: String = ""
    var pathRaw: String = ""
}
