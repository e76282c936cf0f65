package velsator.music.virtual

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.TextView
import databinding.SplashBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import config.RemoteConfigData
import brinolin.android.game.percussion.R
import base.BaseActivity
import org.json.JSONObject
import recorder.TrackLoader

/**
 * This class BeforeSplashScreen is a activity for initial checking
 */
class BeforeSplashScreen : BaseActivity() {
    private lateinit var binding: SplashBinding

    // Function to fetch the Remote Config parameters
    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Setting the fetch interval and timeout in seconds
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10)
            .setFetchTimeoutInSeconds(1)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Binding the listener to this activity stops the callback from firing after the activity
        // stops, so a late fetch cannot show a dialog or start navigation on a hidden screen.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val jsonString = remoteConfig.getString("data_json")
                try {
                    // Throws on an empty string or text that is not a JSON object, which sends the
                    // flow to the catch below instead of letting Gson run.
                    JSONObject(jsonString) // Check if the string is valid JSON

                    // Parse the JSON string into RemoteConfig object
                    val remoteConfigData =
                        Gson().fromJson(jsonString, RemoteConfigData::class.java)

                    if (remoteConfigData != null) {
                        val gson = Gson()
                        val jsonValue = gson.toJson(remoteConfigData)
                        Log.d("value_json", jsonValue)
                        // This runs inside the try, so any exception thrown by checkVersion also
                        // ends in proceed().
                        checkVersion(remoteConfigData)
                    } else {
                        Log.d("value_json", "empty")
                        proceed() // Proceed if the config is empty
                    }
                } catch (e: Exception) {
                    proceed() // Proceed if JSON parsing fails
                }
            } else {
                Log.d("value_json", task.exception?.message.toString())
                proceed() // Proceed if the fetch fails
            }
        }
    }

    private fun checkVersion(remoteConfigData: RemoteConfigData) {
        val appVersionCode = remoteConfigData.versionCode // Version code published in Remote Config
        val forceUpdate = remoteConfigData.forceUpdate // Check if the update is forced
        val maintenance = remoteConfigData.maintenance // Check if app is under maintenance
        val showDialog = remoteConfigData.showDialog // Check if dialog should be shown

        // Maintenance is checked first, so it wins over any update message.
        if (showDialog == true) {
            val message = when {
                maintenance == true -> getString(R.string.dialog_maintenance)
                // 29 is the installed version code, the same value passed to setAppConfig. With
                // forceUpdate and a remote code of 30, isVersionAtLeast(29, 30) is false, so the
                // forced message is shown. A null versionCode throws here.
                forceUpdate == true && !isVersionAtLeast(29, appVersionCode!!) ->
                    getString(R.string.dialog_msg_update_app)

                // Without forceUpdate, a remote code of 30 gives the optional message. Only that
                // message gets a visible cancel button.
                forceUpdate != true && 29 < appVersionCode!! ->
                    getString(R.string.dialog_msg_update_app_version)

                else -> null
            }

            if (message != null) {
                showUpdateDialog(message)
                return // If a dialog is shown, exit the function here
            }
        }

        // Proceed if showDialog is false or no conditions are met
        proceed()
    }

    private fun proceed() {
        if (getString(R.string.app_name) == "Brinolin Virtual" && "brinolin.android.game.percussion" == "brinolin.android.game.percussion") {
            // The 200 ms delay is posted on the main looper. This activity stays in the back stack
            // because it is not finished.
            Handler(Looper.getMainLooper()).postDelayed({
                val i = Intent(this, HomeActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivityForResult(i, 1212) // 1212 is the request code
            }, 200L)
        } else {
            finish()
        }
    }


    // Function to open Google Play Store listing
    private fun openStoreListing() {
        val appPackageName = packageName
        try {
            // The market scheme throws ActivityNotFoundException when no store app handles it. The
            // web listing is the fallback.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                ))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    // Function to validate version code
    private fun isVersionAtLeast(currentVersion: Int, remoteVersion: Int): Boolean {
        return currentVersion >= remoteVersion
    }

    // Function to show the update dialog
    private fun showUpdateDialog(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert_update)
        // Not cancelable, so back or an outside touch cannot skip the decision.
        dialog.setCancelable(false)

        val tvMessage: TextView = dialog.findViewById(R.id.tv_message)
        val btnPrimary: Button = dialog.findViewById(R.id.btn_primary)
        val btnCancel: Button = dialog.findViewById(R.id.btn_cancel)

        tvMessage.text = message

        btnPrimary.setOnClickListener {
            // The button's role comes from comparing message text to string resources, so these
            // three strings must stay distinct.
            if (message == getString(R.string.dialog_maintenance)) {
                // Create an intent to send back the result
                val resultIntent = Intent().apply {
                    // Sends the exit flag with RESULT_OK to whatever started this screen.
                    putExtra("exit", true)
                }
                setResult(RESULT_OK, resultIntent)
                finish() // Close this screen
            } else {
                openStoreListing() // Proceeding with update by opening the store listing
            }

        }

        if (message == getString(R.string.dialog_msg_update_app_version)) {
            btnCancel.visibility = Button.VISIBLE
        } else if (message == getString(R.string.dialog_maintenance)) {
            btnPrimary.text = "Exit"
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
            proceed() // If the user cancels, proceed to the next activity
        }

        dialog.show()
    }

    fun initializeApp() {
        FirebaseApp.initializeApp(this)
        TrackLoader.setup(
            this,
            bannerId(),
            interstitialId(),
            rewardId(),
            nativeId(),
            appOpenId(),
            ""
        ).load()

        val appName = getString(R.string.app_name)
        TrackLoader.setAppConfig(
            this,
            29,
            "1.29",
            "brinolin.android.game.percussion",
            appName,
            "data_json",
            "#303082",
            false,
            true,
            "#B42929"
        )
        binding.splashLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.tvAppVersion.text = "${getString(R.string.app_name)}\nv 1.29"
        fetchRemoteConfig()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setup and the fetch run once, not again on each return to this screen, for example from
        // HomeActivity or the store.
        initializeApp()
    }


    override fun onResume() {
        super.onResume()
    }


    override fun onStart() {
        super.onStart()
    }
}
