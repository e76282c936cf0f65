/*
 * Returns a piece of the host activity's ViewModel setup on each call: kind 0 the store, 1 the
 * creation extras, anything else the default factory.
 */
package app.ui.handlers

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif

class ViewModelSupplier2(private val fragment: VoiceRecordFragmentHorizontalZaif, private val kind: Int) : () -> Any?  {
		override fun invoke(): Any? {
			return when(kind) {
				0 -> fragment.requireActivity().viewModelStore
				1 -> fragment.requireActivity().defaultViewModelCreationExtras
				else -> fragment.requireActivity().defaultViewModelProviderFactory


			}
		}
	}
