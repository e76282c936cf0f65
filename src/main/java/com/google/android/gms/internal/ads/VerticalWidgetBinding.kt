package com.google.android.gms.internal.ads

import android.view.View

/**
 * widget_record_vertical_zaif's views: a the root, b delete, c done, d the recordings list,
 * e the background, f notes, g record, h its frame, i settings, j songs, k the timer.
 */
class VerticalWidgetBinding(
    @JvmField val a: View, @JvmField val b: View, @JvmField val c: View, @JvmField val d: View,
    @JvmField val e: View, @JvmField val f: View, @JvmField val g: View, @JvmField val h: View,
    @JvmField val i: View, @JvmField val j: View, @JvmField val k: View,
)
