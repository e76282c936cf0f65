package dialogs

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object DialogHolder {
    /** The level screens' loading dialog while it shows; the screen that finishes loading closes it. */
    @JvmField
    var dialog: Dialog? = null

    /** The navigation controller of the graph that hosts [fragment]. */
    @JvmStatic
    fun of(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
