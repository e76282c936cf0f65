/*
 * Runs one banner task, picked by kind, against the activity's banner fields when posted. The
 * destroy cases also set the field to null, so a later run of the same kind does nothing.
 */
package ads

/** BaseAdActivity's banner tasks: kind 2 retries the AdMob banner, the others destroy a banner. */
class clear(private val activity: BaseAdActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.facebookBanner?.destroy()
                activity.facebookBanner = null
            }
            1 -> {
                activity.facebookBannerSecondary?.destroy()
                activity.facebookBannerSecondary = null
            }
            2 -> activity.bannerContainer?.let { activity.loadBanner(it) }
            3 -> {
                activity.primaryBanner?.destroy()
                activity.primaryBanner = null
            }
            else -> {
                // Reached by every kind other than 0 to 3.
                activity.admobBanner?.destroy()
                activity.admobBanner = null
            }
        }
    }
}
