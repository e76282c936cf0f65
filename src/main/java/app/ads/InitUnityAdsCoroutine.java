package app.ads;

import android.util.Log;

import com.unity3d.ads.UnityAds;

import j8.t1_2;

import jd.b0_2;

import kc.w_2;

import qc.i;

import yc.p_2;

import oc.c_2;

import pc.a_2;

/**
 * The arity 2 passed to super matches invoke's two arguments, the scope and the continuation.
 */
public final class InitUnityAdsCoroutine extends i implements p_2 {
    public final BaseApplication application;
    public final boolean testMode;

    public InitUnityAdsCoroutine(final BaseApplication application, final boolean testMode, final c_2 continuation) {
        super(2, continuation);
        this.application = application;
        this.testMode = testMode;
    }

    @Override
    public final c_2 create(final Object value, final c_2 continuation) {
        return new InitUnityAdsCoroutine(this.application, this.testMode, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // Each invocation builds a fresh coroutine that copies application and testMode, so runs
        // share no state.
        InitUnityAdsCoroutine coroutine = (InitUnityAdsCoroutine)this.create((b0_2)scope, (c_2)continuation);
        w_2 unit = w_2.a;
        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final a_2 suspended = a_2.COROUTINE_SUSPENDED;
        t1_2.R($result);

        // Any exception from initialize is caught and logged. The coroutine then ends with the int
        // returned by Log.e instead of the unit value.
        try {
            UnityAds.initialize(this.application, "YOUR_UNITY_GAME_ID", this.testMode, new UnityAdsInitListener());
            return w_2.a;
        } catch (final Exception exception) {
            int logResult = Log.e("ADS_Unity", "Error initializing UnityAds: " + exception.getMessage());
            return logResult;
        }
    }
}
