/*
 * Declares the remote ad manager contract; extending IInterface means every implementation must
 * supply its binder through asBinder. The methods cover lifecycle control, loading and showing,
 * state queries, and setters for listeners and handlers. Only the ad click listener, app event
 * handler and ad request handle have matching getters, plus getWrappedContext beside
 * attachWrappedView, so other listeners cannot be read back through this interface.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.zt;

import wrapper.ObjectWrapperHolder;

/**
 * 广告服务
 * @see android.os.IInterface
 */

public interface AdManagerInterface extends IInterface {
    void destroy();
    Bundle getExtras();
    String getAdUnitName();
    String getMediationAdapterClassName();
    String getAdapterName();
    boolean isReady();
    /**
     * Returns void, so any load outcome has to come back through the callback handle or another
     * listener.
     */
    void loadAd(AdRequestParcel adRequestParcel, AdLoadCallbackHandle adLoadCallbackListener);
    void notifyVisibilityChanged();
    AdInfo getAdInfo();
    /**
     * Returns a long, unlike getAdUnitName, which returns a String.
     */
    long getAdUnitId();
    boolean isAdLoadable(AdRequestParcel adRequestParcel);
    boolean isLoading();
    VideoControllerHandle getVideoController();
    boolean isPlaying();
    void pause();
    void recordImpression();
    void release();
    void restart();
    void resume();
    void setManualImpressionsEnabled(boolean enabled);
    void setCustomTargeting(hh customTargeting);
    void setUserId(String userId);
    void setImmersiveMode(boolean enabled);
    void setAdClickListener(AdClickListener adClickListener);
    void setAppEventHandler(AppEventHandler appEventHandler);
    void setOnCustomRenderedAdListener(CustomRenderedAdListener customRenderedAdListener);
    AdClickListener getAdClickListener();
    AppEventHandler getAppEventHandler();
    void setAdEventListener(zt adEventListener);
    void setAdMetadataHandler(AdMetadataHandler adMetadataHandler);
    void setAdRequest(AdRequestHandle adRequestHandle);
    AdRequestHandle getAdRequest();
    void setAdSizes(mk adSizes);
    void setRewardListener(RewardListener rewardListener);
    void setVideoListener(VideoListenerHandle videoListenerHandle);
    void setAdCloseListener(AdCloseListener adCloseListener);
    void setImpressionListener(ImpressionListener impressionListener);
    void setTimeout(long timeout);
    void showAd();
    void stopLoading();
    void stopPlayback();
    /**
     * Takes the same ObjectWrapperHolder type that getWrappedContext returns.
     */
    void attachWrappedView(ObjectWrapperHolder objectWrapper);
    ObjectWrapperHolder getWrappedContext();
}
