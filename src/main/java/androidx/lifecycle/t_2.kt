/*
 * Each time an activity is created, hands that activity to o0_2.b.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle

class t_2 : i() {
    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
    ) {
        val y = r0_2.y
        o0_2.b(activity)
    }
}
