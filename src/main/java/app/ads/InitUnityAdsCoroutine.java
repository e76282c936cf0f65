/*
 * Coroutine body that starts the Unity Ads SDK with the given application and test-mode flag and
 * passes the outcome to an UnityAdsInitListener. It never suspends, and an exception thrown by the
 * initialize call is logged rather than propagated.
 */
package app.ads;

import android.util.Log;

import com.unity3d.ads.UnityAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InitUnityAdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseApplication application;
    public final boolean testMode;

    public InitUnityAdsCoroutine(final BaseApplication application, final boolean testMode, final Continuation continuation) {
        super(2, continuation);
        this.application = application;
        this.testMode = testMode;
    }

    /**
     * Each start gets a fresh instance bound to the new continuation, with the same application
     * and testMode carried over.
     */
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new InitUnityAdsCoroutine(this.application, this.testMode, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        InitUnityAdsCoroutine coroutine = (InitUnityAdsCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows before any work runs if the coroutine was resumed with a failed result.
        ResultKt.throwOnFailure($result);

        try {
            // This only starts initialization; success or failure is reported later through the
            // listener, not by this return value.
            UnityAds.initialize(this.application, "YOUR_UNITY_GAME_ID", this.testMode, new UnityAdsInitListener());
            return Unit.INSTANCE;
        } catch (final Exception exception) {
            // On an exception the body returns the int from Log.e instead of Unit.
            int logResult = Log.e("ADS_Unity", "Error initializing UnityAds: " + exception.getMessage());
            return logResult;
        }
    }
}
