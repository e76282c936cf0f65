/*
 * Builds an exception naming a fragment and its container; kind 1 selects the
 * non-FragmentContainerView message, anything else the tag message.
 */
package app.state

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerException(fragment: Fragment,
								 val container: ViewGroup, kind: Int) :
	FragmentException(
		fragment,
		if (kind == 1) {
				"Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"
			} else {
				"Attempting to use <fragment> tag to add fragment $fragment to container $container"
			}
		)
