/*
 * Gives many names to the same four child views so different callers can read them under their own
 * words. Whatever the kind, every getter simply returns first, second, third or fourth.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * One binding for two layouts, told apart by kind. Kind 11 is activity_game with its four banner
 * frames (bannerAdmob, bannerFAN, bannerID, bannerUnity); kind 14 is bottom_sheet_notes
 * (emptyNotesView, fab, ivClose, recyclerView).
 */
class ActivityGameBinding(
    val root: ViewGroup,
    private val first: View,
    private val second: View,
    private val third: View,
    private val fourth: View,
    val kind: Int,
) {
    val frame1 get() = first
    val frame2 get() = second
    val frame3 get() = third
    val frame4 get() = fourth
    val adFrame1 get() = first
    val adFrame2 get() = second
    val adFrame3 get() = third
    val adFrame4 get() = fourth
    val topPanel get() = first
    val leftPanel get() = second
    val rightPanel get() = third
    val bottomPanel get() = fourth
    /**
     * Example: in kind 11, adViewLayout is bannerAdmob, facebookBannerLayout is bannerFAN,
     * bannerContainer is bannerID and unityBannerLayout is bannerUnity.
     */
    val adViewLayout get() = first
    val facebookBannerLayout get() = second
    /**
     * The only cast here. Read it only where third is a FrameLayout, as bannerID is in kind 11.
     */
    val bannerContainer get() = third as FrameLayout
    val unityBannerLayout get() = fourth
    val levelFrame get() = first
    val settingFrame get() = second
    val gameContainer get() = first
    val homeContainer get() = second
    val bannerFrame get() = first
    val loadingFrame get() = second
    val recordingFrame get() = first
    val songListFrame get() = second
    val emptyNotesView get() = first
    val fab get() = second
    val ivClose get() = third
    val recyclerView get() = fourth
}
