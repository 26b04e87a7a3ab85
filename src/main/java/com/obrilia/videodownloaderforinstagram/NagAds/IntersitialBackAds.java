/*
 * Shows one full-screen in-house app ad, then leaves the screen, keeping a rotation index as a
 * numeric string under key "name" in the "contacts" preferences. onCreate binds the views and
 * calls showPrimaryAd when AdList.loadedAppAds has entries, else showSecondaryAd on AdList.appAds;
 * each clamps the stored index, shows that ad and logs a view event. A tap on the ad advances the
 * index, logs a click, relaunches this activity after 100 ms and opens the ad link after 150 ms.
 * Close and back set the code "26" and go through a navigate method, which advances the index
 * before switching on that code.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.app.Activity;
import android.content.Context;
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

/**
 * The layout activity_onbackadds must supply the four views looked up in onCreate, and the static
 * lists in AdList are only read here, so they must be filled before this screen starts.
 */
public class IntersitialBackAds extends Activity {

    /**
     * clickLayout is the tap target that receives the click listener set by either show method.
     */
    RelativeLayout clickLayout, backAdLayout;
    /**
     * adIndex is the rotation index as read from preferences, a decimal string that every use
     * parses with Integer.parseInt, so a non-numeric stored value throws NumberFormatException;
     * adKey is the shown ad's package name with dots turned into underscores, the form used in
     * analytics values.
     */
    String adIndex, adKey;
    ImageView adImage;
    CardView closeCard;
    /**
     * Navigation code taken from the "activity" extra; the close listeners and onBackPressed
     * overwrite it with "26" before calling a navigate method.
     */
    String sourceActivity;
    /**
     * Both file names come from the same "videofilename" extra; navigation cases "3" and "5"
     * forward one of them to VideoPlayerActivity.
     */
    String videoFileName;
    String switchVideoFileName;
    /**
     * Ad currently on screen; stays null until a show method finds the stored index inside its
     * list, and the tap handlers read its package name and app URL.
     */
    AdItem currentAd;
    FirebaseAnalytics analytics;
/**
 * Replaced by the "string" extra in onCreate and again in onBackPressed, where only the value "1"
 * selects the primary navigation path.
 */
String extraString = "0";



    // Shows an ad from the primary ads list
    private void showPrimaryAd() {
        // Called from onCreate only when loadedAppAds is non-empty, so an entry exists at the
        // clamped index and currentAd is always set here.
        Log.d("darling", "0");
        // A missing key defaults to "0", so the first run starts with the first ad.
        adIndex = getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("name", "0");

        // Reset ad index if it exceeds the list size
        if (Integer.parseInt(adIndex) >= AdList.loadedAppAds.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
            editor.putString("name", "0");
            editor.apply();
            // The field is kept in step with the stored value so the lookups below use the reset
            // index; with three ads a stored "5" becomes "0" and the first ad shows, while a
            // stored "2" is kept and shows the third.
            adIndex = "0";
        }

        // Display the ad at the current index
        if (Integer.parseInt(adIndex) + 1 <= AdList.loadedAppAds.size()) {
            // get() needs an index from 0 to size minus one, which the reset above provides for
            // any stored value not below zero.
            currentAd = AdList.loadedAppAds.get(Integer.parseInt(adIndex));
            // Dots become underscores, so package a.b.c gives key a_b_c, the prefix of the
            // analytics values logged below.
            adKey = currentAd.getPackageName().replace(".", "_");
            Log.d("darling", "dengey " + adKey);
            Log.d("pkpkpkval00", currentAd + "");
            Log.d("pkpkpkval11", currentAd.getAppName());
            Log.d("pkpkpkval22", currentAd.getPackageName());
            Log.d("pkpkpkval33", currentAd.getAdTypeUrl());
            Log.d("darling", currentAd.getBitmap() + "");

            // Glide is handed the ad's bitmap here, whereas showSecondaryAd loads the ad's image
            // URL.
            Glide.with(this).load(currentAd.getBitmap()).into(adImage);
        }

        // Reset ad index to "0" if it reaches the end
        if (Integer.parseInt(adIndex) == AdList.loadedAppAds.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
            editor.putString("name", "0");
            editor.apply();
        }

        // Track ad impression
        getApplicationContext().getPackageName().replace(".", "_");
        // View event ADS_QBE_FORMATS with parameter APP_INTERSITIAL set to the key plus "_FV",
        // such as a_b_c_FV; it is logged on every run of this method, including each relaunch
        // after a tap.
        Bundle bundle = new Bundle();
        bundle.putString("APP_INTERSITIAL", adKey + "_FV");
        analytics.logEvent("ADS_QBE_FORMATS", bundle);
        Log.d("daling", "00");

        // Handle ad click
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored index instead of trusting the field, then stores the next
                // value; with three ads a stored "1" becomes "2".
                adIndex = getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("name", "0");
                SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
                editor.putString("name", "" + (Integer.parseInt(adIndex) + 1));
                editor.apply();

                // Reset ad index if it reaches the list size
                if (Integer.parseInt(adIndex) == AdList.loadedAppAds.size()) {
                    // This reset is applied after the increment, so when both run the later "0" is
                    // what stays in preferences; with three ads a stored "3" is written as "4" and
                    // then overwritten with "0".
                    SharedPreferences.Editor resetEditor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
                    resetEditor.putString("name", "0");
                    resetEditor.apply();
                }

                // Delay and reload activity
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // getIntent() returns the intent that started this screen, so the
                        // relaunched copy gets the same extras and reads the advanced index to
                        // show the next ad; the zero transitions and FLAG_ACTIVITY_NO_ANIMATION
                        // hide the swap.
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                }, 100);

                // This app's own package name, underscored, becomes the referrer value appended to
                // the ad link.
                String packageId = getApplicationContext().getPackageName().replace(".", "_");
                String clickedAdKey = currentAd.getPackageName().replace(".", "_");
                // The click URL is the ad's referrer link with this app's underscored package name
                // appended directly, with no separator added here. The link logged in
                // showSecondaryAd uses "&referrer=" instead, so the two strings differ.
                String adUrl = currentAd.getAppUrl() + packageId;
                Log.d("referrerurl", adUrl);

                // Track ad click
                Bundle bundle = new Bundle();
                // The click event reuses the view event's name and parameter, with suffix "_FC" in
                // place of "_FV".
                bundle.putString("APP_INTERSITIAL", clickedAdKey + "_FC");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                // Delay and open ad link
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Posted 50 ms after the relaunch task, so the ad link opens once the new
                        // copy of this screen has been started; startActivity throws
                        // ActivityNotFoundException when no app can handle the parsed link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)));
                    }
                }, 150);
            }
        });

        // Handle close button click
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "26" first makes either navigate method take its finishing branch; which
                // method runs depends on the primary list's size at tap time, not on which show
                // method drew the ad.
                sourceActivity = "26";
                if (AdList.loadedAppAds.size() != 0) {
                    navigateAfterPrimaryAd();
                } else {
                    navigateAfterSecondaryAd();
                }
            }
        });
    }


    // Shows an ad from the secondary ads list
    private void showSecondaryAd() {
        // Called from onCreate when loadedAppAds is empty; works like showPrimaryAd against
        // AdList.appAds, but loads the ad's image URL and logs the view event only when an ad is
        // found.
        Log.d("darling", "1");
        adIndex = getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("name", "0");

        // Reset ad index if it exceeds the list size
        if (Integer.parseInt(adIndex) >= AdList.appAds.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
            editor.putString("name", "0");
            editor.apply();
            // With an empty appAds list any stored value is reset to "0", the next check 1 <= 0
            // fails, and currentAd stays null, leaving the image empty.
            adIndex = "0";
        }

        // Display the ad at the current index
        if (Integer.parseInt(adIndex) + 1 <= AdList.appAds.size()) {
            currentAd = AdList.appAds.get(Integer.parseInt(adIndex));
            adKey = currentAd.getPackageName().replace(".", "_");
            Log.d("darling", "dengey22 " + adKey);
            // get(0) throws IndexOutOfBoundsException when nativeAds or bannerAds is empty, so
            // both lists need at least one entry whenever a secondary ad is shown.
            AppAdTwo appAdTwo = AdList.nativeAds.get(0);
            AppAdThree appAdThree = AdList.bannerAds.get(0);

            String packageId = getApplicationContext().getPackageName().replace(".", "_");
            Log.d("referrerurl", currentAd.getAppUrl() + "&referrer=" + packageId);

            // Track ad impression
            Bundle bundle = new Bundle();
            bundle.putString("APP_INTERSITIAL", adKey + "_FV");
            analytics.logEvent("ADS_QBE_FORMATS", bundle);

            Log.d("pkpkpkval0", currentAd + "");
            Log.d("pkpkpkval1", currentAd.getAppName());
            Log.d("pkpkpkval2", currentAd.getPackageName());
            Log.d("pkpkpkval3", currentAd.getAdTypeUrl());
            Log.d("pkpkpkval4", currentAd.getAppUrl());
            Log.d("darling", currentAd.getImageUrl());
            Log.d("pkpkpkval6", currentAd.getImageUrl());

            // Glide fetches the image from the URL asynchronously and places it into adImage when
            // it arrives.
            Glide.with(this).load(currentAd.getImageUrl()).into(adImage);
        }

        // Handle ad click; with no ad shown a tap does nothing
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAd == null) return;
                // Same advance, wrap, relaunch and delayed link as the primary tap handler, except
                // that the wrap compares against appAds.
                adIndex = getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("name", "0");
                SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
                editor.putString("name", "" + (Integer.parseInt(adIndex) + 1));
                editor.apply();

                // Reset ad index if it reaches the list size
                if (Integer.parseInt(adIndex) == AdList.appAds.size()) {
                    SharedPreferences.Editor resetEditor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
                    resetEditor.putString("name", "0");
                    resetEditor.apply();
                }

                // Delay and reload activity
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                }, 100);

                String packageId = getApplicationContext().getPackageName().replace(".", "_");
                String clickedAdKey = currentAd.getPackageName().replace(".", "_");

                // Track ad click
                Bundle bundle = new Bundle();
                bundle.putString("APP_INTERSITIAL", clickedAdKey + "_FC");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                // Here the click is logged before the link is built, but the posted tasks still
                // run in the same order, relaunch at 100 ms then link at 150 ms.
                String adUrl = currentAd.getAppUrl() + packageId;
                Log.d("referrerurl", adUrl);

                // Delay and open ad link
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)));
                    }
                }, 150);
            }
        });

        // Handle close button click
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the primary close handler, loadedAppAds is checked at tap time, so
                // navigateAfterSecondaryAd runs only while that list is still empty.
                sourceActivity = "26";
                if (AdList.loadedAppAds.size() != 0) {
                    navigateAfterPrimaryAd();
                } else {
                    navigateAfterSecondaryAd();
                }
            }
        });
    }


    /**
     * Reached from case "25" of either navigate method; Yes leaves for the device home screen and
     * finishes, No opens StartActivity and finishes, and dismissing the dialog otherwise leaves
     * the ad screen showing.
     */
    private void showExitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Are you sure, want to exit?");
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_MAIN with CATEGORY_HOME resolves to the launcher's home screen, taking
                // the user out of the app.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent startIntent = new Intent(IntersitialBackAds.this, StartActivity.class);
                startActivity(startIntent);
                finish();
                // Called after finish() so this screen closes without a transition animation.
                overridePendingTransition(0, 0);
            }
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Replaces default back handling without calling super, so the screen closes only through the
     * navigate method chosen below, whose "26" branch finishes it.
     */
    @Override
    public void onBackPressed() {
        sourceActivity = "26";

        // Get the string extra from the intent
        extraString = getIntent().getStringExtra("string");

        // The branch follows the "string" extra rather than the list sizes: the exact value "1"
        // wraps the index against loadedAppAds, any other value against appAds.
        if (extraString.equals("1")) {
            navigateAfterPrimaryAd();
        } else {
            navigateAfterSecondaryAd();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onbackadds);
        // Must exist before a show method runs, since both log a view event through it.
        analytics= FirebaseAnalytics.getInstance(this);

        // Hides the status bar so the ad fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int pos = getIntent().getIntExtra("pos",1);

        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        String intentvalll = getIntent().getStringExtra("intentvalll");
        int poss = getIntent().getIntExtra("poss",1);
        int possition = getIntent().getIntExtra("possition",1);
        videoFileName = getIntent().getStringExtra("videofilename");
        switchVideoFileName = getIntent().getStringExtra("videofilename");
        String play = getIntent().getStringExtra("play");
        adImage = findViewById(R.id.addshow);
        closeCard = findViewById(R.id.closeapp);
        clickLayout = findViewById(R.id.clickone);
        backAdLayout = findViewById(R.id.backadd);
        // Both navigation inputs come from the launching intent: "string" picks the back-press
        // path and "activity" is the initial navigation code.
        extraString = getIntent().getStringExtra("string");
        sourceActivity = getIntent().getStringExtra("activity");
        String saved = getIntent().getStringExtra("saved");

        // The list is chosen once per launch; a tap relaunches the activity, which repeats this
        // check against the lists' current sizes.
        if (AdList.loadedAppAds.size() != 0) {
            Log.d("darling", "11");
            showPrimaryAd();
        } else {
            Log.d("darling", "22");
            showSecondaryAd();
        }
    }

    /**
     * Advances the rotation index wrapping against loadedAppAds, then leaves according to
     * sourceActivity, so every close and back press moves the rotation on by one, just like a tap.
     */
    private void navigateAfterPrimaryAd() {
        String adIndex = getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("name", "0");
        SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
        editor.putString("name", "" + (Integer.parseInt(adIndex) + 1));
        editor.apply();

        // Reset ad index if it reaches the end of the list
        if (Integer.parseInt(adIndex) == AdList.loadedAppAds.size()) {
            // The reset runs after the increment and wins; with two loaded ads a stored "2" is
            // written as "3" and then overwritten with "0".
            SharedPreferences.Editor resetEditor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
            resetEditor.putString("name", "0");
            resetEditor.apply();
        }

        // Determine the navigation action based on the source activity
        switch (sourceActivity) {
            case "0":
                Intent startIntent = new Intent(this, StartActivity.class);
                // StartActivity receives the extra "opendailo" with the same string as its value.
                startIntent.putExtra("opendailo", "opendailo");
                startActivity(startIntent);
                overridePendingTransition(0, 0);
                finish();
                break;

            case "2":
                startActivity(new Intent(this, Howtouse.class));
                finish();
                overridePendingTransition(0, 0);
                break;

            case "3":
                Intent playVideoIntent = new Intent(this, VideoPlayerActivity.class);
                // videoFileName goes out with "play"; case "5" sends the same name under "switch"
                // instead.
                playVideoIntent.putExtra("videofilename", videoFileName);
                playVideoIntent.putExtra("play", "play");
                startActivity(playVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;

            case "5":
                Intent switchVideoIntent = new Intent(this, VideoPlayerActivity.class);
                switchVideoIntent.putExtra("switch", "switch");
                switchVideoIntent.putExtra("videofilename", switchVideoFileName);
                startActivity(switchVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;

            // On the primary path, "4", "6" and "7" just finish this screen. On the secondary path
            // they open SavedFiles instead.
            case "6":
            case "4":
            case "7":
                finish();
                break;

            case "1":
                // Launches Instagram when its package is found, else opens its store listing
                // through the market: scheme; this activity is not finished in either case.
                if (isPackageInstalled("com.instagram.android")) {
                    Intent instagramIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, and then nothing is started.
                    if (instagramIntent != null) {
                        startActivity(instagramIntent);
                    }
                } else {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(marketIntent);
                }
                overridePendingTransition(0, 0);
                break;

            case "8":
                startActivity(new Intent(this, SavedFiles.class));
                finish();
                overridePendingTransition(0, 0);
                break;

            case "9":
                startActivity(new Intent(this, Pastelink.class));
                finish();
                overridePendingTransition(0, 0);
                break;

            case "25":
                // Leaves finishing to the dialog's buttons.
                showExitDialog();
                break;

            case "26":
                finish();
                break;

            default:
                // Any code with no case, such as "10", sends the user to the home screen and
                // finishes.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                break;
        }
    }


    /**
     * Mirrors navigateAfterPrimaryAd but wraps against the secondary list, and routes "4", "6" and
     * "7" to SavedFiles with the "switchhhh" extra.
     */
    private void navigateAfterSecondaryAd() {
        // Retrieve the current ad index from shared preferences
        String adIndex = getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("name", "0");

        // Save the next ad index in shared preferences
        SharedPreferences.Editor editor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
        // Same increment-then-reset order as the primary method; with an empty appAds list a
        // stored "0" is written as "1" and then overwritten with "0".
        editor.putString("name", "" + (Integer.parseInt(adIndex) + 1));
        editor.apply();

        // Reset ad index if it reaches the end of the list
        if (Integer.parseInt(adIndex) == AdList.appAds.size()) {
            SharedPreferences.Editor resetEditor = getSharedPreferences("contacts", Context.MODE_PRIVATE).edit();
            resetEditor.putString("name", "0");
            resetEditor.apply();
        }

        // Determine the navigation action based on the source activity
        switch (sourceActivity) {
            case "0": { // Open StartActivity with a "opendailo" flag
                Intent startIntent = new Intent(this, StartActivity.class);
                startIntent.putExtra("opendailo", "opendailo");
                startActivity(startIntent);
                overridePendingTransition(0, 0);
                finish();
                break;
            }

            case "1": { // Open Instagram app or redirect to Play Store if not installed
                if (isPackageInstalled("com.instagram.android")) {
                    Intent instagramIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (instagramIntent != null) {
                        startActivity(instagramIntent);
                    }
                } else {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(marketIntent);
                }
                overridePendingTransition(0, 0);
                break;
            }

            case "2": { // Open Howtouse activity
                startActivity(new Intent(this, Howtouse.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "3": { // Open VideoPlayerActivity with "play" flag
                Intent playVideoIntent = new Intent(this, VideoPlayerActivity.class);
                playVideoIntent.putExtra("videofilename", videoFileName);
                playVideoIntent.putExtra("play", "play");
                startActivity(playVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "4": { // Open SavedFiles with "switchhhh" flag
                Intent mainIntent = new Intent(this, SavedFiles.class);
                // SavedFiles receives the extra "switchhhh"; case "8" opens it with no extra.
                mainIntent.putExtra("switchhhh", "switchhhh");
                startActivity(mainIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "5": { // Open VideoPlayerActivity with "switch" flag
                Intent switchVideoIntent = new Intent(this, VideoPlayerActivity.class);
                switchVideoIntent.putExtra("switch", "switch");
                switchVideoIntent.putExtra("videofilename", switchVideoFileName);
                startActivity(switchVideoIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "6":
            case "7": { // Open SavedFiles with "switchhhh" flag
                Intent mainIntent = new Intent(this, SavedFiles.class);
                mainIntent.putExtra("switchhhh", "switchhhh");
                startActivity(mainIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "8": { // Open SavedFiles activity
                startActivity(new Intent(this, SavedFiles.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "9": { // Open Pastelink activity
                startActivity(new Intent(this, Pastelink.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            }

            case "25": { // Show exit dialog
                showExitDialog();
                break;
            }

            case "26": { // Finish the activity
                finish();
                break;
            }

            default: { // Default case - navigate to home screen
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                break;
            }
        }
    }


    /**
     * Installation is detected by asking PackageManager for the package's info and discarding the
     * result: NameNotFoundException means absent, anything returned means present.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true; // Package is installed
        } catch (PackageManager.NameNotFoundException e) {
            return false; // Package is not installed
        }
    }
}
