package com.obrilia.videodownloaderforinstagram;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obrilia.videodownloaderforinstagram.NagAds.BaseActivity3;
import com.obrilia.videodownloaderforinstagram.NagAds.IntersitialAds;
import com.obrilia.videodownloaderforinstagram.refer.ReferrerTracker;
import com.obrilia.videodownloaderforinstagram.service.MyWorker;

/**
 * Home screen. Every button and back go through the house-ad screen, which then opens the target
 * named by the "activity" code.
 */
public class StartActivity extends BaseActivity3 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        checkAndFetchAds();
        logInstallReferrer();

        // AdsInstallReceiver stores the referrer with send=false; ReferrerTracker sets it to true.
        SharedPreferences reff = getSharedPreferences("REFF", MODE_PRIVATE);
        // The default is true, so when no referrer has been stored, nothing is sent.
        if (!reff.getBoolean("send", true)) {
            // An empty string is passed when no referrer is stored under "referrer".
            new ReferrerTracker().sendPostback(reff.getString("referrer", ""), this);
        }
        // KEEP: while the worker is pending, a second start enqueues nothing.
        WorkManager.getInstance(this).enqueueUniqueWork("clipboard", ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(MyWorker.class));

        findViewById(R.id.pastelink).setOnClickListener(v -> openThroughAd("9"));
        findViewById(R.id.savedfiles).setOnClickListener(v -> openThroughAd("8"));
        findViewById(R.id.howtouse).setOnClickListener(v -> openThroughAd("2"));
        findViewById(R.id.openinsta).setOnClickListener(v -> openThroughAd("1"));
    }

    /**
     * All buttons and back share this path. Only the activity code differs, and "string" is always
     * "1".
     */
    private void openThroughAd(String activity) {
        Intent intent = new Intent(this, IntersitialAds.class);
        intent.putExtra("activity", activity);
        intent.putExtra("string", "1");
        startActivity(intent);
    }

    /**
     * Code "25" makes the ad screen ask whether to exit.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first. The ad screen is started after it, with the exit
        // code.
        super.onBackPressed();
        openThroughAd("25");
    }
}
