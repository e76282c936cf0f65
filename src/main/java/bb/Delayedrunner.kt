/*
 * A Runnable that, each time it runs, asks ExpertFragment to hide the loading view of its owner.
 */
package bb

import brinolin.android.game.percussion.fragment.ExpertFragment

/** ExpertFragment's delayed task: kind 0 hides its loading view. */
class Delayedrunner(kind: Int, private val owner: ExpertFragment) : Runnable {
    override fun run() = ExpertFragment.hideLoadingView(owner)
}
