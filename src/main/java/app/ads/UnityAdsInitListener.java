/*
 * Receives the Unity Ads initialization outcome: on success it logs and posts a RunnableTask for
 * GameState.UNITY to the main thread, and on failure it only logs the message.
 */
package app.ads;

import android.util.Log;

import android.os.Handler;
import android.os.Looper;

import app.ui.handlers.RunnableTask;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    @Override
    public final void onInitializationComplete() {
        Log.d("ADS_Unity", "Initialization Complete.");
        BaseApplication instance = BaseApplication.instance;
        // Posting through the main Looper runs the task on the UI thread, whatever thread the SDK
        // calls back on.
        new Handler(Looper.getMainLooper()).post(new RunnableTask(GameState.UNITY, 5));
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("ADS_Unity", "Initialization Failed: " + message);
    }
}
