/*
 * A test activity that builds its content from intent extras created by reflection. VIEW names a
 * View class with a Context constructor, and FRAGMENT names a class with a no-argument
 * constructor.
 */
package brinolin.host

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** An activity that shows one fragment or view, for screens the app has no route to. */
class FragmentHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(VIEW)?.let { setContentView(Class.forName(it).getConstructor(Context::class.java).newInstance(this) as View) }
        // Without a FRAGMENT extra, only the view, if any, is shown.
        val name = intent.getStringExtra(FRAGMENT) ?: return
        // showNow and commitNow both finish before onCreate returns, so a test finds the fragment
        // as soon as the activity has started.
        val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
        // A dialog fragment (the notes sheet) shows as the app shows it: as a dialog.
        if (fragment is DialogFragment) fragment.showNow(supportFragmentManager, null)
        else supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    companion object {
        const val FRAGMENT = "fragment"
        const val VIEW = "view"
    }
}
