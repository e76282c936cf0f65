/*
 * Returns the attached activity's ViewModelStore for kind 0, its default creation extras for kind
 * 1, or its default factory otherwise; requireActivity throws unless the fragment is attached.
 */
package app.ui.handlers

import kotlin.jvm.internal.Lambda
import sound.recorder.widget.ui.fragment.FragmentListSong

class ViewModelSupplier(
    val fragment: FragmentListSong,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
