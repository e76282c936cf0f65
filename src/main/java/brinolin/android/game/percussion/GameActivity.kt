/*
 * Hosts the game screen. onCreate inflates activity_game, throws if any required view is absent,
 * builds the binding, then goes fullscreen by the path suited to the API level. It then registers
 * the activity in GameApp.activities, BaseApplication.pendingItems and ActivityHolder, asks for
 * notification permission on Android 13 and later, starts ads and runs GameActivityAdsSetup on the
 * IO dispatcher. onDestroy removes the same three registrations, so the instance stays listed only
 * while it is alive.
 */
package brinolin.android.game.percussion

import ads.BaseAdActivity
import ads.InsetsMarginListener
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import app.ads.BaseApplication
import app.ads.GameListener
import databinding.ActivityGameBinding
import com.google.android.gms.internal.measurement.z3_2
import app.tasks.TaskDispatcher
import holder.ActivityHolder
import insets.InsetsControllerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import setup.ActivityAdsSetup
import app.core.GameActivityAdsSetup

class GameActivity : BaseAdActivity(), ActivityAdsSetup, GameListener {
    lateinit var binding: ActivityGameBinding
    /**
     * Reads through binding, which is lateinit, so this getter throws until onCreate has assigned
     * it.
     */
    override val bannerContainer: FrameLayout
        get() = binding.bannerContainer
    @JvmField
    var soundEnabled = false
    @JvmField
    var vibrationEnabled = false
    @JvmField
    var adsEnabled = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 123 is handled here: any result other than RESULT_OK for it shows a
        // toast, and other codes are left to the superclass.
        if (requestCode == 123) {
            if (resultCode != RESULT_OK) {
                showToast("Failed Update App")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_game, null, false)
        // Returns Nothing, so each elvis below either yields a non-null view or throws with the
        // missing view's resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val bannerAdmob = z3_2.n(R.id.bannerAdmob, view) as FrameLayout? ?: missingView(R.id.bannerAdmob)
        val bannerFAN = z3_2.n(R.id.bannerFAN, view) as FrameLayout? ?: missingView(R.id.bannerFAN)
        val bannerID = z3_2.n(R.id.bannerID, view) as FrameLayout? ?: missingView(R.id.bannerID)
        val bannerUnity = z3_2.n(R.id.bannerUnity, view) as FrameLayout? ?: missingView(R.id.bannerUnity)
        // These two views are only checked for presence; they are not kept or passed to the
        // binding.
        z3_2.n(R.id.nav_host, view) as FragmentContainerView? ?: missingView(R.id.nav_host)
        z3_2.n(R.id.rlBanner, view) as RelativeLayout? ?: missingView(R.id.rlBanner)
        // The inflated root must itself be a CoordinatorLayout, otherwise this cast throws
        // ClassCastException.
        val rootLayout = view as CoordinatorLayout
        binding = ActivityGameBinding(rootLayout, bannerAdmob, bannerFAN, bannerID, bannerUnity, 11)
        setContentView(binding.root)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // API 30 and later hide the status and navigation bars through WindowInsetsController;
        // older versions fall back to system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val insetsController = window.insetsController
                if (insetsController != null) {
// Hide the status bar
                    insetsController.hide(android.view.WindowInsets.Type.statusBars())
// Hide the navigation bar
                    insetsController.hide(android.view.WindowInsets.Type.navigationBars())
                    InsetsControllerHelper.configure(insetsController)
                }
                // The listener is installed even when insetsController is null; any exception in
                // this block is only logged, and onCreate carries on.
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, TaskDispatcher(25))

            } catch (e: Exception) {
                Log.e("FullscreenSetup", "Error handling insets: ${e.message}")
            }
        } else {
// Fallback for API levels < 30
            try {
                // These layout flags let content draw behind the system bars without hiding them;
                // InsetsMarginListener is then set to receive the insets.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
                binding.root.setOnApplyWindowInsetsListener(InsetsMarginListener())


            } catch (e: Exception) {
                Log.e("FullscreenSetup", "Error handling insets for API < 30: ${e.message}")

            }
        }

        // The contains checks keep each list free of duplicates if this code runs again for the
        // same instance.
        if (!GameApp.activities.contains(this))
            GameApp.activities.add(this)
        if (!BaseApplication.pendingItems.contains(this)) {
            BaseApplication.pendingItems.add(this)
        }
        // Copies process-wide flags at creation time; later changes to GameApp.soundOn do not
        // reach this field.
        soundEnabled = GameApp.soundOn
        vibrationEnabled = BaseApplication.initialized

        ActivityHolder.activity = this
        try {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } catch (e: Exception) {
            e.message
        }
        try {
            initAds()
        } catch (e: Exception) {
            e.message
        }
        val music = listOf(
            R.raw.brinolin_sholawat,
            R.raw.brinolin_drums,
            R.raw.egym_saidi,
            R.raw.oriental_party,
            R.raw.turkis_belly,
            R.raw.amr_diab_asef_nemra,
        ).toMutableList()
        // lifecycleScope cancels this coroutine when the activity is destroyed; Dispatchers.IO
        // keeps the setup off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            GameActivityAdsSetup(this@GameActivity).run()

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older activity that is being destroyed from clearing a newer
        // one already stored in ActivityHolder.
        if (ActivityHolder.activity === this) ActivityHolder.activity = null
        BaseApplication.pendingItems.remove(this)
        GameApp.activities.remove(this)

        try {
            // Any exception from unregistering is caught and only logged at debug level, so
            // destruction still completes.
            synchronized(appUpdateManager) {
                appUpdateManager.unregisterListener(listener)
            }
        } catch (e: Exception) {
            Log.d("not", "support")
        }

    }
}
