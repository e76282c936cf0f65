package com.google.android.gms.internal.ads

import android.view.View
import android.widget.SeekBar
import com.google.android.material.chip.Chip

/**
 * One binding for two layouts, told apart by kind. Kind 3 is activity_player: A btnBackward,
 * B btnForward, C btnPlay, D chip, E seekBar, F toolbar, y tvFilename. Kind 4 is fragment_setting:
 * its seven rows in the order the settings screen passes them.
 */
class dz(val root: View, val A: View, val B: View, val C: View, val D: View, val E: View, val F: View, val y: View, val kind: Int) {
    val seekBar get() = E as SeekBar
    val speedChip get() = D as Chip
    val playButton get() = C
    val llAddSong get() = A
    val llHelp get() = B
    val llLanguage get() = C
    val llMoreApps get() = D
    val llRateUs get() = E
    val llShareWithFriends get() = F
    val llWhatsapp get() = y
}
