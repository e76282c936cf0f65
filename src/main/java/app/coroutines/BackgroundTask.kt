/*
 * Bundles independent helpers for recording, list reloading and interstitial ads; they keep no
 * state of their own and act only on the recorder, fragment or activity passed in. The database
 * read blocks the calling thread, and exceptions from either ad load path are caught and logged
 * rather than thrown.
 */
package app.coroutines

import android.media.MediaRecorder
import android.os.Build

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import brinolin.android.game.percussion.GameApp

import ads.BaseAdActivity

import androidx.room.util.performBlocking
import app.recording.AudioRecord
import app.recording.AudioRecordQueryFunction
import sound.recorder.widget.ui.fragment.FragmentListRecord
import sound.recorder.widget.ui.fragment.FragmentVideo

import callbacks.AdCallback


internal class BackgroundTask {

    /**
     * Exceptions thrown by prepare propagate to the caller.
     */
    fun mediaRecorderPrepare(mediaRecorder: MediaRecorder) = mediaRecorder.prepare()


    fun getData(f : FragmentVideo){
        f.showMessage("Failed Get Data")
    }

    /**
     * The result is cast to ArrayList, so any other list type throws ClassCastException; on
     * success it replaces the fragment's audioRecords.
     */
    fun updateDataDatabase(
        f : FragmentListRecord){
            // Read-only blocking query, run outside a transaction
            f.audioRecords = performBlocking(f.db.recordDao().database, true, false, AudioRecordQueryFunction(0)) as ArrayList<AudioRecord>
            }


    suspend fun loadInterstitialAd(activity: BaseAdActivity)  {
        // API 26 and 27 take the Facebook path, which loads only when getAnalyticsTracker() is
        // non-null. Every other version loads through InterstitialAd.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            try {
                if (BaseAdActivity.getAnalyticsTracker() != null ) {
                    activity.loadFacebookInterstitial()
                }
            } catch (e: Exception) {
                activity.logDebug("devlog fbb :" + e.message)
            }
        } else {
            try {
                val adRequest = AdRequest.Builder().build()
                // The unit id text applies only when game and GameApp.settings are both non-null;
                // otherwise null.toString() passes the string "null".
                InterstitialAd.load(activity,
                    (if (BaseAdActivity.game?.let { GameApp.settings } != null) "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" else null).toString(),
                    adRequest,
                    AdCallback(activity, 2)
                )
            } catch (e: Exception) {
                activity.logDebug("devlog inters :" + e.message)
            }
        }
    }

}
