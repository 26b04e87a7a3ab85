/*
 * Rotates cross-promotion banners and loads the ad config that feeds them. onCreate sets up the
 * repository and three empty lists. fetchConfigIfAllowed, when AdGate allows it, requests a JSON
 * config with Volley. On the first run the config is parsed into three parallel lists, ads for
 * installed apps are dropped, the lists go into AdList's static fields, and three download
 * services are started; on later runs the stored lists are filtered instead. initBanner shows the
 * ad at a rotation index kept in SharedPreferences, logs view and click events to Firebase
 * Analytics, and on click moves the index forward, relaunches the screen and opens the ad link.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.videodownloaderforinstagram.AdGate;
import com.obrilia.videodownloaderforinstagram.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Filled with one AdItem per config entry; filterInstalledPending removes entries from this
     * same object, so after assignStaticLists it holds only ads for apps that are not installed.
     */
    ArrayList<AdItem> pendingAds;
    /**
     * Parallel to pendingAds, holding the same fields as AppAdTwo objects; filterInstalledSecond
     * filters it in place.
     */
    ArrayList<AppAdTwo> adsListTwo;
    /**
     * Parallel to pendingAds, holding the same fields as AppAdThree objects; filterInstalledThird
     * filters it in place.
     */
    ArrayList<AppAdThree> adsListThree;
    /**
     * Address of the config that fetchConfigFromServer requests with a GET.
     */
    private static String configUrl = "https://promo-links.example/R6GT";
    /**
     * Counters are kept as strings and parsed with Integer.parseInt each time they are used, so a
     * stored value that is not numeric throws NumberFormatException.
     */
    String savedCounter,currentIndex;
    /**
     * The banner picked by showBannerOne or showBannerThree; the click handlers read its package
     * name and URL.
     */
    AppAdThree currentAd;
    /**
     * filteredList, filteredList1 and filteredList2 are assigned the fetched lists themselves
     * rather than copies, so they share those lists' contents.
     */
    ArrayList<AdItem> filteredList;
    ArrayList<AppAdTwo> filteredList1;
    ArrayList<AppAdThree> filteredList2;
    /**
     * These three hold whatever the repository getters return and are filtered in place.
     */
    ArrayList<AdItem> filteredListOne;
    ArrayList<AppAdTwo> filteredListTwo;
    ArrayList<AppAdThree> filteredListThree;
    /**
     * Supplies the stored ads; getAppAdCount equal to zero is the test for a first run in
     * fetchConfigFromServer.
     */
    AdsRepository adsRepository;

    ImageView bannerImage;
    RelativeLayout actionLayout;
    /**
     * Package name of the shown ad with dots replaced by underscores, for example
     * "com.example.app" becomes "com_example_app"; it is the analytics parameter value before the
     * "_BV" suffix.
     */
    String bannerKey;

    /**
     * A new queue is created for each fetch and stopped in both the success and the error
     * listener.
     */
    RequestQueue queue;
    AdGate connectivityChecker;
    String configValue;

    /**
     * Must be called after the content view holding the banner and action views is set, because
     * both views are looked up here and used without a null check.
     */
    public void initBanner() {


        // Obtained here because both show methods log events through this field.
        analytics = FirebaseAnalytics.getInstance(this);


        bannerImage = findViewById(R.id.banner);
        actionLayout = findViewById(R.id.action);


        // Prefer the database-backed list; fall back to the freshly fetched one
        if (AdList.loadedBannerAds.size() != 0) {

            showBannerThree();
        } else {

            showBannerOne();
        }
    }
    /**
     * Shows the ad at the stored rotation index from AdList.loadedBannerAds using its stored image,
     * and sets up the click handler.
     */
    private void showBannerThree() {

        // The rotation index is stored as text under "name1" in "contacts1" and defaults to "0"
        // when no index has been saved.
        SharedPreferences prefs = getSharedPreferences("contacts1", (Context.MODE_PRIVATE));
        currentIndex = prefs.getString("name1", "0");

        // Resets an index past the end, for example a stored "5" with three ads becomes "0". This
        // can happen when the list shrinks, such as when more apps are installed and filtered out.
        if (Integer.parseInt(currentIndex) >= AdList.loadedBannerAds.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
            editor.putString("name1", String.valueOf(0));
            editor.apply();
            currentIndex = "0";
        }
        // Equal to index < size; after the reset above it holds whenever the list is not empty,
        // which is the only case in which initBanner calls this method.
        if(Integer.parseInt(currentIndex)+ 1<=AdList.loadedBannerAds.size()) {
            currentAd = AdList.loadedBannerAds.get(Integer.parseInt(currentIndex));

            bannerKey = currentAd.getPackageName().replace(".", "_");
            Log.d("pkpkpktoast", "dengey" + " " + bannerKey);
        }
        if (Integer.parseInt(currentIndex) == AdList.loadedBannerAds.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
            editor.putString("name1", String.valueOf(0));
            editor.apply();
        }

        Log.d("app22222222", getApplicationContext().getPackageName().replace(".", "_"));
        // View event with the "_BV" suffix; the click handler logs the same event name with "_BC".
        Bundle bundle = new Bundle();
        bundle.putString("APP_BANNER", bannerKey + "_BV");
        analytics.logEvent("ADS_QBE_FORMATS", bundle);


        // This branch loads the stored bitmap, while showBannerOne loads the banner image URL.
        com.bumptech.glide.Glide.with(this).load(currentAd.getBitmap()).into(bannerImage);

        // This app's own package with underscores. It is appended to the ad's URL to form the link
        // opened on click, for example an appUrl followed by
        // "com_obrilia_videodownloaderforinstagram".
        final String packageClient = getApplicationContext().getPackageName().replace(".", "_");
        actionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Re-reads the stored index rather than the field and saves index plus one, so the
                // relaunched screen shows the next ad. For example, with three ads and index 2 it
                // stores 3, and the next showBannerThree resets that to 0.
                SharedPreferences prefs = getSharedPreferences("contacts1", (Context.MODE_PRIVATE));
                currentIndex = prefs.getString("name1", "0");


                SharedPreferences.Editor editor1 = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
                editor1.putString("name1", String.valueOf(Integer.parseInt(currentIndex) + 1));
                editor1.apply();

                // This apply runs after the one that stored index plus one, so when the read index
                // equals the size the value finally stored is "0".
                if (Integer.parseInt(currentIndex) == AdList.loadedBannerAds.size()) {
                    SharedPreferences.Editor editor = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
                    editor.putString("name1", String.valueOf(0));
                    editor.apply();


                }

                // Restart this screen so the next banner is shown
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {


                        // Reuses the intent that launched this screen, so the relaunch keeps its
                        // extras. Animations are suppressed on both finish and start, so the swap
                        // shows no transition.
                        Intent intent1 = getIntent();
                        overridePendingTransition(0, 0);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();

                        overridePendingTransition(0, 0);
                        startActivity(intent1);
                    }
                }, 100);


                String item_name = currentAd.getPackageName().replace(".", "_");
                Bundle bundle = new Bundle();
                bundle.putString("APP_BANNER", item_name + "_BC");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                String referrerurl = currentAd.getAppUrl()+packageClient;
                Log.d("referrerurl", referrerurl);
                // Posted 50 ms after the relaunch. Both runnables run on the main thread, because
                // the Handler is created inside onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(referrerurl)));
                    }
                }, 150);


            }
        });
    }

    /**
     * Same rotation as showBannerThree, but over AdList.bannerAds and using the banner image URL. The
     * view event and image load happen only when an ad exists at the index. After a click it also
     * advances the "contacts" counters and leaves for StartActivity.
     */
    private void showBannerOne() {

        // Uses the same "contacts1"/"name1" index as showBannerThree, so both lists share one
        // rotation position.
        SharedPreferences prefs = getSharedPreferences("contacts1", (Context.MODE_PRIVATE));
        currentIndex = prefs.getString("name1", "0");

        // The same out-of-range reset as in showBannerThree, applied to bannerAds.
        if (Integer.parseInt(currentIndex) >= AdList.bannerAds.size()) {
            SharedPreferences.Editor editor = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
            editor.putString("name1", String.valueOf(0));
            editor.apply();
            currentIndex = "0";
        }
        // With an empty bannerAds the reset sets the index to 0 and 0 + 1 <= 0 is false, so no
        // event is logged, no image loads and currentAd is left unchanged.
        if(Integer.parseInt(currentIndex)+ 1<=AdList.bannerAds.size()) {
            currentAd = AdList.bannerAds.get(Integer.parseInt(currentIndex));

            bannerKey = currentAd.getPackageName().replace(".", "_");
            Log.d("pkpkpktoast", "dengey" + " " + bannerKey);

            Log.d("app22222222", getApplicationContext().getPackageName().replace(".", "_"));
            Bundle bundle = new Bundle();
            bundle.putString("APP_BANNER", bannerKey + "_BV");
            analytics.logEvent("ADS_QBE_FORMATS", bundle);


            com.bumptech.glide.Glide.with(this).load(currentAd.getImageUrl()).into(bannerImage);
        }
        final String packageClient = getApplicationContext().getPackageName().replace(".", "_");
        actionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no banner shown there is no ad to open.
                if (currentAd == null) return;

                // The stored index is advanced and wrapped exactly as in showBannerThree, but
                // measured against bannerAds.
                SharedPreferences prefs = getSharedPreferences("contacts1", (Context.MODE_PRIVATE));
                currentIndex = prefs.getString("name1", "0");


                SharedPreferences.Editor editor1 = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
                editor1.putString("name1", String.valueOf(Integer.parseInt(currentIndex) + 1));
                editor1.apply();
                if (Integer.parseInt(currentIndex) == AdList.bannerAds.size()) {
                    SharedPreferences.Editor editor = getSharedPreferences("contacts1", (Context.MODE_PRIVATE)).edit();
                    editor.putString("name1", String.valueOf(0));
                    editor.apply();


                }

                // Restart this screen so the next banner is shown
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The click below leaves for StartActivity and finishes this screen, which
                        // then is not relaunched.
                        if (isFinishing()) return;

                        Intent intent1 = getIntent();
                        overridePendingTransition(0, 0);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent1);
                    }
                }, 100);


                String item_name = currentAd.getPackageName().replace(".", "_");
                Bundle bundle = new Bundle();
                bundle.putString("APP_BANNER", item_name + "_BC");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                // The link is the ad's URL with this app's underscored package name appended.
                String referrerurl = currentAd.getAppUrl()+packageClient;
                Log.d("referrerurl", referrerurl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(referrerurl)));
                    }
                }, 150);

                // This runs right after the two delayed posts are queued, so it starts
                // StartActivity and finishes before the 100 ms and 150 ms runnables fire; the
                // restart then sees the screen finishing and does nothing.
                advanceCountersAndGoHome();
            }
        });
    }

    /**
     * Set by initBanner and sendReferrerAnalytics; both show methods log through it, so one of
     * those must run first.
     */
    FirebaseAnalytics analytics;

    /**
     * Logs the stored utm_source, with dots replaced by underscores, as APP_REFERRER under the
     * HOUSE_INSTALLS_QBE event. When no source was saved, getUtmParam's default makes the value
     * the text "null".
     */
    public void sendReferrerAnalytics() {

        analytics = FirebaseAnalytics.getInstance(this);

        String referer = getUtmParam(this, "utm_source").replace(".","_");
        Log.d("referer2", referer);

        Bundle bundle = new Bundle();
        bundle.putString("APP_REFERRER", referer);

        analytics.logEvent("HOUSE_INSTALLS_QBE", bundle);

    }

    /**
     * The config is requested only when AdGate's isAllowed returns true; otherwise nothing is
     * fetched and AdList is left as it was.
     */
    public void fetchConfigIfAllowed() {
        connectivityChecker = new AdGate(this);
        if (connectivityChecker.isAllowed()) {

            fetchConfigFromServer();
        }

    }
    /**
     * Creates the repository and the three lists that fetchConfigFromServer fills, so a fetch must
     * come after this method. No banner is shown here; initBanner has to be called separately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        adsRepository = new AdsRepository();

        pendingAds = new ArrayList<>();

        adsListTwo = new ArrayList<>();

        adsListThree = new ArrayList<>();

    }

    /**
     * Returns the stored string for key from the "utm_campaign" preferences, or the text "null"
     * when the key is absent. It returns a real null only if reading the preferences throws.
     */
    public String getUtmParam(Context context, String key) {

        SharedPreferences utm_preferences = null;
        String value = null;
        try {
            utm_preferences = context.getSharedPreferences("utm_campaign",
                    MODE_PRIVATE);
            value = utm_preferences.getString(key, "null");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    // The filterInstalled* methods drop ads for apps that are already installed
    private ArrayList<AdItem> filterInstalledList1() {

        // For each installed package the inner loop scans the list and removes matches. The j--
        // makes the loop re-check the element that shifts into slot j, so repeated entries are all
        // removed. For example, with [A, A, B] and A installed, the first A is removed, the second
        // A is then found at index 0 and removed too, which leaves [B].
        filteredListOne = adsRepository.getAppAds(this);
        if (filteredListOne.size() != 0) {
            final PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < listPackages.size(); i++) {
                for (int j = 0; j < filteredListOne.size(); j++) {
                    if (listPackages.get(i).packageName.equals(filteredListOne.get(j).getPackageName())) {
                        filteredListOne.remove(j);
                        j--;
                    }
                }
            }
            return filteredListOne;
        } else {
            return filteredListOne;
        }
    }
    /**
     * Same filtering as filterInstalledList1, applied to the repository's native ads.
     */
    private ArrayList<AppAdTwo> filterInstalledList2() {

        filteredListTwo = adsRepository.getNativeAds(this);

        if (filteredListTwo.size() != 0) {
            final PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < listPackages.size(); i++) {
                for (int j = 0; j < filteredListTwo.size(); j++) {
                    if (listPackages.get(i).packageName.equals(filteredListTwo.get(j).getPackageName())) {
                        filteredListTwo.remove(j);
                        j--;
                    }
                }
            }
            return filteredListTwo;
        } else {
            return filteredListTwo;
        }
    }
    /**
     * Same filtering, applied to the repository's banner ads; its result becomes
     * AdList.loadedBannerAds, which initBanner checks first.
     */
    private ArrayList<AppAdThree> filterInstalledList3() {

        filteredListThree = adsRepository.getBannerAds(this);

        if (filteredListThree.size() != 0) {
            final PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < listPackages.size(); i++) {
                for (int j = 0; j < filteredListThree.size(); j++) {
                    if (listPackages.get(i).packageName.equals(filteredListThree.get(j).getPackageName())) {
                        filteredListThree.remove(j);
                        j--;
                    }
                }
            }
            return filteredListThree;
        } else {
            return filteredListThree;
        }
    }
    /**
     * Requests the ad config with a GET. On the first run,
     * while the repository count is 0, it builds three parallel lists from "data", filters them,
     * and hands them to the download services. When the repository already has entries, it loads
     * the filtered stored lists instead.
     */
    public void fetchConfigFromServer() {
        StringRequest jsonRequest = new StringRequest(Request.Method.GET, configUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        // A null response skips parsing, but the queue is still stopped below.
                        if (response != null) {
                            try {

                                // A response that is not JSON, or that has no "data" array, throws
                                // JSONException, which is caught below. In that case AdList is not
                                // updated and no service is started.
                                JSONObject obj = new JSONObject(response);
                                JSONArray dataArray = obj.getJSONArray("data");
                                Log.d("Errorr", "1");

                                Log.d("ErrorrData", "" + dataArray);
                                Log.d("ErrorrDataL", "" + dataArray.length());
                                Log.d("ErrorrData0", "" + dataArray.opt(0));
                                // First run: the repository has no ads yet, so the config entries
                                // are parsed and handed to the download services.
                                if (adsRepository.getAppAdCount(BaseActivity.this) == 0) {

                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // getString throws if any of the eight keys is missing.
                                        // The loop then stops, entries already added stay in the
                                        // lists, and the steps after the loop are skipped.
                                        JSONObject dataobj = dataArray.getJSONObject(i);
                                        String appName = dataobj.getString("appname");
                                        String appPackage = dataobj.getString("apppackage");
                                        String appUrl = dataobj.getString("appurl");
                                        String appImageFull = dataobj.getString("appimage_fullscreen");
                                        String appImageNative = dataobj.getString("appimage_native");
                                        String appImageBanner = dataobj.getString("appimage_banner");
                                        String appIcon = dataobj.getString("appicon");
                                        String adType = dataobj.getString("adtype");


                                        // The same eight values go into three object types, one
                                        // list each, and each list goes to its own download
                                        // service.
                                        AdItem adItem = new AdItem(appName, appPackage, appUrl, appImageFull, appImageNative, appImageBanner, appIcon, adType);
                                        pendingAds.add(adItem);



                                        AppAdTwo adItemTwo = new AppAdTwo(appName, appPackage, appUrl, appImageFull, appImageNative, appImageBanner, appIcon, adType);
                                        adsListTwo.add(adItemTwo);


                                        AppAdThree adItemThree = new AppAdThree(appName, appPackage, appUrl, appImageFull, appImageNative, appImageBanner, appIcon, adType);
                                        adsListThree.add(adItemThree);


                                        Log.d("Errorr", "2");

                                    }
                                    // Stores configValue, converted with String.valueOf, under
                                    // "configvalue" in the "configvalue" preferences.
                                    SharedPreferences.Editor editor = getSharedPreferences("configvalue", (Context.MODE_PRIVATE)).edit();
                                    editor.putString("configvalue", String.valueOf(configValue));
                                    editor.apply();


                                    // Must come before the downloads. The filters remove installed
                                    // apps from the very lists that are then passed to the
                                    // services, so the services receive only ads for apps that are
                                    // not installed.
                                    assignStaticLists();

                                    startDownloadOne();
                                    startDownloadTwo();
                                    startDownloadThree();


                                }
                                // Checked separately rather than as an else, so the stored lists
                                // are loaded whenever the repository reports entries at this
                                // point.
                                if (adsRepository.getAppAdCount(BaseActivity.this) != 0) {

                                    loadFilteredLists();
                                    Log.d("Errorrdata1", "database");
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();

                                Log.d("Errorr", "error6");
                            }
                        }
                        // One request a queue: its threads end with the answer.
                        queue.stop();

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Errorr", "error 5");
                        // Stopped on failure too, so a failed request leaves no queue running;
                        // AdList is not updated.
                        queue.stop();
                    }
                });
        // The queue field is replaced on each call, and the listeners stop whichever queue the
        // field holds when the response arrives.
        queue = Volley.newRequestQueue(this);
        queue.add(jsonRequest);
    }
    /**
     * Fills AdList's loaded lists from the repository, each filtered against the installed apps;
     * initBanner prefers loadedBannerAds when it is non-empty.
     */
    private void loadFilteredLists() {
        AdList.loadedAppAds = filterInstalledList1();
        AdList.loadedNativeAds = filterInstalledList2();
        AdList.loadedBannerAds = filterInstalledList3();

        Log.d("darlingdat", "" + AdList.loadedAppAds.size());
        Log.d("darlingdat1", "" + AdList.loadedNativeAds.size());
        Log.d("darlingdat2", "" + AdList.loadedBannerAds.size());
    }
    /**
     * Publishes the fetched lists after filtering; because the filters return the same objects,
     * AdList.appAds, nativeAds and bannerAds are pendingAds, adsListTwo and adsListThree.
     */
    private void assignStaticLists() {
        AdList.appAds = filterInstalledPending();
        AdList.nativeAds = filterInstalledSecond();
        AdList.bannerAds = filterInstalledThird();
    }
    private void startDownloadOne() {

        // Only this service is skipped for an empty list; the other two are always started with
        // their lists.
        if (pendingAds.size() != 0) {
            Log.d("Errorr", "11");

            Intent ofIntent = new Intent(this, com.obrilia.videodownloaderforinstagram.NagAds.DownloadService.class);
            // Passes the whole filtered list under the "image_urls" extra; the other services use
            // "image_urls2" and "image_urls3".
            ofIntent.putExtra("image_urls", pendingAds);
            startService(ofIntent);

        }
    }
    private void startDownloadTwo() {
        Log.d("Errorr", "22");
        Intent ofIntent = new Intent(this, com.obrilia.videodownloaderforinstagram.NagAds.DownloadService2.class);
        ofIntent.putExtra("image_urls2", adsListTwo);
        startService(ofIntent);

    }
    private void startDownloadThree() {
        Log.d("Errorr", "33");
        Intent ofIntent = new Intent(this, com.obrilia.videodownloaderforinstagram.NagAds.DownloadService3.class);
        ofIntent.putExtra("image_urls3", adsListThree);
        startService(ofIntent);
    }
    /**
     * Advances the "name" counter in the "contacts" preferences once for each non-null list among
     * loadedAppAds and appAds. An old value equal to that list's size wraps to 0, for example size
     * 2 with stored "2" writes "3" and then "0".
     */
    private void advanceCountersAndGoHome() {
        if (AdList.loadedAppAds != null) {
            String savedCounter1 = getSharedPreferences("contacts", (Context.MODE_PRIVATE)).getString("name", "0");
            SharedPreferences.Editor editor1 = getSharedPreferences("contacts", (Context.MODE_PRIVATE)).edit();
            editor1.putString("name", String.valueOf(Integer.parseInt(savedCounter1) + 1));
            editor1.apply();
            if (Integer.parseInt(savedCounter1) == AdList.loadedAppAds.size()) {
                SharedPreferences.Editor editor = getSharedPreferences("contacts", (Context.MODE_PRIVATE)).edit();
                editor.putString("name", String.valueOf(0));
                editor.apply();
            }
        }
        if (AdList.appAds != null) {
            // apply() updates the in-memory preferences at once, so this read sees the first
            // block's write. With both lists set the counter rises by two; for example, with size
            // 3 a stored "1" becomes "2" and then "3".
            savedCounter = getSharedPreferences("contacts", (Context.MODE_PRIVATE)).getString("name", "0");
            SharedPreferences.Editor editor1 = getSharedPreferences("contacts", (Context.MODE_PRIVATE)).edit();
            editor1.putString("name", String.valueOf(Integer.parseInt(savedCounter) + 1));
            editor1.apply();
            if (Integer.parseInt(savedCounter) == AdList.appAds.size()) {
                SharedPreferences.Editor editor = getSharedPreferences("contacts", (Context.MODE_PRIVATE)).edit();
                editor.putString("name", String.valueOf(0));
                editor.apply();
            }
        }
        // Return to the start screen
        Intent intent = new Intent(BaseActivity.this, com.obrilia.videodownloaderforinstagram.StartActivity.class);
        // CLEAR_TOP removes the activities above an existing StartActivity in the task, and
        // finish() then closes this screen, so the delayed relaunch in showBannerOne sees
        // isFinishing() and does nothing.
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Filters pendingAds itself through the filteredList alias, using the same
     * remove-and-step-back loop as the repository filters.
     */
    private ArrayList<AdItem> filterInstalledPending() {

        filteredList = pendingAds;
        if (filteredList.size() != 0) {
            final PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < listPackages.size(); i++) {
                for (int j = 0; j < filteredList.size(); j++) {
                    if (listPackages.get(i).packageName.equals(filteredList.get(j).getPackageName())) {
                        filteredList.remove(j);
                        j--;
                    }
                }
            }
            return filteredList;
        } else {
            return filteredList;
        }
    }
    /**
     * Filters adsListTwo in place through the filteredList1 alias.
     */
    private ArrayList<AppAdTwo> filterInstalledSecond() {

        filteredList1 = adsListTwo;

        if (filteredList1.size() != 0) {
            final PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < listPackages.size(); i++) {
                for (int j = 0; j < filteredList1.size(); j++) {
                    if (listPackages.get(i).packageName.equals(filteredList1.get(j).getPackageName())) {
                        filteredList1.remove(j);
                        j--;
                    }
                }
            }
            return filteredList1;
        } else {
            return filteredList1;
        }
    }
    /**
     * Filters adsListThree in place through the filteredList2 alias; the result becomes
     * AdList.bannerAds, which showBannerOne rotates through.
     */
    private ArrayList<AppAdThree> filterInstalledThird() {

        filteredList2 = adsListThree;

        if (filteredList2.size() != 0) {
            final PackageManager packageManager = getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < listPackages.size(); i++) {
                for (int j = 0; j < filteredList2.size(); j++) {
                    if (listPackages.get(i).packageName.equals(filteredList2.get(j).getPackageName())) {
                        filteredList2.remove(j);
                        j--;
                    }
                }
            }
            return filteredList2;
        } else {
            return filteredList2;
        }
    }

}
