package i6

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's base bottom sheet, with the short names its sheets use: u builds the view, D runs on
 * start, G0 is the sheet's dialog, d() the context, f() the activity, Q() dismisses.
 */
open class f_2 : BottomSheetDialogFragment() {
    /** The inflater a sheet caches for its own layout. */
    var j0_3: LayoutInflater? = null

    val G0: Dialog? get() = dialog

    open fun u(inflater: LayoutInflater, container: ViewGroup?): View? = null

    open fun D() {}

    fun d(): Context? = context

    fun f(): FragmentActivity? = activity

    fun Q() = dismiss()

    fun y(savedInstanceState: Bundle?): LayoutInflater = onGetLayoutInflater(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        u(inflater, container) ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onStart() {
        super.onStart()
        D()
    }
}
