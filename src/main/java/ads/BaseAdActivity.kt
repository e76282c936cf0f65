/*
 * Base activity that loads and tears down banner and interstitial ads and checks for in-app
 * updates through Play. A subclass supplies a container through bannerContainer;
 * loadBannerWithFallback then sends API 26/27 devices with WebView installed to a Facebook banner
 * and every other API level to an AdMob banner sized by getAdSize. initAds must run before
 * appUpdateManager is used, since it creates that lateinit manager, and onDestroy cancels the
 * pending retry and schedules each banner's cleanup.
 */
package ads

import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.ads.AdView as BannerAdView
import com.google.android.gms.ads.AdSize as BannerSize
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import callback.ResultCallback

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest.Builder
import com.google.android.gms.ads.interstitial.InterstitialAd as hp
import com.unity3d.services.banners.BannerView

import brinolin.android.game.percussion.GameApp

import kotlinx.coroutines.launch

import services.AnalyticsTracker

import toast.StyledToast

abstract class BaseAdActivity : AppCompatActivity() {

    /**
     * game is process-wide; getAnalyticsTracker returns GameApp.analyticsTracker only once game is
     * set and null before that, which makes the Facebook loaders return early.
     */
    companion object {
        var game: GameApp? = null

        fun getAnalyticsTracker(): AnalyticsTracker? =
            if (game != null) {
                GameApp.analyticsTracker
            } else null
    }

    var admobAd: hp? = null
    var adsLoaded: Boolean = false

    var interstitialAd: InterstitialAd? = null
    /**
     * Acts as the gate for onResume and onPause: while it is null, admobBanner is neither resumed
     * nor paused.
     */
    var primaryBanner: BannerAdView? = null
    var admobBanner: BannerAdView? = null
    var adLoading: Boolean = false

    lateinit var appUpdateManager: AppUpdateManager
    var unityBanner: BannerView? = null

    var facebookBanner: AdView? = null
    var facebookBannerSecondary: AdView? = null

    // Tambahan properti untuk mengontrol eksekusi banner
    var bannerAttempts = 0
    /**
     * loadBanner returns without loading once bannerAttempts reaches this count of 4.
     */
    val maxBannerAttempts = 4
    var bannerPending = false
    val handler = Handler(Looper.getMainLooper())

    val bannerRetryRunnable = clear(this, 2)

    /**
     * This runs while the activity is being constructed, but the posted task only executes on a
     * later main-loop turn, after construction returns.
     */
    init {
        handler.post(androidx.activity.ScreenTask(this, 16))
    }

    /**
     * Registered as a property initializer, which runs during construction and so meets the rule
     * that result launchers be registered before the activity is started.
     */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(24))

    /** Completes an update once Play has downloaded it. */
    val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) lifecycleScope.launch { UpdateCoroutine(2, this@BaseAdActivity).run() }
    }
    val unityInterstitialId = "Interstitial_Android"

    /**
     * Registering the listener before launching the update coroutine means install-state changes
     * are observed from the moment that coroutine starts.
     */
    fun initAds() {
        // Falls back to this activity when applicationContext is null.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
        appUpdateManager.registerListener(listener)
        lifecycleScope.launch { UpdateCoroutine(1, this@BaseAdActivity).run() }
    }

    fun loadBanner(root: FrameLayout) {
        // Guard against repeated loads: at 4 or more recorded attempts the method only shows a
        // debug toast and returns.
        if (bannerAttempts >= maxBannerAttempts) {
            showDebugToast("limit : $bannerAttempts")
            return
        }

        showDebugToast("execute banner")

        try {
            val ad = BannerAdView(this)
            // The unit id is set only when game and GameApp.settings are both non-null; otherwise
            // it falls back to an empty string below.
            val adUnitId = if (game != null) {
                val billingClient = GameApp.settings
                if (billingClient != null) {
                    "ADMOB_BANNER_UNIT_ID"
                } else null
            } else null

            ad.setAdUnitId(adUnitId ?: "")
            ad.setAdSize(getAdSize())

            admobBanner = ad
            ad.setAdListener(com.google.ads.mediation.AdmobBannerListener(1, this, root))

            Log.d("ADS_Waterfall", "Mencoba memuat AdMob banner...")
            val request = Builder().build()
            admobBanner?.loadAd(request)
        } catch (ex: Exception) {
        }
    }

    /**
     * Defaults to null, which makes loadBannerWithFallback return at once; a subclass overrides it
     * to host a banner.
     */
    open val bannerContainer: FrameLayout? get() = null

    /**
     * Final, so subclasses cannot change banner resume handling; both calls run only when
     * primaryBanner is set.
     */
    final override fun onResume() {
        super.onResume()
        if (primaryBanner != null) {
            primaryBanner?.resume()
            admobBanner?.resume()
        }
    }

    final override fun onPause() {
        super.onPause()
        if (primaryBanner != null) {
            primaryBanner?.pause()
            admobBanner?.pause()
        }
    }

    /**
     * Teardown order: stop the pending retry first so it cannot fire on a destroyed activity, then
     * hand each banner a cleanup task 100 ms later instead of clearing it at once.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.admobAd = null

        // Hapus retry banner
        handler.removeCallbacks(bannerRetryRunnable)

        primaryBanner?.postDelayed(clear(this, 3), 100)
        admobBanner?.postDelayed(clear(this, 4), 100)

        // The Unity banner is detached from its parent and its field is nulled immediately, while
        // destroy() itself runs 100 ms later on the view's queue.
        unityBanner?.let { bv ->
            val parent = bv.parent
            if (parent is ViewGroup) {
                parent.removeView(bv)
            }
            val destroyTask = Runnable { bv.destroy() }
            bv.postDelayed(destroyTask, 100)
            unityBanner = null
        }

        facebookBanner?.postDelayed(clear(this, 0), 100)  // clear(this, 0)
        facebookBannerSecondary?.postDelayed(clear(this, 1), 100)
    }

    /**
     * Computes an anchored adaptive banner size in dp from the usable window width. Example: 1080
     * px at density 2.75 gives adWidth 392; with a 2340 px screen heightDp is 851, the cap is
     * min(90, 128) = 90, 392 falls in the 320 bracket so round(392 / 320 * 50) = 61, which is then
     * limited to 60, returning 392 x 60.
     */
    fun getAdSize(): BannerSize {
        // API 30+ subtracts navigation-bar and cutout insets from the window width; older versions
        // use the full display width.
        val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.getWindowInsets()
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or
                            WindowInsets.Type.displayCutout()
                )
            val insetsWidth = insets.left + insets.right
            windowMetrics.bounds.width() - insetsWidth
        } else {
            val outMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(outMetrics)
            outMetrics.widthPixels
        }

        val density = resources.displayMetrics.density
        // Guards the division below against a zero or negative density by treating it as 1.
        val safeDensity = if (density > 0f) density else 1f
        val adWidth = (width / safeDensity).toInt()

        val defaultSize = BannerSize.DEFAULT
        val resources: Resources? = (applicationContext ?: this).resources
        // -1 marks that the screen height could not be read, which yields BannerSize.INVALID
        // instead of an adaptive size.
        var heightDp = -1
        if (resources != null) {
            val displayMetrics = resources.displayMetrics
            if (displayMetrics != null && resources.configuration != null) {
                heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density)
            }
        }

        val currentOrientationAnchoredAdaptiveBannerAdSize = if (heightDp == -1) {
            BannerSize.INVALID
        } else {
            val maxAdaptiveHeight = Math.min(90, Math.round(heightDp * 0.15f))

            // Height steps follow the standard banner widths 728, 468 and 320, scaling
            // proportionally inside a bracket and using fixed heights between them; for example
            // adWidth 600 gives round(600 / 468 * 60) = 77.
            val adaptiveHeight = if (adWidth > 655) {
                Math.round(adWidth / 728f * 90f)
            } else if (adWidth > 632) {
                81
            } else if (adWidth > 526) {
                Math.round(adWidth / 468f * 60f)
            } else if (adWidth > 432) {
                68
            } else {
                Math.round(adWidth / 320f * 50f)
            }

            // Clamp between 50 and the cap; 50 wins even when 15% of the screen height is smaller,
            // so heightDp 300 (cap 45) still gives 50.
            val finalAdaptiveHeight = Math.max(Math.min(adaptiveHeight, maxAdaptiveHeight), 50)
            BannerSize(
                adWidth, finalAdaptiveHeight
            )
        }

        currentOrientationAnchoredAdaptiveBannerAdSize.anchored = true

        // Batasi tinggi banner maksimal 60dp. Ini akan membuatnya lebih undersize
        // jika AdaptiveBanner mencoba mengirim 90dp.
        val originalHeight = currentOrientationAnchoredAdaptiveBannerAdSize.height
        val newHeight = if (originalHeight > 60) 60 else originalHeight

        // Only the capped height is taken from the computed size; the width is always adWidth.
        return BannerSize(
            adWidth, newHeight
        )
    }

    // ==========================================
    // FUNGSI wterfall admod fb
    // ==========================================

    fun loadBannerWithFallback() {
        try {
            val container = bannerContainer ?: return

            // On API 26 and 27 the Facebook banner is used, and only when the WebView package is
            // present; without it, no banner is loaded.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                var isWebViewInstalled = false
                try {
                    packageManager.getPackageInfo("com.google.android.webview", 0)
                    isWebViewInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    isWebViewInstalled = false
                }

                if (isWebViewInstalled) {
                    loadFacebookBanner(container)
                }
            } else {
                loadBanner(container)
            }
        } catch (e: Exception) {
        }
    }

    fun logDebug(message: String) {
        // Logging is switched off.
    }

    fun showToast(message: String) {
        Toast.makeText(this, "$message.", Toast.LENGTH_SHORT).show()
    }

    fun showDebugToast(message: String) {
        // Debug toasts stay switched off.
        val debug = false
        if (game != null) {
            val billingClient = GameApp.settings
            if (billingClient != null) {
                if (debug) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun showToastWithDuration(throttleInterval: Int, message: String) {
        try {
            val customToast = StyledToast.makeText(this, "$message.", throttleInterval)
            customToast.show()
        } catch (e: Exception) {
            e.message
        }
    }

    // ==========================================
    // FACEBOOK BANNER
    // ==========================================

    fun loadFacebookBanner(container: FrameLayout) {
        if (getAnalyticsTracker() == null) return

        val tracker = getAnalyticsTracker()
        val isBannerEnabled = tracker != null && "FB_BANNER_PLACEMENT_ID" != null

        if (isBannerEnabled) {
            try {
                val adListener = BannerLogListener()

                val fbPlacementId = if (getAnalyticsTracker() != null) {
                    "FB_BANNER_PLACEMENT_ID"
                } else null

                val placementId = fbPlacementId.toString()

                val bannerAd = AdView(this, placementId, AdSize.BANNER_HEIGHT_50)
                facebookBanner = bannerAd

                val loadConfig = bannerAd.buildLoadAdConfig()
                    ?.withAdListener(adListener)
                    ?.build()
                bannerAd.loadAd(loadConfig)

                container.addView(bannerAd)

            } catch (e: Exception) {
                e.message
            }
        }
    }

    // ==========================================
    // FACEBOOK INTERSTITIAL
    // ==========================================

    fun loadFacebookInterstitial() {
        var isWebViewInstalled = false
        try {
            packageManager.getPackageInfo("com.google.android.webview", 0)
            isWebViewInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            isWebViewInstalled = false
        }

        if (!isWebViewInstalled || getAnalyticsTracker() == null) {
            return
        }

        try {
            val fbInterstitialId = if (getAnalyticsTracker() != null) {
                "FB_INTERSTITIAL_PLACEMENT_ID"
            } else null

            interstitialAd = InterstitialAd(this, fbInterstitialId.toString())
            val ad = interstitialAd

            val adListener = InterstitialListener(this)
            val loadConfig = ad?.buildLoadAdConfig()
                ?.withAdListener(adListener)
                ?.build()

            ad?.loadAd(loadConfig)

        } catch (e: Exception) {
            // logDebug discards its message, so failures here are silent.
            val msg = "dev fb :${e.message}"
            logDebug(msg)
        }
    }

}
