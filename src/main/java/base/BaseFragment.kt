/*
 * Gives every screen fragment a shared toolkit. onCreate passes the saved state to initialize
 * before any view exists, result launchers forward their output to a plain callback, and ad calls
 * go to the host only when it is a BaseActivity. The message helpers all end in one of three
 * outputs: Log.e tagged with the subclass name, a plain short Toast, or a StyledToast of kind 3 or
 * 4. Each output drops the message when no context is attached. Subclasses set the two animation
 * fields, and padAnimation is read here only by setupStopButton.
 */
package base

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * The app's base fragment.
 */
open class BaseFragment : Fragment(), listener.FragmentListener {
    /** The preferences a screen listens to, set when its view is created. */
    var preferences: SharedPreferences? = null

    /** The pulse of a touched pad, also played on the stop button. */
    @JvmField
    var padAnimation: Animation? = null

    /** The music button's rotation in the older ExpertFragment. */
    var mPanAnim: Animation? = null

    /** Runs when the fragment is created, before its view. */
    open fun initialize(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so a subclass's initialize sees a fully created fragment
        // but still has no view to touch.
        initialize(savedInstanceState)
    }

    /** Registers a result launcher; the result goes to [callback]. */
    fun <I, O> registerLauncher(contract: ActivityResultContract<I, O>, callback: (O) -> Unit): ActivityResultLauncher<I> =
        registerForActivityResult(contract) { callback(it) }

    /** A level screen puts the game activity's level frame in front. */
    fun initFragment() {
        // When the holder has no activity, or that activity has no binding yet, nothing changes
        // and the frames keep their visibility.
        holder.ActivityHolder.activity?.binding?.let {
            it.levelFrame.visibility = View.VISIBLE
            it.settingFrame.visibility = View.INVISIBLE
        }
    }

    /** Shows [fragment] in the container [id] of the host activity. */
    fun setupFragment(id: Int, fragment: Fragment) {
        // replace removes whatever sat in container id, and commit only schedules the swap, so the
        // new fragment is not there when this returns.
        parentFragmentManager.beginTransaction().replace(id, fragment).commit()
    }

    override fun openFragment(fragment: Fragment) {}

    /**
     * These safe calls do nothing and yield null when the host activity is missing or is not a
     * BaseActivity.
     */
    fun setupInterstitial() = (activity as? BaseActivity)?.setupInterstitial()
    fun setupRewardInterstitial() = (activity as? BaseActivity)?.setupRewardInterstitial()
    fun showInterstitial() = (activity as? BaseActivity)?.showInterstitial()

    fun setLog(message: String) = logError(message)

    /** An error toast, as the base activity's setToastError shows. */
    fun setToastError(context: Context?, message: String) = showError(message)

    fun setupStopButton(view: View?) {
        view?.startAnimation(padAnimation)
    }

    /**
     * Both checks are needed before touching views: a fragment can be added while its view is
     * already destroyed.
     */
    fun isReady(): Boolean = isAdded && view != null

    fun getErrorContext(): Context? = context

    fun showErrorDialog(context: Context?, message: String) {
        if (context != null) AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun logError(message: String?) {
        // toString turns a null message into the text "null", so a log line is always written.
        Log.e(javaClass.simpleName, message.toString())
    }

    fun showError(message: String?) = showMessage(3, message.toString())

    fun setToast(context: Context?, message: String) = showToast(context, message)

    /** An info toast. */
    fun setToastInfo(context: Context?, message: String) = showMessage(4, message)

    /**
     * Uses the fragment's current context, which is null once it is detached, and then the toast
     * is skipped.
     */
    open fun showToast(message: String) = showToast(context, message)

    fun showToast(context: Context?, message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** A message whose kind is a StyledToast type (3 error, 4 info). */
    fun showMessage(kind: Int, message: String) {
        context?.let { toast.StyledToast.makeText(it, message, kind).show() }
    }
}
