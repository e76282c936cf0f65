package app.percussion.listeners

import brinolin.android.game.percussion.R
import brinolin.android.game.percussion.fragment.SplashScreenFragment
import dialogs.DialogHolder

/** Kind 0 shows the loading progress; any other kind moves on to home once loading is done. */
internal class SplashScreenObserver(private val fragment:SplashScreenFragment,private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value:Any?) {
        when(this.kind) {
            0 -> {
                // A null progress value fails at the !! below.
                value as Int?
                this.fragment.binding!!.progressBar.progress = value!!
                // For 45 this shows the loading string followed by " 45%".
                this.fragment.binding!!.progressText.text = this.fragment.requireContext().
                getString(R.string.loading)+" "+"$value%"
            }

            else -> {
                // A non-Boolean value throws ClassCastException here.
                value as Boolean
                // Navigates home only when loading has finished and the fragment is added.
                if (value && this.fragment.isAdded)
                    DialogHolder.of(this.fragment).navigate(R.id.action_splash_to_home) }
        }
    }

}
