/*
 * Offers one set of names over two layouts by swapping the first and third constructor views for
 * kind 4 and leaving the other views where they are.
 */
package com.google.android.gms.internal.ads

import android.view.View
import android.widget.SeekBar
import com.google.android.material.chip.Chip

/**
 * One binding for two layouts, told apart by kind. Kind 3 is activity_player: A btnBackward,
 * B btnForward, C btnPlay, D chip, E seekBar, F toolbar, y tvFilename. Kind 4 is fragment_setting,
 * passed add song, help, language, more apps, rate us, share, WhatsApp: C add song, B help, A
 * language, D more apps, E rate us, F share, y WhatsApp.
 */
class PlayerSettingsBinding(val root: View, private val p1: View, val B: View, private val p3: View, val D: View, val E: View, val F: View, val y: View, val kind: Int) {
    /** Settings keep the add-song row in C and the language row in A. */
    val A get() = if (kind == 4) p3 else p1
    /**
     * Example: kind 4 built with (root, addSong, help, language, …) gives C = addSong and A =
     * language. Kind 3 gives C = its third view, btnPlay. seekBar and speedChip cast E and D, so
     * they hold only for kind 3.
     */
    val C get() = if (kind == 4) p1 else p3
    val z get() = root
    val seekBar get() = E as SeekBar
    val speedChip get() = D as Chip
    val playButton get() = C
}
