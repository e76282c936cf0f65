/*
 * Collects three unrelated static helpers: a shared dialog slot, a Room column lookup and a
 * navigation lookup.
 */
package dialogs

import android.app.Dialog
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object DialogHolder {
    /** The level screens' loading dialog while it shows; the screen that finishes loading closes it. */
    @JvmField
    var dialog: Dialog? = null

    /** The index of the column [name] in a Room query's [statement]; throws when it is absent. */
    @JvmStatic
    fun columnIndexOrThrow(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    /** The navigation controller of the graph that hosts [fragment]. */
    @JvmStatic
    fun of(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
