package app.percussion.listeners

import brinolin.android.game.percussion.fragment.MiddleFragment
import kotlin.jvm.internal.Lambda

internal class MiddleViewModelSource(private val fragment:MiddleFragment, private val kind:Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke():Any = when(this.kind) {
        // Kinds 0 and 3 give the view model store, 1 and 4 the creation extras, and any other kind
        // the provider factory.
        0 ->  this.fragment.J().viewModelStore
        1 ->  this.fragment.J().defaultViewModelCreationExtras
        2 ->  this.fragment.J().defaultViewModelProviderFactory
        3 ->  this.fragment.J().viewModelStore
        4 ->  this.fragment.J().defaultViewModelCreationExtras
        else ->  this.fragment.J().defaultViewModelProviderFactory
    }
}
