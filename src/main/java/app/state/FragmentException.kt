/*
 * Base runtime exception that keeps the failing fragment alongside its message.
 */
package app.state

import androidx.fragment.app.Fragment

abstract class FragmentException(
	val fragment: Fragment,
	message: String
) : RuntimeException(message)
