/*
 * Shows the home menu and sends taps to the level or settings screens. onCreateView inflates
 * fragment_home, checks that seven views are present and keeps five of them, plus the root, in a
 * FragmentHomeBinding. onViewCreated then switches the shared activity from its game container to
 * its home container and gives each button a listener. The binding exists only between
 * onCreateView and onDestroyView, so every binding?. call outside that span does nothing.
 */
package brinolin.android.game.percussion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.LevelBackCallback
import base.BaseFragment
import com.google.android.gms.internal.measurement.z3_2
import app.ui.handlers.ExitClickListener
import brinolin.android.game.percussion.R
import app.percussion.listeners.HomeButtonClickListener
import homebinding.FragmentHomeBinding
import holder.ActivityHolder

class HomeFragment : BaseFragment() {
    /**
     * Holds the views found in onCreateView; it is null before that and again after onDestroyView.
     */
    var binding: FragmentHomeBinding? = null

    // Binds the layout's views and fails on the first one that is missing.
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View{
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // id always holds the last ID tried, so the exception below names the view whose check
        // failed; e.g. if the btn_middle check yields null, id is already R.id.btn_middle when
        // control falls to the throw.
        var id = R.id.btn_beginner
        val btnBeginner = z3_2.n(R.id.btn_beginner, view) as ImageView?
        if (btnBeginner != null) {
            id = R.id.btn_master
            val btnMaster = z3_2.n(R.id.btn_master, view) as ImageView?
            if (btnMaster != null) {
                id = R.id.btn_middle
                val btnMiddle = z3_2.n(R.id.btn_middle, view) as ImageView?
                if (btnMiddle != null) {
                    id = R.id.btnSetting
                    val btnSetting = z3_2.n(R.id.btnSetting, view) as ImageView?
                    if (btnSetting != null) {
                        id = R.id.btnVideo
                        val btnVideo = z3_2.n(R.id.btnVideo, view) as ImageView?
                        if (btnVideo != null) {
                            id = R.id.icon
                            // icon and ll are only checked for presence; the binding does not keep
                            // them.
                            if ((z3_2.n(R.id.icon, view) as ImageView?) != null) {
                                id = R.id.ll
                                if ((z3_2.n(R.id.ll, view) as LinearLayout?) != null) {
                                    // The root of fragment_home must be a RelativeLayout,
                                    // otherwise this cast throws ClassCastException.
                                    val root = view as RelativeLayout
                                    binding = FragmentHomeBinding(root, btnBeginner, btnMaster, btnMiddle, btnSetting, btnVideo)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check above failed; getResourceName turns the saved id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If ActivityHolder has no activity, the container swap is skipped, but the buttons are
        // still wired below.
        val gameActivity = ActivityHolder.activity
        gameActivity?.apply {
            (binding.gameContainer as FrameLayout).visibility = View.INVISIBLE
            (binding.homeContainer as FrameLayout).visibility = View.VISIBLE
        }
        // The index passed to HomeButtonClickListener tells the buttons apart: beginner 0, middle
        // 1, master 2 and setting 3.
        binding?.run {
            (btnBeginner as ImageView).setOnClickListener(HomeButtonClickListener(this@HomeFragment, 0))
        }
        binding?.run {
            (btnMiddle as ImageView).setOnClickListener(HomeButtonClickListener(this@HomeFragment, 1))
        }
        binding?.run {
            (btnMaster as ImageView).setOnClickListener(HomeButtonClickListener(this@HomeFragment, 2))
        }
        binding?.run { (btnSetting as ImageView).setOnClickListener(HomeButtonClickListener(this@HomeFragment, 3)) }
        // The video button does not lead to a level; it gets an ExitClickListener instead.
        binding?.run {
            (btnVideo as ImageView).setOnClickListener(ExitClickListener(1))
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and a
        // recreated view adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LevelBackCallback(this, 8))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself can outlive its
        // view.
        binding = null
    }

}
