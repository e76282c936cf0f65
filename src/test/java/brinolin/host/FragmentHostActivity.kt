package brinolin.host

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** An activity that shows one fragment, for screens the app has no route to. */
class FragmentHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(FRAGMENT) ?: return
        val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    companion object {
        const val FRAGMENT = "fragment"
    }
}
