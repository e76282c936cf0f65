// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): what listeners get.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
