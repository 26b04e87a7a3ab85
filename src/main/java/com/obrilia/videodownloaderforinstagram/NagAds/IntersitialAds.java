/*
 * Shows a full-screen ad for another app and then sends the user on to the next screen. The ad is
 * picked by a rotation index stored as a string under key "name" in the "contacts" preferences.
 * onCreate reads the launching Intent's extras and binds the views, then calls bindAdListOne when
 * AdList.loadedAppAds is non-empty (showing an entry's bitmap) or bindAdListTwo otherwise (loading
 * an entry's image URL). Each bind logs a view event to Firebase Analytics and sets the click and
 * close listeners. A click logs a click event and opens the ad's app URL, with this app's package
 * appended, after a short Handler delay. Close, back and the first list's click go through
 * navigateAfterAdClick or navigateAfterAdClickSecond, which advance the shared index and switch on
 * the "activity" extra to start the next screen.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.videodownloaderforinstagram.Howtouse;
import com.obrilia.videodownloaderforinstagram.Pastelink;
import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.SavedFiles;
import com.obrilia.videodownloaderforinstagram.StartActivity;
import com.obrilia.videodownloaderforinstagram.VideoPlayerActivity;

public class IntersitialAds extends Activity {
    RelativeLayout clickArea;
    /**
     * Filled from the "videofilename" extra in onCreate and passed on by caller code "3" to
     * VideoPlayerActivity with the "play" extra.
     */
    String videoFileName;
    CardView closeCard;
    RelativeLayout backAdLayout;
    ImageView addImage;
    /**
     * The initial "0" is replaced in onCreate by the "string" extra, which is null when that extra
     * is absent. bindAdListTwo's close listener and onBackPressed both read it.
     */
    String adFlag = "0";
    /**
     * Read from the same "videofilename" extra as videoFileName, so both hold the same value.
     * Caller code "5" sends this one with the "switch" extra.
     */
    String videoFileNameAlt;
    /**
     * Holds the stored index as text, after any reset to "0" by a bind; each use parses it again
     * with Integer.parseInt.
     */
    String adIndex;
    FirebaseAnalytics analytics;
    /**
     * The "activity" extra, which both navigation switches route on. A Java switch on a null
     * String throws NullPointerException, so a launch without this extra fails at navigation time.
     */
    String callerActivity;
    /**
     * Set by a bind to the shown ad's package with dots replaced, for example "a.b.c" becomes
     * "a_b_c".
     */
    String interstitialKey;

    /**
     * Reads the stored index, shows the matching loadedAppAds entry's bitmap through Glide, and
     * wires clickArea and closeCard. It must run after addImage, clickArea, closeCard and
     * analytics are assigned, which onCreate does before calling it.
     */
    private void bindAdListOne() {
        // the stored index rotates through the ad list and wraps back to the first entry
        SharedPreferences pref5 = getSharedPreferences("contacts", MODE_PRIVATE);
        adIndex = pref5.getString("name", "0");
        // The default "0" covers a missing key. A stored value that is not an integer makes
        // parseInt throw NumberFormatException before anything is shown.
        int prefDatashows = Integer.parseInt(adIndex);
        // Every later step treats the stored "name" string as an index. A value at or past
        // loadedAppAds's size is reset here before it is used, so stored "5" with 3 ads becomes "0".
        if (prefDatashows >= AdList.loadedAppAds.size()) {
            SharedPreferences pref6 = getSharedPreferences("contacts", MODE_PRIVATE);
            SharedPreferences.Editor editor11 = pref6.edit();
            editor11.putString("name", "0");
            editor11.apply();
            adIndex = "0";
        }

        // Only the upper bound is reset above. For any non-negative stored value the index is
        // therefore below the size, and the test on the next line (index + 1 <= size, the same as
        // index < size) passes.
        if(AdList.loadedAppAds.size() >= 1) {
            int adIndexshow = Integer.parseInt(adIndex);
            // Example with 3 ads: stored "2" gives 2 + 1 <= 3, so the third entry is shown; stored
            // "3" would already have become "0" above.
            if (adIndexshow + 1 <= AdList.loadedAppAds.size()) {
                AdItem adItem = AdList.loadedAppAds.get(Integer.parseInt(adIndex));
                interstitialKey = adItem.getPackageName().replace(".", "_");
                Glide.with(this).load(adItem.getBitmap()).into(addImage);
                // This URL is only logged here. The click handler builds the same string again
                // from the captured adItem before opening it.
                String appPackageName2 = getApplicationContext().getPackageName().replace(".", "_");
                String url = adItem.getAppUrl() + appPackageName2;

                Log.d("referrerurl", url);

                Bundle bundle = new Bundle();
                // A view event is logged once per bind, tagged with interstitialKey (the shown ad's
                // package, dots as underscores) plus "_FV".
                bundle.putString("APP_INTERSITIAL", interstitialKey + "_FV");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                // The listener captures this adItem, so a click always opens the ad that was
                // bound, even if the stored index changes before the click.
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String appPackageName = getApplicationContext().getPackageName().replace(".", "_");
                        String packageName = adItem.getPackageName();
                        String referrersEvent = packageName.replace(".", "_");
                        Bundle bundle = new Bundle();
                        // The click event uses the advertised package with dots turned into
                        // underscores plus "_FC". If adItem.getPackageName() returns null, this line
                        // throws before the URL is opened.
                        bundle.putString("APP_INTERSITIAL", referrersEvent + "_FC");
                        analytics.logEvent("ADS_QBE_FORMATS", bundle);

                        String url = adItem.getAppUrl() + appPackageName;
                        Log.d("referrerurl", url);
                        // The ACTION_VIEW intent fires 150 ms later. The Runnable is queued on the
                        // main looper and is not cancelled when navigateAfterAdClick finishes this
                        // activity, so the next screen starts first and the ad's URL opens
                        // afterwards.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }, 150);
                        // navigateAfterAdClick advances the stored index by one, as close does.
                        navigateAfterAdClick();

                    }
                });

            }

            else {
                // Reached only when the index is past the end of the list; it writes "0" so the
                // next bind starts from the first ad. Nothing is bound in this case.
                SharedPreferences pref6 = getSharedPreferences("contacts", MODE_PRIVATE);
                SharedPreferences.Editor editor11 = pref6.edit();
                editor11.putString("name", "0");
                editor11.apply();
            }
        }

        // The path here depends on whether loadedAppAds is empty at click time, not on adFlag.
        // Because this bind runs only for a non-empty list, navigateAfterAdClick is the usual
        // result.
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdList.loadedAppAds.size() != 0) {
                    navigateAfterAdClick();
                } else {
                    navigateAfterAdClickSecond();
                }
            }
        });
    }
    /**
     * This mirrors bindAdListOne but reads appAds and loads getImageUrl. onCreate only calls it
     * when loadedAppAds is empty.
     */
    private void bindAdListTwo() {
        SharedPreferences pref5 = getSharedPreferences("contacts", MODE_PRIVATE);
        adIndex = pref5.getString("name", "0");
        int prefDatashows = Integer.parseInt(adIndex);
        // Same reset as in bindAdListOne, but measured against appAds. If appAds is empty, stored
        // "0" is rewritten as "0" and only the close listener is set.
        if (prefDatashows >= AdList.appAds.size()) {
            SharedPreferences pref6 = getSharedPreferences("contacts", MODE_PRIVATE);
            SharedPreferences.Editor editor11 = pref6.edit();
            editor11.putString("name", "0");
            editor11.apply();
            adIndex = "0";
        }

        if(AdList.appAds.size() >= 1) {
            int adIndexshow = Integer.parseInt(adIndex);
            if (adIndexshow + 1 <= AdList.appAds.size()) {
                AdItem adItem = AdList.appAds.get(Integer.parseInt(adIndex));
                interstitialKey = adItem.getPackageName().replace(".", "_");
                // appAds entries are drawn from getImageUrl, so Glide fetches the image instead of
                // using a loaded bitmap.
                Glide.with(this).load(adItem.getImageUrl()).into(addImage);
                String appPackageName2 = getApplicationContext().getPackageName().replace(".", "_");
                String url = adItem.getAppUrl() + appPackageName2;

                Log.d("referrerurl", url);

                Bundle bundle = new Bundle();
                bundle.putString("APP_INTERSITIAL", interstitialKey + "_FV");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                // Unlike the first list, this click does not go through a navigation method. It
                // advances the stored index itself and then reopens this activity.
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences pref = getSharedPreferences("contacts", MODE_PRIVATE);
                        String prefDatas = pref.getString("name", "0");
                        // Example with 3 ads: stored "1" is written as "2". Stored "3" is written
                        // as "4" and then, by the check below, replaced with "0".
                        int prefDatashow = Integer.parseInt(prefDatas) + 1;
                        SharedPreferences pref3 = getSharedPreferences("contacts", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref3.edit();
                        editor.putString("name", "" + prefDatashow);
                        editor.apply();
                        int prefData = Integer.parseInt(prefDatas);

                        // As in the first list, the comparison uses the pre-increment value, so
                        // only a stored value equal to appAds's size wraps to "0".
                        if (prefData == AdList.appAds.size()) {
                            SharedPreferences pref22 = getSharedPreferences("contacts", MODE_PRIVATE);
                            SharedPreferences.Editor editor22 = pref22.edit();
                            editor22.putString("name", "0");
                            editor22.apply();
                        }

                        String appPackageName = getApplicationContext().getPackageName().replace(".", "_");
                        String packageName = adItem.getPackageName();
                        String referrersEvent = packageName.replace(".", "_");
                        Bundle bundle = new Bundle();
                        bundle.putString("APP_INTERSITIAL", referrersEvent + "_FC");
                        analytics.logEvent("ADS_QBE_FORMATS", bundle);

                        String url = adItem.getAppUrl() + appPackageName;
                        Log.d("referrerurl", url);
                        // After 100 ms this activity finishes and starts its own Intent again. The
                        // new instance runs onCreate with the same extras and binds the ad at the
                        // advanced index.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getIntent();
                                overridePendingTransition(0, 0);
                                // The no-animation flag and the zero transitions on both sides of
                                // finish() keep the restart from showing an animation.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                        }, 100);
                        // This Runnable is posted separately and fires 50 ms after the restart,
                        // opening the ad's URL on top of the reopened activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }, 150);

                    }
                });

            }
            else {
                // As in the first list, this resets an out-of-range index without binding an ad.
                SharedPreferences pref6 = getSharedPreferences("contacts", MODE_PRIVATE);
                SharedPreferences.Editor editor11 = pref6.edit();
                editor11.putString("name", "0");
                editor11.apply();
            }
        }

        // Here close picks the path from adFlag, the "string" extra, rather than from list size.
        // When that extra is missing, adFlag is null and equals throws, as it does in
        // onBackPressed.
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adFlag.equals("1")) {
                    navigateAfterAdClick();
                } else {
                    navigateAfterAdClickSecond();
                }
            }
        });
    }

    /**
     * Asks before leaving. "Yes" opens the home screen and finishes; "No" goes to StartActivity
     * and finishes. Either way the rotation index has already been advanced by the caller.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                // FLAG_ACTIVITY_CLEAR_TOP is set together with the HOME category, so the home
                // screen comes forward instead of this app's next screen.
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();

            }});

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling the dialog does not keep this screen open: "No" still leaves for
                // StartActivity.
                dialog.cancel();
                Intent intent=new Intent(IntersitialAds.this, StartActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }});
        AlertDialog alertDialog = builder.create();
        builder.show();
    }
    /**
     * Back re-reads the "string" extra. Only "1" uses the loadedAppAds counter path, and any other value
     * uses the appAds path. A missing extra throws a NullPointerException.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back leaves only through a navigation method.
        // Because adFlag is reassigned here, bindAdListTwo's close listener later sees this same
        // value.
        adFlag=getIntent().getStringExtra("string");
        if (adFlag.equals("1")) {
            navigateAfterAdClick();
        } else {
            navigateAfterAdClickSecond();
        }
    }

    /**
     * Order matters: analytics and the four views must be set before a bind runs, because each
     * bind logs an event and attaches listeners to them right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onbackadds);
        analytics = FirebaseAnalytics.getInstance(this);
        // Hides the status bar so the ad fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int posClick = getIntent().getIntExtra("pos", 1);
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        String intentvall = getIntent().getStringExtra("intentvalll");
        int poss2 = getIntent().getIntExtra("poss", 1);
        int possage = getIntent().getIntExtra("possition", 1);
        videoFileName = getIntent().getStringExtra("videofilename");
        videoFileNameAlt = getIntent().getStringExtra("videofilename");
        String play = getIntent().getStringExtra("play");

        addImage = findViewById(R.id.addshow);
        closeCard = findViewById(R.id.closeapp);
        clickArea = findViewById(R.id.clickone);
        backAdLayout = findViewById(R.id.backadd);

        // The bind methods and the navigation switches read these two fields, so they must be
        // filled before any listener can fire.
        adFlag = getIntent().getStringExtra("string");
        callerActivity = getIntent().getStringExtra("activity");
        String saved = getIntent().getStringExtra("saved");


        // A non-empty loadedAppAds takes priority. appAds is used only when loadedAppAds is empty.
        if(AdList.loadedAppAds.size() != 0) {
            Log.d("darlinginter", "yes");
            bindAdListOne();
        }
        else{
            Log.d("darlinginter", "no");
            bindAdListTwo();
        }
    }

    /**
     * This advances the shared rotation index and then routes by the caller code. A stored value
     * equal to loadedAppAds's size is first written as "0", but the increment that follows overwrites it
     * with size+1. The next bind then resets that value to "0".
     */
    private void navigateAfterAdClick() {
        // The value read here stays in prefDatas and is used again for the increment further down.
        SharedPreferences pref = getSharedPreferences("contacts", MODE_PRIVATE);
        String prefDatas = pref.getString("name", "0");
        int prefData = Integer.parseInt(prefDatas);
        if (prefData == AdList.loadedAppAds.size()) {
            SharedPreferences pref2 = getSharedPreferences("contacts", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref2.edit();
            editor.putString("name", "0");
            editor.apply();
        }

        SharedPreferences pref3 = getSharedPreferences("contacts", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref3.edit();
        int prefDatas2 = Integer.parseInt(prefDatas) + 1;
        editor.putString("name", "" + prefDatas2);
        editor.apply();

        // Codes not listed, including values with extra spaces, fall to default and send the user
        // to the home screen.
        switch (callerActivity) {
            case "0":
                Intent intent=new Intent(IntersitialAds.this, StartActivity.class);
                intent.putExtra("opendailo", "opendailo");
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case "1":
                // This case starts another app but does not call finish(), so this activity stays
                // in the back stack beneath it.
                boolean installed = isPackageInstalled("com.instagram.android");
                if (installed) {
                    // getLaunchIntentForPackage can return null for an installed package that has
                    // no launcher entry. In that case nothing is started and the ad screen stays
                    // visible.
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (LaunchIntent != null) {
                        startActivity(LaunchIntent);//null pointer check in case package name was not found
                    }
                } else {
                    // When the package is not installed, a market: details URI for it is opened
                    // instead. No catch is present, so a device with no handler for that scheme
                    // throws ActivityNotFoundException.
                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                    intent3.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(intent3);
                }
                overridePendingTransition(0, 0);
                break;
            case "2":
                Intent intent3 = new Intent(IntersitialAds.this, Howtouse.class);
                startActivity(intent3);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "3":
                Intent playVideoIntent=new Intent(IntersitialAds.this, VideoPlayerActivity.class);
                // videoFileName and videoFileNameAlt come from the same extra, so codes "3" and
                // "5" pass the same file name and differ only in the "play" or "switch" extra.
                playVideoIntent.putExtra("videofilename", videoFileName);
                playVideoIntent.putExtra("play", "play");
                startActivity(playVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "4":
                finish();
                break;
            case "5":
                Intent switchVideoIntent=new Intent(IntersitialAds.this, VideoPlayerActivity.class);
                switchVideoIntent.putExtra("switch", "switch");
                switchVideoIntent.putExtra("videofilename", videoFileNameAlt);
                startActivity(switchVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "6":
                finish();
                break;
            case "7":
                finish();
                break;
            case "8":
                Intent intent5 = new Intent(IntersitialAds.this, SavedFiles.class);
                startActivity(intent5);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "9":
                Intent intent6 = new Intent(IntersitialAds.this, Pastelink.class);
                startActivity(intent6);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "16":
                Intent startIntent = new Intent(IntersitialAds.this, StartActivity.class);
                startActivity(startIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "25":
                // confirmExit does not finish this activity itself; it stays open under the dialog
                // until a button is pressed.
                confirmExit();
                break;
            case "26":
                finish();
                break;
            default:
                // Same home-screen intent as the "Yes" button in confirmExit.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                break;
        }
    }

    /**
     * Unlike navigateAfterAdClick, the increment is written first and the wrap check runs
     * afterwards against appAds's size. Stored "3" with 3 ads therefore ends as "0", not "4".
     */
    private void navigateAfterAdClickSecond() {
        // Writes go through apply(), which updates the in-memory preferences at once. The later
        // write of "0" below therefore replaces the increment written just before it.
        SharedPreferences pref = getSharedPreferences("contacts", MODE_PRIVATE);
        String prefDatas = pref.getString("name", "0");
        SharedPreferences pref2 = getSharedPreferences("contacts", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref2.edit();
        int prefDatas2 = Integer.parseInt(prefDatas) + 1;
        editor.putString("name", "" + prefDatas2);
        editor.apply();

        // The wrap test uses the value from before the increment, so only a stored value equal to
        // appAds's size wraps. A larger value is left as its increment until the next bind resets
        // it.
        int prefData = Integer.parseInt(prefDatas);

        if (prefData == AdList.appAds.size()) {
            SharedPreferences pref233 = getSharedPreferences("contacts", MODE_PRIVATE);
            SharedPreferences.Editor editor23 = pref233.edit();
            editor23.putString("name", "0");
            editor23.apply();
        }

        // The caller codes are the same as in navigateAfterAdClick, and a null callerActivity
        // throws here as well.
        switch (callerActivity) {
            case "0":
                Intent intent = new Intent(IntersitialAds.this, StartActivity.class);
                intent.putExtra("opendailo", "opendailo");
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case "1":
                // Same launch-or-store choice as in the first navigation path; this activity is
                // likewise not finished.
                boolean installed = isPackageInstalled("com.instagram.android");
                if (installed) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (LaunchIntent != null) {
                        startActivity(LaunchIntent);//null pointer check in case package name was not found
                    }
                } else {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                    intent3.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(intent3);
                }
                overridePendingTransition(0, 0);
                break;
            case "2":
                Intent intent3 = new Intent(IntersitialAds.this, Howtouse.class);
                startActivity(intent3);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "3":
                Intent playVideoIntent=new Intent(IntersitialAds.this, VideoPlayerActivity.class);
                playVideoIntent.putExtra("videofilename", videoFileName);
                playVideoIntent.putExtra("play", "play");
                startActivity(playVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            // On this path, codes 4, 6 and 7 reopen SavedFiles with the "switchhhh" extra,
            // whereas the first navigation path just finishes.
            case "4":
                Intent savedFilesIntent4=new Intent(IntersitialAds.this, SavedFiles.class);
                savedFilesIntent4.putExtra("switchhhh", "switchhhh");
                startActivity(savedFilesIntent4);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "5":
                Intent switchVideoIntent=new Intent(IntersitialAds.this, VideoPlayerActivity.class);
                switchVideoIntent.putExtra("switch", "switch");
                switchVideoIntent.putExtra("videofilename", videoFileNameAlt);
                startActivity(switchVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "6":
                Intent savedFilesIntent6=new Intent(IntersitialAds.this, SavedFiles.class);
                savedFilesIntent6.putExtra("switchhhh", "switchhhh");
                startActivity(savedFilesIntent6);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "7":
                Intent savedFilesIntent7=new Intent(IntersitialAds.this, SavedFiles.class);
                savedFilesIntent7.putExtra("switchhhh", "switchhhh");
                startActivity(savedFilesIntent7);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "8":
                Intent intent5 = new Intent(IntersitialAds.this, SavedFiles.class);
                startActivity(intent5);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "9":
                Intent intent6 = new Intent(IntersitialAds.this, Pastelink.class);
                startActivity(intent6);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "16":
                Intent startIntent = new Intent(IntersitialAds.this, StartActivity.class);
                startActivity(startIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "25":
                confirmExit();
                break;
            case "26":
                finish();
                break;
            default:
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                break;
        }
    }

    /**
     * Returns true when getPackageInfo succeeds and false when it throws NameNotFoundException.
     * GET_ACTIVITIES only asks for extra detail that is ignored; the lookup itself decides the
     * result.
     */
    private boolean isPackageInstalled(String myPackage) {
        PackageManager pm = getPackageManager();
        boolean installed;

        try {
            pm.getPackageInfo(myPackage, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
