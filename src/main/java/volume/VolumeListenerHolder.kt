/*
 * A single shared, nullable listener slot; while it is null, no screen hears volume changes.
 */
package volume

import listeners.VolumeListener

/** The level screen on show, which the volume control tells about a new pad volume. */
object VolumeListenerHolder {
    @JvmField
    var listener: VolumeListener? = null
}
