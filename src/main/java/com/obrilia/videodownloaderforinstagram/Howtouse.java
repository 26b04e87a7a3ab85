/*
 * Shows the how-to-use screen with a toolbar whose back arrow, like the back key, returns to
 * StartActivity and finishes this screen. On create it also sets up Remote Config with a zero
 * minimum fetch interval and local defaults, starts the Mobile Ads SDK and loads an adaptive
 * banner into ad_view_container. If the banner fails to load, the container is hidden and a local
 * banner image is shown in its place; tapping that image opens a fixed page in a Custom Tab.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class Howtouse extends AppCompatActivity {
    Toolbar toolbar;
    AdView adView;
    RelativeLayout addLayout;

    /**
     * Holds the AdView; it is hidden when the banner fails so the fallback image can take its
     * place.
     */
    private FrameLayout adViewContainer;
    private LinearLayout bannerContainer1;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Fallback views, looked up only when the banner fails to load.
     */
    private RelativeLayout bannerLayout;
    private ImageView bannerImage;


    /**
     * The adaptive banner size takes a width in dp, so the screen width is divided by density. For
     * example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = builder.build();

        AdSize adSize = getAdSize();
        // The size is set before loadAd, because the request needs it.
        adView.setAdSize(adSize);


        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Any load failure switches to the fallback: the banner layout is shown and the ad
                // container is set to GONE so it takes no space.
                bannerLayout = findViewById(R.id.bannerlayout);
                bannerLayout.setVisibility(View.VISIBLE);
                bannerImage = findViewById(R.id.bannerImg);
                bannerImage.setImageResource(R.drawable.banner);
                adViewContainer.setVisibility(View.GONE);

                /*set image on click*/
                bannerImage.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        openLink();
                    }
                });


            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }


    private void openLink() {

        // Fixed target for the fallback banner; every tap opens the same page.
        Uri uri = Uri.parse("https://vendor.example/clickcounter.php");

        // open the link in a Custom Tab
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        // toolbar colour
        intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // animations for entry and exit of the custom tab
        intentBuilder.setStartAnimations(this, R.anim.start, R.anim.end);
        // The exit animations use the same start1/end1 pair as leaving this screen for
        // StartActivity.
        intentBuilder.setExitAnimations(this, R.anim.start1, R.anim.end1);

        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(this, uri);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, StartActivity is started explicitly and this screen is
        // finished, so back always lands on StartActivity with the start1/end1 transition.
        startActivity(new Intent(Howtouse.this, StartActivity.class));
        overridePendingTransition(R.anim.start1, R.anim.end1);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);

        // Initialize FirebaseAnalytics
        FirebaseAnalytics.getInstance(this);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar here because setSupportActionBar was called
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle("How to use");
        new AdGate(this);

        addLayout = findViewById(R.id.addlayout3);
        bannerContainer1 = findViewById(R.id.banner_container1);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero minimum fetch interval lets each fetch go to the server instead of reusing a
        // cached result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        // Values from the XML defaults apply while nothing has been fetched and activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.getString("comqbesoftvideodownloaderforinstagram_Ads");


        // The completion callback does nothing, so the banner request below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adViewContainer = findViewById(R.id.ad_view_container);
        // The AdView is built in code and added to the container, so loadBanner can choose its
        // size at runtime.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.InstaBannerDown));
        adViewContainer.addView(adView);
        loadBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow does the same as the back key: it goes to StartActivity and
            // finishes this screen.
            startActivity(new Intent(Howtouse.this, StartActivity.class));
            overridePendingTransition(R.anim.start1, R.anim.end1);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
