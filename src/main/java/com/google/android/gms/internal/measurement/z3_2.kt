/*
 * Wraps View.findViewById, which searches root itself and all its descendants.
 */
package com.google.android.gms.internal.measurement

import android.view.View

/** The view lookup that hand-written bindings use: the view with [id] under [root], or null. */
object z3_2 {
    @JvmStatic
    fun n(id: Int, root: View): View? = root.findViewById(id)
}
