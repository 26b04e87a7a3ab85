package com.obrilia.videodownloaderforinstagram;

import android.app.Application;

import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Runs once per process, before any activity starts.
 */
public class AppOpenAd extends Application implements Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The manager registers itself in its constructor, so no reference is kept here.
        new AppOpenManager(this);


    }

    /**
     * WorkManager's default configuration, for a start where androidx.startup did not initialise
     * it (WorkManager then initialises itself on first use).
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
