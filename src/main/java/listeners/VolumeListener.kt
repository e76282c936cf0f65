/*
 * A callback contract for volume changes; the volume may arrive null.
 */
package listeners

/** A screen that plays the pads at a volume the widget's volume control changes. */
interface VolumeListener {
    fun onVolumeChanged(volume: Float?)
}
