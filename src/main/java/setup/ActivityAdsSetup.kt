/*
 * An activity contract that supplies the frame a banner goes into.
 */
package setup

import android.widget.FrameLayout

/** An activity that hosts the banner waterfall. */
interface ActivityAdsSetup {
    val bannerContainer: FrameLayout
}
