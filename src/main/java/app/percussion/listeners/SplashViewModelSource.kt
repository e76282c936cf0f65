/*
 * A zero-argument supplier that returns the hosting activity's ViewModel store, extras or factory.
 * requireActivity throws when the fragment is detached.
 */
package app.percussion.listeners

import brinolin.android.game.percussion.fragment.SplashScreenFragment
import kotlin.jvm.internal.Lambda

internal class SplashViewModelSource(private val fragment:SplashScreenFragment, private val kind:Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Kind 0 gives the store, 1 gives the extras, and any other value gives the factory.
     */
    override fun invoke():Any = when(this.kind) {
        0 ->  this.fragment.requireActivity().viewModelStore
        1 ->  this.fragment.requireActivity().defaultViewModelCreationExtras
        else ->  this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
