package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: no Audience Network server exists
 * here. The app keeps a field of this type and only destroys it, so nothing else is needed.
 */
public class InterstitialAd {
    private Context context;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    /** Releases the ad; a destroyed ad keeps no reference to its context. */
    public void destroy() {
        context = null;
    }
}
