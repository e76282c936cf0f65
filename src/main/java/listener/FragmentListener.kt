/*
 * A contract for screens that show fragments other code hands them.
 */
package listener

import androidx.fragment.app.Fragment

/** A screen that shows the fragments its widgets open, such as the song list. */
interface FragmentListener {
    fun openFragment(fragment: Fragment)
}
