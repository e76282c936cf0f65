/*
 * Shows the start-up splash layout with its progress bar, progress text and version label. It
 * hides the host activity's four side panels while shown. Sound-list and volume LiveData are
 * observed through SplashScreenObserver with codes 0 and 1, each wrapped with adapter code 6. The
 * holder exists only between onCreateView and onDestroyView.
 */
package brinolin.android.game.percussion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.View.INVISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.google.android.gms.internal.measurement.z3_2
import brinolin.android.game.percussion.R
import app.ui.handlers.ObserverAdapter
import holder.ActivityHolder
import app.percussion.listeners.SplashScreenObserver
import sound.SoundViewModel
import binding.SplashScreenBinding

class SplashScreenFragment : BaseFragment() {
  var binding: SplashScreenBinding? = null
  /**
   * A lazy delegate; .value is first read in onViewCreated, once the fragment is attached to its
   * activity.
   */
  val audioViewModel = activityViewModels<SoundViewModel>()


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    audioViewModel.value.soundsLive.observe(viewLifecycleOwner, ObserverAdapter(SplashScreenObserver(this, 0), 6))
    audioViewModel.value.volumeLive.observe(viewLifecycleOwner, ObserverAdapter(SplashScreenObserver(this, 1), 6))

    (binding!!.tvVersion as TextView).text = "V1.66"
    // Panels are hidden only when ActivityHolder has an activity; nothing in this fragment makes
    // them visible again.
    ActivityHolder.activity?.let { gameActivity ->
      (gameActivity.binding.topPanel as FrameLayout).visibility = INVISIBLE
      (gameActivity.binding.leftPanel as FrameLayout).visibility = INVISIBLE
      (gameActivity.binding.rightPanel as FrameLayout).visibility = INVISIBLE
      (gameActivity.binding.bottomPanel as FrameLayout).visibility = INVISIBLE
    }

  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_splashscreen, container, false)
    // Binds the layout's views by hand; the first missing one is reported by its ID
    var missingId = R.id.logoImage
    // logoImage is checked for presence but not kept. The holder receives the root, the progress
    // bar, both text views and the code 12.
    run {
      z3_2.n(R.id.logoImage, view) as ImageView? ?: return@run
      missingId = R.id.progressBar
      val progressBar = z3_2.n(R.id.progressBar, view) as ProgressBar? ?: return@run
      val root = view as RelativeLayout
      missingId = R.id.tvProgress
      val tvProgress = z3_2.n(R.id.tvProgress, view) as TextView? ?: return@run
      missingId = R.id.tvVersion
      val tvVersion = z3_2.n(R.id.tvVersion, view) as TextView? ?: return@run
      binding = SplashScreenBinding(root, progressBar, tvProgress, tvVersion, 12)
      return root
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops view references so the fragment does not keep the old layout after its view is
    // destroyed.
    binding = null
  }
}
