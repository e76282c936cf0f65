// Stand-in for Unity Ads (an ad service, not rebuilt here): a banner view that shows no ad.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Reports nothing; real Unity banners tell their listener the outcome.
     */
    public void load() {}

    public void setGravity(int gravity) {
        setForegroundGravity(gravity);
    }

    public void destroy() {
        removeAllViews();
    }
}
