/*
 * Lets the user paste a post link, turns it into a JSON request, and hands the image or video URL
 * found there to the system DownloadManager under a running file number. The download button and
 * the saved-files button both set pendingAction to "2" and call showAdThenOpenSaved. When AdGate
 * allows it, that method loads an interstitial and starts a one-second wait timer. The ad listener
 * and the timer share pendingAction, interstitialReady, timer and progressDialog, and whichever of
 * them ends the wait opens InstaDownloaded. onCreate also loads a banner, schedules native ads,
 * starts the Clipboard service and prefills the field from the clipboard.
 */
package com.obrilia.videodownloaderforinstagram;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import c.f.a.a.a_2;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obrilia.videodownloaderforinstagram.adapter.DownloadedLinks;
import com.obrilia.videodownloaderforinstagram.service.Clipboard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Pastelink extends AppCompatActivity {

    /**
     * Shown by startAdWaitTimer and closed by whichever of the timer or the ad listener ends the
     * wait; it is set back to null so that later paths skip closing it again.
     */
    ProgressDialog progressDialog;
    AdView adView;
    /**
     * One-second poll that waits for the interstitial; it is set to null once cancelled, and the
     * null checks rely on that so each path cancels it at most once.
     */
    Timer timer;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Supplies the running number in saved file names; images and videos read and advance the same
     * index.
     */
    private DownloadCounter downloadCounter;

    RelativeLayout addLayout;
    ImageView bannerImage;
    Handler uiHandler;
    /**
     * Action to run after the interstitial: "2" opens InstaDownloaded, and it is reset to "1" when
     * that happens so a later ad close or timeout does not open the screen again.
     */
    String pendingAction = "1";
    /**
     * Set by onAdLoaded and read by the timer tick, which shows the ad and clears the flag.
     */
    boolean interstitialReady = false;
    AdGate adGate;
    LinearLayout adContainer;
    RelativeLayout savedFilesButton;
    EditText linkInput;
    RelativeLayout downloadButton;
    RelativeLayout clearButton;
    RelativeLayout actionLayout;
    RequestQueue requestQueue;
    RelativeLayout browseInstaLayout;
    private LinearLayout bannerContainer;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Timer ticks counted since startAdWaitTimer; a count above 7 ends the wait.
     */
    private int tickCount=0;
    private InterstitialAd facebookInterstitial;
    FrameLayout adPlaceholder;
    AdLoader.Builder nativeAdBuilder;

    VideoOptions videoOptions;
    private NativeAdLayout nativeAdContainer;

    ImageView nativePlaceImage;
    Button installButton;

    Toolbar toolbar;

    static {
        new ArrayList<>();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is caught and
     * turned into false.
     */
    private boolean isInstagramInstalled() {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }
    /**
     * When AdGate allows ads, shows the progress dialog, starts the wait timer and loads an
     * interstitial, then leaves navigation to the ad listener or the timer; otherwise it opens
     * InstaDownloaded at once if pendingAction is "2".
     */
    private void showAdThenOpenSaved() {
        if (adGate.isAllowed()) {
            int position;
            startAdWaitTimer();

            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

            // Maps the pending action to an ad unit: "2" gives 0 and the AdmobInterstitialDown
            // unit, "3" and "4" give the download-button unit, and anything else gives -1, so no
            // ad is loaded.
            switch (pendingAction) {

                case "2":
                    position = 0;
                    break;
                case "3":
                    position = 1;
                    break;
                case "4":
                    position = 2;
                    break;
                default:
                    position = -1;
                    break;
            }

            switch (position) {
                case 0:
                    interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitialDown));
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    break;
                case 1:
                    interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitialDownLoadBtn));
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    break;
                case 2:
                    interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitialDownLoadBtn));
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    break;
            }
            // Callbacks here and the timer ticks both read and reset pendingAction, timer and
            // progressDialog on the main thread.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load ends the wait at once instead of letting the timer run to its
                    // eight-tick timeout.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    // Resetting to "1" before starting the activity keeps any later callback or
                    // tick from opening InstaDownloaded a second time.
                    if (pendingAction.equals("2")) {
                        pendingAction = "1";
                        Intent intent = new Intent(Pastelink.this, InstaDownloaded.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onAdLoaded() {
                    interstitialReady = true;
                }
                @Override
                public void onAdClosed() {
                    interstitialReady = false;
                    // The timer tick that showed the ad leaves pendingAction at "2", so the screen
                    // opens only once the user dismisses the ad.
                    if (pendingAction.equals("2")) {
                        pendingAction = "1";
                        Intent intent = new Intent(Pastelink.this, InstaDownloaded.class);
                        startActivity(intent);
                    }
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdLeftApplication() {
                }
            });
        } else {
            // Without ads the screen opens directly, with no dialog or timer.
            if (pendingAction.equals("2")) {
                pendingAction = "1";
                final Intent intent = new Intent(Pastelink.this, InstaDownloaded.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Polls once per second for a loaded interstitial. The TimerTask runs on the Timer's own
     * thread, so each tick is posted through uiHandler to the main thread, where views and the ad
     * may be touched. The Handler is created here, on the caller's main thread.
     */
    private void startAdWaitTimer() {
        progressDialog = ProgressDialog.show(Pastelink.this, null, "please wait...", false, false);
        timer = new Timer();
        tickCount = 0;
        uiHandler = new Handler();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tickCount++;
                        // A ready ad ends the wait: the timer and the dialog are closed first so
                        // the dialog does not sit over the ad, and the flag is cleared so a later
                        // tick does not show the ad twice.
                        if (interstitialReady) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            interstitialReady = false;
                            interstitialAd.show();
                        }

                        // Timeout: the first tick runs at once with count 1, so the count passes 7
                        // on the eighth tick, about 7 seconds after the start; the wait is then
                        // dropped and InstaDownloaded opens without an ad.
                        if (tickCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            interstitialReady = false;

                            if (pendingAction.equals("2")) {
                                pendingAction = "1";
                                final Intent intent = new Intent(Pastelink.this, InstaDownloaded.class);
                                startActivity(intent);
                            }

                        }

                    }
                });
            }
        };
        // Delay 0 and period 1000 ms: the first tick is immediate, then one follows every second
        // until the timer is cancelled.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Back opens StartActivity with a custom transition, and finish removes this screen from
        // the stack.
        startActivity(new Intent(this, StartActivity.class));
        overridePendingTransition(R.anim.start1, R.anim.end1);
        finish();
    }
    @Override
    public void onCreate(Bundle save){
        super.onCreate(save);

        setContentView(R.layout.urldownload);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);


        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above; requireNonNull throws at once if
        // no action bar is present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle("Paste Link to Save");

        adGate = new AdGate(this);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);

        // Creating adView here

        adView = (AdView) findViewById(R.id.adViewp);

        addLayout = (RelativeLayout) findViewById(R.id.addlayout1);

        nativePlaceImage = (ImageView) findViewById(R.id.nativeplace);

        installButton = (Button) findViewById(R.id.installbtn);

        bannerContainer = (LinearLayout) findViewById(R.id.banner_container2);





        // Ads init
        this.remoteConfig = FirebaseRemoteConfig.getInstance();


        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();

        // A minimum fetch interval of 0 lets each fetch bypass cached values; the XML defaults set
        // below apply until fetched values are activated.
        configSettings.setMinimumFetchIntervalInSeconds(0L);

        FirebaseRemoteConfigSettings settings = configSettings.build();

        this.remoteConfig.setConfigSettingsAsync(settings);

        this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        this.remoteConfig.getString("comqbesoftvideodownloaderforinstagram_Ads");


        browseInstaLayout = (RelativeLayout) findViewById(R.id.browseinsta);

        // Opens the Instagram app through its launch intent when it is installed;
        // getLaunchIntentForPackage can still return null, and that case is skipped.
        browseInstaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstagramInstalled()) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } else {
                    a_2.a(Pastelink.this, "Instagram not Installed", a_2.d, 0).show();
                }
            }
        });

        final String showad = getIntent().getStringExtra("showad");
        // Native ads are requested 500 ms after creation on the main thread, and only when AdGate
        // allows; any exception from the loader is logged and the screen continues without them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adGate.isAllowed()) {
                    try {
                        loadNativeAds(true, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);



        downloadButton = (RelativeLayout) findViewById(R.id.download);

        linkInput = (EditText) findViewById(R.id.editText);

        adView = (AdView) findViewById(R.id.adViewp);

        adContainer = (LinearLayout) findViewById(R.id.adviewww);
        // adContainer's visibility follows AdGate, while the banner adView further down is loaded
        // without this check.
        if (adGate.isAllowed()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        clearButton = (RelativeLayout) findViewById(R.id.cleartext);

        savedFilesButton = (RelativeLayout) findViewById(R.id.savedfiless);

        savedFilesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "2" before the call tells the ad flow to open InstaDownloaded once the
                // ad is dismissed, fails to load or times out.
                pendingAction = "2";
                showAdThenOpenSaved();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linkInput.setText("");
            }
        });

        adView = (AdView) findViewById(R.id.adViewp);
        adView.setVisibility(View.VISIBLE);
        addLayout.setVisibility(View.GONE);
        bannerImage = (ImageView) findViewById(R.id.banner);
        actionLayout = (RelativeLayout) findViewById(R.id.action);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        downloadCounter = new DownloadCounter(this);

        SharedPreferences pref = getSharedPreferences("rate_share", MODE_PRIVATE);

        String saved = pref.getString("rate_share","default");

        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Empty input, a link without the instagram.com prefix and a valid link each get a
                // different outcome; only a valid link starts a request.
                if (linkInput.getText().length() == 0){
                    a_2.a(Pastelink.this, "Please Paste or Enter the Url", a_2.d, 2).show();
                } else if(linkInput.getText().toString().contains("https://www.instagram.com/")) {

                    // The ad flow and the JSON request run side by side: showAdThenOpenSaved
                    // returns at once, and the text is read for the request before the field is
                    // cleared.
                    pendingAction = "2";
                    showAdThenOpenSaved();

                    requestMediaJson(linkInput.getText().toString());

                    linkInput.setText("");
                }
                else {
                    a_2.a(Pastelink.this, "Please enter a Valid url to Download" ,a_2.d, 3).show();
                }
            }
        });

        // From API 26 a service started from the app must become a foreground service, so
        // startForegroundService is used there and plain startService is used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, new Intent(this, Clipboard.class));
        } else {
            startService(new Intent(this, Clipboard.class));
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Prefills the field with the first clip item only, and only when it is plain text
        // containing the post prefix. A null description, clip or text throws
        // NullPointerException, which is caught and logged.
        if(clipboard.hasPrimaryClip()) {
            try {
                ClipDescription clipDescription = clipboard.getPrimaryClipDescription();
                if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {

                    ClipData.Item clippedData = clipboard.getPrimaryClip().getItemAt(0);
                    String copied = clippedData.getText().toString();
                    if (copied.contains("https://www.instagram.com/")) {
                        linkInput.setText(clippedData.getText().toString());
                        System.out.println(copied);
                    }
                }
            }
            catch (NullPointerException o){
                o.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial is released only if one was created.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back: StartActivity opens with the same transition and
        // this screen finishes.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, StartActivity.class));
            overridePendingTransition(R.anim.start1, R.anim.end1);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestMediaJson(String url) {
        Pattern mPattern;
        mPattern = Pattern.compile("https://www.instagram.com/p/(%.*)");
        Log.d("pattern ", mPattern + "");

        //We will get the JSON urls in our logcat for a given input URL

        if (url.contains("utm_source")) {
            // split treats the marker as a regex; element 0 is the text before its first
            // occurrence, and everything after it is dropped.
            String  url1 [] = url.split("utm_source");
            Log.d("pattern0 ", url1+"");

            url=url1[0];
            Log.d("pattern1 ", url+"");


            url=url+"__a=1";
            Log.d("pattern2 ", url+"");

            System.out.println(url1[0]);

            // Exceptions while building or queuing the request are logged, so a malformed link
            // does not crash the click handler.
            try {
                loadMediaJson(url);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (url.contains("igshid")) {
            Log.d("pattern00 ", url+"");
            String url1 [] = url.split("igshid");
            Log.d("pattern01 ", url1+"");

            url=url1[0];
            Log.d("pattern02", url+"");
            url=url+"__a=1";
            System.out.println(url1[0]);

            try {
                Log.d("pattern04 ", url+"");
                loadMediaJson(url);

            }catch (Exception e){
                e.printStackTrace();
            }

        }
        else {
            // A plain post link has no marker: the JSON is asked for in its own query.
            loadMediaJson(url + (url.contains("?") ? "&" : "?") + "__a=1");
        }

    }

    /**
     * Names the file from the shared counter and saves it under the public Pictures directory. For
     * index 4 the file is Instagram Image-4.jpg and the stored index becomes 5. A URL already in
     * the DownloadedLinks list is not enqueued and leaves the index unchanged.
     */
    private void downloadImage(String mediaUrl) {

        String path = Environment.getExternalStorageDirectory() + File.separator + "InstaSaverImages";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaUrl));

        // Lets the media scanner index the saved file so that it appears in galleries.
        request.allowScanningByMediaScanner();

        // Both Wi-Fi and mobile data are allowed, and the notification stays after completion so
        // the user can open the file.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        final File imagePath = new File(Environment.getExternalStorageDirectory() + File.separator + "InstaSaverImages");
        final int imageCount = downloadCounter.getFileIndex();
        final Uri uri = Uri.withAppendedPath(Uri.fromFile(imagePath), "Instagram Image-"+imageCount + ".jpg");
        Log.i("pathis ", uri+"");
        final String str = "Instagram Image-"+imageCount+".jpg";

        // Only the file name is passed here, and it is resolved against the public Pictures
        // directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, str);
        final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        final ArrayList<String> downloadedLinks = new DownloadedLinks().getDownloadLinks();
        Log.i("pathiss ", downloadedLinks+"");
        // A repeated URL asks again for the storage permissions and shows a notice instead of
        // downloading a second copy.
        if (downloadedLinks.contains(mediaUrl)) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            a_2.a(this, "The Image is Already Downloaded", a_2.d, 2).show();

        } else {
            // The link is kept only once the download is enqueued.
            manager.enqueue(request);
            downloadedLinks.add(mediaUrl);
            a_2.a(this, "Downloading Image-"+imageCount + ".jpg" , a_2.d, 0).show();

            downloadCounter.setFileIndex(imageCount+1);
        }
    }

    /**
     * Mirrors downloadImage for videos, with an .mp4 name. Images and videos draw from one
     * counter, so if an image is saved as number 4, the next video becomes Instagram Video-5.mp4.
     */
    private void downloadVideo(String mediaUrl2) {

        String path = Environment.getExternalStorageDirectory() + File.separator + "InstaSaverVideos";

        File file = new File(path);

        // mkdirs returns false without throwing when the folder already exists.
        file.mkdirs();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaUrl2));

        request.allowScanningByMediaScanner();

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        final File videoPath = new File(Environment.getExternalStorageDirectory() + File.separator + "InstaSaverVideos");
        final int videoCount = downloadCounter.getFileIndex();
        final Uri uri = Uri.withAppendedPath(Uri.fromFile(videoPath), "Instagram Video-"+videoCount + ".mp4");
        Log.i("pathis ", uri+"");
        final String str = "Instagram Video-"+videoCount+".mp4";

        // Videos also go to the public Pictures directory under the numbered name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, str);

        final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        final ArrayList<String> downloadedLinks = new DownloadedLinks().getDownloadLinks();
        Log.i("pathiss ", downloadedLinks+"");
        // A URL seen before triggers the permission requests and a notice, and no second download
        // starts.
        if (downloadedLinks.contains(mediaUrl2)) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            a_2.a(this, "The Video is Already Downloading", a_2.d, 2).show();
        }
        else {
            // The file is enqueued first, then the URL is recorded and the counter advanced, so an
            // exception from enqueue leaves both untouched; loadMediaJson catches that exception.
            manager.enqueue(request);
            downloadedLinks.add(mediaUrl2);
            a_2.a(this, "Downloading Video-"+videoCount + ".mp4" , a_2.d, 0).show();
            downloadCounter.setFileIndex(videoCount+1);
        }
    }

    /**
     * Fetches the post JSON with a GET request and downloads either the image or the
     * video it describes. Parse errors are only logged, so a response in any other shape downloads
     * nothing.
     */
    private void loadMediaJson(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Storage permissions are requested on every response, before the file is
                        // enqueued; the request is asynchronous, so the download below does not
                        // wait for the user's answer.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                        if(response != null) {
                            Log.d("url is ", url);
                            try {
                                // The media object sits at graphql.shortcode_media; a missing key
                                // throws JSONException, which is caught below.
                                JSONObject jsonObject = new JSONObject(response)
                                        .getJSONObject("graphql")
                                        .getJSONObject("shortcode_media");


                                // is_video chooses the branch: display_url is used for images and
                                // video_url for videos.
                                boolean isVideo = jsonObject.getBoolean("is_video");
                                if (!isVideo) {

                                    String imageUrl = jsonObject.getString("display_url");
                                    // As for a video: a download that cannot be enqueued, e.g.
                                    // before the storage permission is granted, must not crash.
                                    try {
                                        downloadImage(imageUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    final String videoUrl = jsonObject.getString("video_url");
                                    try{
                                        downloadVideo(videoUrl);

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        );
        // A new RequestQueue is created for each call; adding the request starts it on the queue's
        // worker threads, and the listeners above run on the main thread.
        requestQueue = Volley.newRequestQueue(this);


        requestQueue.add(request);
    }





    /**
     * Binds an app-install ad to its inflated view: the asset views are registered first, then
     * filled, and setNativeAd is called last, once every asset view is in place.
     */
    private void populateInstallAdView(NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {

        VideoController videoController = nativeAd.getVideoController();

        // The callback only calls the default, so the end of the video changes nothing here.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // Video ads use the MediaView and hide the image; other ads show the first image, if any,
        // and hide the MediaView.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // Optional assets that are null become INVISIBLE, which keeps their layout space so the
        // other views do not shift.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Same binding for content ads: headline, body, call to action and advertiser are always set,
     * while the image and the logo depend on what the ad provides.
     */
    private void populateContentAdView(NativeContentAd nativeAd, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());


        List<NativeAd.Image> images = nativeAd.getImages();
        // With no images, the image view keeps whatever the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }


        NativeAd.Image logoImage = nativeAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds one AdLoader for the AdMob native unit. titleAd registers the app-install format and
     * appInstallAd the content format; with both false nothing is requested. onCreate passes true
     * for both, so either format may fill the placeholder.
     */
    private void loadNativeAds(boolean titleAd, boolean appInstallAd) {

        if (!titleAd && !appInstallAd) return;

        nativeAdBuilder = new AdLoader.Builder(this,
                getResources().getString(R.string.AdmobNative));

        if (titleAd) {
            nativeAdBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

                    // The placeholder is looked up again in the callback and cleared before the
                    // new view is added, so a later ad replaces an earlier one.
                    adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);


                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);

                    populateInstallAdView(nativeAppInstallAd, adView);

                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);


                }
            });
        }
        if (appInstallAd) {
            nativeAdBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd nativeContentAd) {

                    // Content ads replace the placeholder's contents the same way as app-install
                    // ads.
                    adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);

                    populateContentAdView(nativeContentAd, adView);

                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);

                }
            });
        }

        // Video creatives in native ads start muted.
        videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        nativeAdBuilder.withNativeAdOptions(adOptions).build().loadAd(new AdRequest.Builder().build());
    }
}
