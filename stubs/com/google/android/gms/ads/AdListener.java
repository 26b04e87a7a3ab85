package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the pre-20.0 form with onAdFailedToLoad(int)). The
 * stand-in AdView and InterstitialAd call it on the main looper.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
