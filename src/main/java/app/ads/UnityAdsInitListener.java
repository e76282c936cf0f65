package app.ads;

import android.util.Log;

import com.google.android.gms.internal.measurement.j4_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    @Override
    public final void onInitializationComplete() {
        Log.d("ADS_Unity", "Initialization Complete.");
        BaseApplication instance = BaseApplication.instance;
        j4_2.k(GameState.UNITY);
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("ADS_Unity", "Initialization Failed: " + message);
    }
}
