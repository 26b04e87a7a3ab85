package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' legacy InterstitialAd (before SDK 20): no ad server exists
 * here, so loadAd answers on the main looper with onAdFailedToLoad(ERROR_CODE_NO_FILL), or with
 * onAdLoaded when {@link MobileAds#fillForTests} is set. show() on a loaded ad reports
 * onAdOpened and then onAdClosed, as if the user closed it at once; on an ad not loaded it does
 * nothing, as the real one does.
 */
public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The unit id is not checked; the real ad throws when it is unset.
     */
    public void loadAd(AdRequest adRequest) {
        final boolean fill = MobileAds.fillForTests;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
