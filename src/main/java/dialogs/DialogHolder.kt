package dialogs

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object DialogHolder {
    /** The navigation controller of the graph that hosts [fragment]. */
    @JvmStatic
    fun of(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
