/*
 * Replaces the system back action on level screens; passing true enables the callback as soon as
 * it is registered. Any kind other than 8 navigates up.
 */
package androidx.activity

import androidx.fragment.app.Fragment

/** Back handling of the level screens: kind 8 home leaves the app; 9 master and 10 middle go back home. */
class LevelBackCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            8 -> fragment.requireActivity().finish()
            else -> dialogs.DialogHolder.of(fragment).navigateUp()
        }
    }
}
