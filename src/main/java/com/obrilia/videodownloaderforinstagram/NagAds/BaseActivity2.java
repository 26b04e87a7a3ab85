package com.obrilia.videodownloaderforinstagram.NagAds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.StartActivity;

/**
 * Full-screen ad shown before returning to StartActivity. The ad is picked by a rotating index
 * stored as a decimal string under "name" in the "contacts" preferences. The database-backed list
 * is used when it has entries, otherwise the list built from the last fetch.
 */
public class BaseActivity2 extends Activity {
    RelativeLayout clickLayout;
    CardView closeCard;

    ImageView adImage;

    AdItem currentAd;

    String adIndex;
    String currentAdKey;

    FirebaseAnalytics analytics;

    @Override
    public void onBackPressed() {
         getIntent().getStringExtra("string");



        // Back uses the same exit path as the close card. Which advance method runs depends only
        // on whether loadedAppAds is non-empty, not on which list was shown.
        if (AdList.loadedAppAds.size()!=0){

            advanceAndOpenStartB();

        }

        else {

            advanceAndOpenStartA();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain addshow, closeapp and clickone, which are looked up below.
        setContentView(R.layout.activity_onbackadds);
        analytics = FirebaseAnalytics.getInstance(this);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int pos2 = getIntent().getIntExtra("pos", 1);
        final String id2 = getIntent().getStringExtra("id");
        final String title = getIntent().getStringExtra("title");
        final String desc = getIntent().getStringExtra("desc");
        final String intentvalll = getIntent().getStringExtra("intentvalll");
        int poss = getIntent().getIntExtra("poss", 1);
        int possition = getIntent().getIntExtra("possition", 1);
        final String videofilename = getIntent().getStringExtra("videofilename");
        final String videofilename2 = getIntent().getStringExtra("videofilename");
        final String play = getIntent().getStringExtra("play");
        adImage = findViewById(R.id.addshow);
        closeCard = findViewById(R.id.closeapp);
        clickLayout = findViewById(R.id.clickone);


        final String string = getIntent().getStringExtra("string");
        final String activity = getIntent().getStringExtra("activity");
        final String s = getIntent().getStringExtra("saved");

        // check which ad list is loaded
        if (AdList.loadedAppAds.size() != 0) {
            // Database-backed ads carry a bitmap, while the other list only carries image URLs, so
            // each has its own display path.
            showCardAds();
        } else {
            showInterstitialAds();
        }

    }

    /**
     * Shows the ad at the stored index from loadedAppAds, using its bitmap. The stored index is
     * parsed with parseInt, so any non-numeric value in "name" throws NumberFormatException here.
     */
    private void showCardAds() {

        Log.d("pkpkpktoast","0");
        SharedPreferences sh = getSharedPreferences("contacts", MODE_PRIVATE);

        String s1 = sh.getString("name", "0");

        adIndex = s1;

        // An index past the end wraps to 0 both in memory and in storage. For example, "3" with 3
        // ads becomes "0", so the get below stays in range.
        if (Integer.parseInt(adIndex) >= AdList.loadedAppAds.size()) {


            SharedPreferences.Editor myEdit = getSharedPreferences("contacts", MODE_PRIVATE)
                    .edit();

            myEdit.putString("name", "0");
            myEdit.apply();

            adIndex = "0";

        }

        if (AdList.loadedAppAds.size() >= 1){
            int indexValue = Integer.parseInt((adIndex)) + 1;


            // index + 1 <= size means the index is a valid position. For example, index 2 with 3
            // ads passes.
            if (indexValue <= AdList.loadedAppAds.size()) {

                final AdItem ad = AdList.loadedAppAds.get(Integer.parseInt(adIndex));

                // display the ad
                Glide.with(this).load(ad.getBitmap()).into(adImage);

                // A click opens the ad and leaves through advanceAndOpenStartB, which advances the
                // stored index by one.
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Handler() binds to this thread's looper, the main one here. The link
                        // opens 150 ms later, after StartActivity has already been started below.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The ad's getAppUrl() is used as a URI for ACTION_VIEW. If
                                // no app handles it, startActivity throws
                                // ActivityNotFoundException.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAppUrl())));
                            }
                        }, 150);

                        advanceAndOpenStartB();

                    }
                });

            } else {
                // reset the index to 0
                SharedPreferences.Editor myEdit = getSharedPreferences("contacts", MODE_PRIVATE)
                        .edit();

                myEdit.putString("name", "0");
                myEdit.apply();

            }

        }
        // Close leaves without opening the ad. It still advances the stored index through the same
        // methods as Back.
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdList.loadedAppAds.size() != 0) {

                    advanceAndOpenStartB();

                } else {

                    advanceAndOpenStartA();

                }
            }
        });
    }


    /**
     * Shows the ad at the stored index from appAds, loading its image by URL from getImageUrl().
     * Each view is logged with a "_FV" suffix, and each click with "_FC".
     */
    private void showInterstitialAds() {

        Log.d("pkpkpktoast","1");
        SharedPreferences sh = getSharedPreferences("contacts", MODE_PRIVATE);

        String s1 = sh.getString("name", "0");

        adIndex = s1;

        // The same wrap-to-0 rule as in showCardAds, but measured against appAds.
        if (Integer.parseInt(adIndex) >= AdList.appAds.size()) {


            SharedPreferences.Editor myEdit = getSharedPreferences("contacts", MODE_PRIVATE)
                    .edit();

            myEdit.putString("name", "0");
            myEdit.apply();

            adIndex = "0";

        }


        // get the name of the current ad that is being seen
        if (Integer.parseInt(adIndex) + 1 <= AdList.appAds.size()) {

            currentAd = AdList.appAds.get(Integer.parseInt(adIndex));

            // Dots become underscores in the logged value. For example, "com.example.app" becomes
            // "com_example_app".
            currentAdKey = currentAd.getPackageName().replace(".", "_");
            Log.d("pkpkpktoast","dengey22 "+ currentAdKey);

            // get the first native ad
            AppAdTwo nativeAd = AdList.nativeAds.get(0);

            // get the first banner ad

            AppAdThree bannerAd = AdList.bannerAds.get(0);

            // log the analytics for the currently viewed ad

            // get the package name of this app
            String sa = getApplicationContext().getPackageName();
            String sb = sa.replace(".", "_");

            // register in analytics
            final Bundle b = new Bundle();
            // Views and clicks share the ADS_QBE_FORMATS event and the APP_INTERSITIAL key. They
            // differ only by the _FV and _FC suffix.
            b.putString("APP_INTERSITIAL", currentAdKey + "_FV");
            analytics.logEvent("ADS_QBE_FORMATS", b);

            Log.d("pkpkpkval0", currentAd + "");
            Log.d("pkpkpkval1", currentAd.getAppName());
            Log.d("pkpkpkval2", currentAd.getPackageName());
            Log.d("pkpkpkval3", (currentAd.getAdTypeUrl()));
            Log.d("pkpkpkval4", currentAd.getAppUrl());
            Log.d("pkpkpkval5", (currentAd.getImageUrl()));
            Log.d("pkpkpkval6", (currentAd.getImageUrl()));
            Glide.with(this).load(currentAd.getImageUrl()).into(adImage);

        }

        // currentAd is assigned above only when the stored index was in range; with no ad shown
        // a tap does nothing.
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentAd == null) return;


                // get the name of the currently opened ad
                final String opendAdName = currentAd.getPackageName().replace(".", "_");

                // get the package name of this app
                String sa = getApplicationContext().getPackageName();
                String sb = sa.replace(".", "_");

                // record the event in analytics
                final Bundle a = new Bundle();
                a.putString("APP_INTERSITIAL", opendAdName + "_FC");
                analytics.logEvent("ADS_QBE_FORMATS", a);

                // launch the ad's URL
                final String localOpenAdURL = currentAd.getAppUrl() + sb;

                // The opened link is getAppUrl() with this app's package, dots as
                // underscores, appended with no separator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(localOpenAdURL)));
                    }
                }, 150);

                // appAds is shown only while loadedAppAds is empty, so this leaves as close does.
                advanceAndOpenStartA();
            }
        });
        // Same exit rule as Back: the choice depends on loadedAppAds being non-empty.
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdList.loadedAppAds.size() != 0) {

                    advanceAndOpenStartB();

                } else {

                    advanceAndOpenStartA();

                }
            }
        });


    }

    /**
     * Advances the stored index by one, opens StartActivity and closes this screen. The index goes
     * back to "0" when the value read equals the size of loadedAppAds, the list shown.
     */
    private void advanceAndOpenStartB() {

        SharedPreferences sh = getSharedPreferences("contacts", MODE_PRIVATE);
        String s1 = sh.getString("name", "0");

        SharedPreferences.Editor myEdit1 = getSharedPreferences("contacts", MODE_PRIVATE)
                .edit();

        myEdit1.putString("name", (Integer.parseInt(s1) + 1) + "");
        myEdit1.apply();

        int iterations2 = Integer.parseInt(s1);

        int listSize2 = AdList.loadedAppAds.size();

        if (iterations2 == listSize2) {

            SharedPreferences.Editor myEdit = getSharedPreferences("contacts", MODE_PRIVATE)
                    .edit();

            myEdit.putString("name", "0");
            myEdit.apply();
        }





        Intent i = new Intent(BaseActivity2.this, StartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(i);
        // overridePendingTransition must follow startActivity for the start/end animations to
        // apply to this transition.
        overridePendingTransition(R.anim.start, R.anim.end);
        // Finished, so Back on StartActivity does not return to this ad.
        finish();






    }

    /**
     * Same as advanceAndOpenStartB, except that the reset is measured against appAds's size.
     */
    private void advanceAndOpenStartA() {

        SharedPreferences sh = getSharedPreferences("contacts", MODE_PRIVATE);
        String s1 = sh.getString("name", "0");

        SharedPreferences.Editor myEdit1 = getSharedPreferences("contacts", MODE_PRIVATE)
                .edit();

        myEdit1.putString("name", (Integer.parseInt(s1) + 1) + "");
        myEdit1.apply();

        int iterations2 = Integer.parseInt(s1);

        int listSize2 = AdList.appAds.size();

        if (iterations2 == listSize2) {

            SharedPreferences.Editor myEdit = getSharedPreferences("contacts", MODE_PRIVATE)
                    .edit();

            myEdit.putString("name", "0");
            myEdit.apply();
        }





        Intent i = new Intent(BaseActivity2.this, StartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(i);
        overridePendingTransition(R.anim.start, R.anim.end);
        finish();





    }

}
