// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): no interstitial is
// ever loaded; load tells the listener so on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config != null && config.listener != null) config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false, so no displayed or dismissed callback ever fires; the real show presents a
     * loaded interstitial full screen.
     */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {}

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
