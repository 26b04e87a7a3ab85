/*
 * A full-screen activity that shows one ad image, from listB when the "string" extra is "1" and
 * from listA otherwise, then sends the user to a destination picked by the "activity" extra. The
 * ad is picked by a rotating index stored as a string under "name" in the "contacts" preferences,
 * and both lists share that key. Tapping the ad advances the index, restarts this same activity
 * with its own intent so the next ad appears, and then opens the ad's link. The close button or
 * Back runs openTargetFromListB or openTargetFromListA, which also advance the index and then
 * route by the target code. onCreate must bind the views and read mode and nextTarget before
 * calling a show method, because the listeners it installs use them.
 */
package com.obrilia.videodownloaderforinstagram.allads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.obrilia.videodownloaderforinstagram.Howtouse;
import com.obrilia.videodownloaderforinstagram.Pastelink;
import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.SavedFiles;
import com.obrilia.videodownloaderforinstagram.StartActivity;
import com.obrilia.videodownloaderforinstagram.VideoPlayerActivity;
import com.obrilia.videodownloaderforinstagram.saiadds.AdItem;

import java.util.ArrayList;

public class Onbackadds extends Activity {
    /**
     * Index of the ad to show, kept as a string because preferences store it that way;
     * Integer.parseInt throws if the stored value is not numeric.
     */
    String adIndex;
    CardView closeCard;
    RelativeLayout clickArea;
    ImageView adImage;
    /**
     * "1" selects listB and anything else listA; the value is replaced from the "string" extra in
     * onCreate and again in onBackPressed.
     */
    String mode = "0";
    /**
     * Routing code from the "activity" extra: "0" to "9" open specific screens, and any other
     * value goes to the home screen.
     */
    String nextTarget;
    /**
     * Filled from the same "videofilename" extra as switchVideoFileName; target "3" passes this
     * one, and target "5" passes the other.
     */
    String videoFileName;
    String switchVideoFileName;

    // The "name" preference holds the index of the next ad to show; it wraps back to "0".
    private void showAdFromListB() {
        SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
        adIndex = prefs.getString("name", "0");

        // The key is shared with listA, so it may hold an index past this list's end, for example
        // "4" with two ads, which is reset to "0" before it is used to index the list.
        if (Integer.parseInt(adIndex) >= AdLists.listB.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor.putString("name", "0");
            editor.apply();
            adIndex = "0";
        }

        // With an empty list nothing is loaded and the click area gets no listener; only the close
        // button is wired below.
        if (AdLists.listB.size() >= 1) {
            if (Integer.parseInt(adIndex) + 1 <= AdLists.listB.size()) {
                AdItem item = AdLists.listB.get(Integer.parseInt(adIndex));
                // listB items show getImageUrl, whereas listA items show getAltImageUrl.
                Glide.with(this).load(item.getImageUrl()).into(adImage);
                // Worked case with 3 ads: a tap on the ad at index 2 stores "3", the restart reads
                // "3" >= 3 and resets to "0", and the first ad appears.
                clickArea.setOnClickListener(v -> {
                    // The index is read again from preferences, not from adIndex, so the increment
                    // builds on whatever is stored at the moment of the tap.
                    String storedIndex = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
                    SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                    editor.putString("name", "" + (Integer.parseInt(storedIndex) + 1));
                    editor.apply();
                    // The reset compares the old value to the size, so with 3 ads and storedIndex 2
                    // the stored value becomes "3"; it is reset to 0 on the next showing, not here.
                    if (Integer.parseInt(storedIndex) == AdLists.listB.size()) {
                        SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                        editor2.putString("name", "0");
                        editor2.apply();
                    }
                    // Restarting with getIntent() keeps every extra, so the new instance shows the
                    // next ad with the same mode and target; both overridePendingTransition calls
                    // suppress animation around the finish and the start.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = getIntent();
                            overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                        }
                    }, 100);
                    // Posted 50 ms after the restart, so the link viewer is started once the
                    // restarted ad screen has been launched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
                        }
                    }, 150);
                });
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                editor.putString("name", "0");
                editor.apply();
            }
        }

        // The close button routes by the mode field set in onCreate; unlike a tap, it leaves the
        // ad screen.
        closeCard.setOnClickListener(view -> {
            if (mode.equals("1")) {
                openTargetFromListB();
            } else {
                openTargetFromListA();
            }
        });
    }

    /**
     * Mirrors showAdFromListB against listA, including the shared "name" index and its wrap to
     * "0".
     */
    private void showAdFromListA() {
        SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
        adIndex = prefs.getString("name", "0");

        if (Integer.parseInt(adIndex) >= AdLists.listA.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor.putString("name", "0");
            editor.apply();
            adIndex = "0";
        }

        if (AdLists.listA.size() >= 1) {
            if (Integer.parseInt(adIndex) + 1 <= AdLists.listA.size()) {
                AdItem item = AdLists.listA.get(Integer.parseInt(adIndex));
                // Loads the alternate image URL for listA items.
                Glide.with(this).load(item.getAltImageUrl()).into(adImage);
                clickArea.setOnClickListener(v -> {
                    String storedIndex = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
                    SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                    editor.putString("name", "" + (Integer.parseInt(storedIndex) + 1));
                    editor.apply();
                    if (Integer.parseInt(storedIndex) == AdLists.listA.size()) {
                        SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                        editor2.putString("name", "0");
                        editor2.apply();
                    }
                    // Same self-restart as in listB, so the next listA ad shows after a tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = getIntent();
                            overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
                        }
                    }, 150);
                });
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                editor.putString("name", "0");
                editor.apply();
            }
        }

        closeCard.setOnClickListener(view -> {
            if (mode.equals("1")) {
                openTargetFromListB();
            } else {
                openTargetFromListA();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The "string" extra must be present, because a null mode would throw on equals; super is
        // not called, so Back leaves only through the routing below.
        mode = getIntent().getStringExtra("string");
        if (mode.equals("1")) {
            openTargetFromListB();
        } else {
            openTargetFromListA();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onbackadds);
        new ArrayList<>();
        // Hides the status bar so the ad fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntent().getIntExtra("pos", 1);
        getIntent().getStringExtra("id");
        getIntent().getStringExtra("title");
        getIntent().getStringExtra("desc");
        getIntent().getParcelableArrayListExtra("arr");
        getIntent().getStringExtra("intentvalll");
        getIntent().getIntExtra("poss", 1);
        getIntent().getIntExtra("possition", 1);
        // Both video fields copy the same extra; targets "3" and "5" forward it to
        // VideoPlayerActivity with different flag extras.
        videoFileName = getIntent().getStringExtra("videofilename");
        switchVideoFileName = getIntent().getStringExtra("videofilename");
        getIntent().getStringExtra("play");
        // The views must be bound before showAdFromListB or showAdFromListA, which load the image
        // into adImage and set listeners on closeCard and clickArea.
        adImage = findViewById(R.id.addshow);
        closeCard = findViewById(R.id.closeapp);
        clickArea = findViewById(R.id.clickone);
        // mode and nextTarget are read here, before the show call, so the close listener and later
        // routing can use them.
        mode = getIntent().getStringExtra("string");
        nextTarget = getIntent().getStringExtra("activity");
        getIntent().getStringExtra("saved");

        if (mode.equals("1")) {
            showAdFromListB();
        } else {
            showAdFromListA();
        }
    }

    /**
     * Advances the shared index as a tap does, then routes by nextTarget; the switch on a null
     * nextTarget throws, so the "activity" extra is required.
     */
    private void openTargetFromListB() {
        String storedIndex = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
        SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        editor.putString("name", "" + (Integer.parseInt(storedIndex) + 1));
        editor.apply();
        // Compares the value before the increment, so the key is reset only if it already equalled
        // the list size; otherwise a value at the end is wrapped by the next show call.
        if (Integer.parseInt(storedIndex) == AdLists.listB.size()) {
            SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor2.putString("name", "0");
            editor2.apply();
        }
        switch (nextTarget) {
            case "0":
                // Returns to StartActivity with the "opendailo" extra, which that screen receives
                // on start.
                Intent intent = new Intent(this, StartActivity.class);
                intent.putExtra("opendailo", "opendailo");
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case "1":
                // Launches Instagram if it is installed, otherwise its store page through a market
                // URI; this case does not finish, so the ad screen stays beneath.
                if (isPackageInstalled("com.instagram.android")) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(intent1);
                }
                overridePendingTransition(0, 0);
                break;
            case "2":
                startActivity(new Intent(this, Howtouse.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            case "3":
                Intent intent2 = new Intent(this, VideoPlayerActivity.class);
                intent2.putExtra("videofilename", videoFileName);
                intent2.putExtra("play", "play");
                startActivity(intent2);
                finish();
                overridePendingTransition(0, 0);
                break;
            // With listB, targets "4", "6" and "7" only finish, returning to the caller; listA
            // opens SavedFiles for them instead.
            case "4":
                finish();
                break;
            case "5":
                Intent intent3 = new Intent(this, VideoPlayerActivity.class);
                intent3.putExtra("switch", "switch");
                // Passes the second copy of the video file name together with the "switch" flag.
                intent3.putExtra("videofilename", switchVideoFileName);
                startActivity(intent3);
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
                startActivity(new Intent(this, SavedFiles.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            case "9":
                startActivity(new Intent(this, Pastelink.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            // An unknown code sends the user to the launcher's home screen and closes this
            // activity.
            default:

                Intent intent4 = new Intent(Intent.ACTION_MAIN);
                intent4.addCategory(Intent.CATEGORY_HOME);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                finish();
                break;
        }
    }

    /**
     * Same routing as openTargetFromListB except targets "4", "6" and "7", which open SavedFiles
     * with the "switchhhh" extra.
     */
    private void openTargetFromListA() {
        // The index update matches openTargetFromListB but checks the wrap against listA's size.
        String storedIndex = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
        SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        editor.putString("name", "" + (Integer.parseInt(storedIndex) + 1));
        editor.apply();
        if (Integer.parseInt(storedIndex) == AdLists.listA.size()) {
            SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor2.putString("name", "0");
            editor2.apply();
        }
        switch (nextTarget) {
            case "0":
                Intent intent = new Intent(this, StartActivity.class);
                intent.putExtra("opendailo", "opendailo");
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case "1":
                // Same Instagram-or-store launch as in listB, with no finish.
                if (isPackageInstalled("com.instagram.android")) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(intent1);
                }
                overridePendingTransition(0, 0);
                break;
            case "2":
                startActivity(new Intent(this, Howtouse.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            case "3":
                Intent intent2 = new Intent(this, VideoPlayerActivity.class);
                intent2.putExtra("videofilename", videoFileName);
                intent2.putExtra("play", "play");
                startActivity(intent2);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "4":
                // Opens SavedFiles with the "switchhhh" flag; "8" opens it without that flag.
                Intent intent3 = new Intent(this, SavedFiles.class);
                intent3.putExtra("switchhhh", "switchhhh");
                startActivity(intent3);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "5":
                Intent intent4 = new Intent(this, VideoPlayerActivity.class);
                intent4.putExtra("switch", "switch");
                intent4.putExtra("videofilename", switchVideoFileName);
                startActivity(intent4);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "6":
                Intent intent5 = new Intent(this, SavedFiles.class);
                intent5.putExtra("switchhhh", "switchhhh");
                startActivity(intent5);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "7":
                Intent intent6 = new Intent(this, SavedFiles.class);
                intent6.putExtra("switchhhh", "switchhhh");
                startActivity(intent6);
                finish();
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
            // Any code outside "0"–"9", including a case mismatch, falls through to the home
            // screen.
            default:

                Intent intent7 = new Intent(Intent.ACTION_MAIN);
                intent7.addCategory(Intent.CATEGORY_HOME);
                intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent7);
                finish();
                break;
        }
    }

    /**
     * Reports whether the package lookup succeeds: getPackageInfo throws NameNotFoundException for
     * a package that is not installed, which is mapped to false; the GET_ACTIVITIES flag does not
     * affect the result.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
