/*
 * A zero-argument supplier that returns a ViewModel-related object from the hosting activity, not
 * the fragment. requireActivity throws when the fragment is detached.
 */
package app.percussion.listeners

import brinolin.android.game.percussion.fragment.MiddleFragment
import kotlin.jvm.internal.Lambda

internal class MiddleViewModelSource(private val fragment:MiddleFragment, private val kind:Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Kinds 0 and 3 give the store, 1 and 4 give the creation extras, and any other value gives
     * the factory.
     */
    override fun invoke():Any = when(this.kind) {
        0 ->  this.fragment.requireActivity().viewModelStore
        1 ->  this.fragment.requireActivity().defaultViewModelCreationExtras
        2 ->  this.fragment.requireActivity().defaultViewModelProviderFactory
        3 ->  this.fragment.requireActivity().viewModelStore
        4 ->  this.fragment.requireActivity().defaultViewModelCreationExtras
        else ->  this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
