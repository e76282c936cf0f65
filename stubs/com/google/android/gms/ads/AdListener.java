// Stand-in for Google Mobile Ads: the banner listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClicked() {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdImpression() {}
}
