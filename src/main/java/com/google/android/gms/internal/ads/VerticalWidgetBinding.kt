package com.google.android.gms.internal.ads

import android.view.View

/** widget_record_vertical_zaif's views. */
class VerticalWidgetBinding(
    @JvmField val root: View, @JvmField val deleteBtn: View, @JvmField val doneBtn: View, @JvmField val listBtn: View,
    @JvmField val llRecordBackground: View, @JvmField val noteBtn: View, @JvmField val recordBtn: View, @JvmField val rlRecord: View,
    @JvmField val settingBtn: View, @JvmField val songBtn: View, @JvmField val timerView: View,
)
