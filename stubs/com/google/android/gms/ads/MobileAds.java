package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' MobileAds: no ad server exists here. Every ad load of the
 * stand-ins (AdView, InterstitialAd, AppOpenAd, AdLoader) answers asynchronously on the main looper, by
 * default with "no fill" through the failure callback, so the app's fallback paths run.
 *
 * {@link #fillForTests} is the one switch: a test that sets it to true makes every later load
 * succeed instead. Only tests set it.
 */
public class MobileAds {
    /** When true, ad loads succeed; when false (the default) they fail with no fill. */
    public static boolean fillForTests = false;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
