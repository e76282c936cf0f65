/*
 * A plain holder whose fields are all null until the binding code assigns them one by one. Nothing
 * here finds or checks views, so a reader must make sure a field has been filled before using it.
 */
package com.google.android.gms.internal.ads

import android.view.View

/**
 * fragment_middle's views, filled field by field: x and S the root, y to D the dum and ka pads,
 * E to G the music buttons, H to O the roll, slap and tak pads, P and Q the drums, R the stop
 * button, T to W the uo pads.
 */
class n6 {
    @JvmField
    var x: View? = null
    @JvmField
    var y: View? = null
    @JvmField
    var z: View? = null
    @JvmField
    var A: View? = null
    @JvmField
    var B: View? = null
    @JvmField
    var C: View? = null
    @JvmField
    var D: View? = null
    @JvmField
    var E: View? = null
    @JvmField
    var F: View? = null
    @JvmField
    var G: View? = null
    @JvmField
    var H: View? = null
    @JvmField
    var I: View? = null
    @JvmField
    var J: View? = null
    @JvmField
    var K: View? = null
    @JvmField
    var L: View? = null
    @JvmField
    var M: View? = null
    @JvmField
    var N: View? = null
    @JvmField
    var O: View? = null
    @JvmField
    var P: View? = null
    @JvmField
    var Q: View? = null
    @JvmField
    var R: View? = null
    @JvmField
    var S: View? = null
    @JvmField
    var T: View? = null
    @JvmField
    var U: View? = null
    @JvmField
    var V: View? = null
    @JvmField
    var W: View? = null
}
