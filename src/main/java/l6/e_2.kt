package l6

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts Firebase for the app, as the earlier version did before its remote config. */
object e_2 {
    @JvmStatic
    fun q(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
