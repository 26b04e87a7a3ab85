/*
 * Fetches a JSON ad list over the network, turns each entry into three ad objects, and drops ads
 * whose package is already installed on the device. On a response, if the local ad store holds no
 * app ads, the entries fill the pending lists. These are filtered and published to AdList's
 * appAds, nativeAds and bannerAds, and three services are started to download their images into
 * the store. Whenever the store does hold app ads, its contents are filtered the same way and
 * published to AdList's loaded lists instead. onCreate must run before fetchRemoteAds, because the
 * response handler appends to the pending lists that onCreate creates.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.videodownloaderforinstagram.AdGate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// fetches the ad list and keeps the ads whose apps are not installed
public class BaseActivity3 extends Activity {

    /**
     * Only read here: its string form is written to the "configvalue" preferences after a
     * successful parse.
     */
    String configValue;
    /**
     * Set to a fresh queue on each fetchRemoteAds call; both the success and error listeners stop
     * it.
     */
    RequestQueue requestQueue;

    /**
     * Local store of downloaded ads; its app ad count decides whether a response is parsed or the
     * stored ads are used.
     */
    AdsRepository adStore;

    /**
     * Filled by the response parser: each JSON entry adds one item to each of the three lists, so
     * they keep the same length until filtered.
     */
    ArrayList<AdItem> pendingAds;
    ArrayList<AppAdTwo> pendingDownloadAds;
    ArrayList<AppAdThree> pendingBannerAds;
    /**
     * Each filtered list is the same object as its pending list, not a copy, so filtering also
     * removes entries from the pending lists, and the download services later receive only the ads
     * left after filtering.
     */
    ArrayList<AdItem> filteredAds;
    ArrayList<AppAdTwo> filteredDownloadAds;
    ArrayList<AppAdThree> filteredBannerAds;

    /**
     * Ads read from adStore and filtered in place by the fetchUninstalled methods.
     */
    ArrayList<AdItem> loadedAds;
    ArrayList<AppAdTwo> loadedDownloadAds;
    ArrayList<AppAdThree> loadedBannerAds;

    /**
     * Created in logInstallReferrer, not in onCreate.
     */
    FirebaseAnalytics analytics;


    /**
     * GET endpoint whose body must be a JSON object holding a "data" array of ad entries.
     */
    private static String adConfigUrl = "https://adconfig.example/R6GT";
    AdGate connectivityChecker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adStore = new AdsRepository();

        // Created empty here and only appended to by the response handler, so a second response in
        // the same activity adds its entries after the first.
        pendingAds = new ArrayList<>();
        pendingDownloadAds = new ArrayList<>();
        pendingBannerAds = new ArrayList<>();

    }


    /**
     * Sends the filtered app ads to DownloadService, which reads them back from "image_urls".
     * Nothing is started when the list is empty, whereas the other two services always start.
     */
    private void startImageDownloadService() {


        if (pendingAds.size() != 0) {
            Log.d("Errorr","11");
            Intent intent = new Intent(BaseActivity3.this, DownloadService.class);
            intent.putExtra("image_urls", pendingAds);
            startService(intent);
        }
    }

    private void startImageDownloadService2() {

        Log.d("Errorr","22");
        Intent intent = new Intent(BaseActivity3.this, DownloadService2.class);
        intent.putExtra("image_urls2", pendingDownloadAds);
        startService(intent);
    }

    private void startImageDownloadService3() {
        Log.d("Errorr","33");
        Intent intent = new Intent(BaseActivity3.this, DownloadService3.class);
        intent.putExtra("image_urls3", pendingBannerAds);
        startService(intent);
    }

    /**
     * Reads each ad type from adStore, drops installed apps and publishes the result to AdList's
     * loaded lists, which BaseActivity2 shows while loadedAppAds is non-empty.
     */
    private void loadDatabaseAds() {

        AdList.loadedAppAds = fetchUninstalledAds();
        AdList.loadedNativeAds = fetchUninstalledDownloadAds();
        AdList.loadedBannerAds = fetchUninstalledBannerAds();
    }

    /**
     * Publishes the filtered pending lists to AdList. Since these are the same list objects, any
     * later change to the pending lists also shows through AdList.
     */
    private void loadAdsA() {
        AdList.appAds = getUninstalledAds();
        AdList.nativeAds = getUninstalledDownloadAds();
        AdList.bannerAds = getUninstalledBannerAds();

    }

    /**
     * The inner loop removes matches in place and steps j back, so the entry shifted into slot j
     * is checked next. For example, with ads [a, b] and b installed, b is removed at j = 1, j
     * returns to 0, and the loop ends at size 1. Empty input returns the same empty list without
     * querying installed apps.
     */
    private ArrayList<AdItem> getUninstalledAds() {
        // drop the ads whose apps are already installed

        filteredAds = pendingAds;

        if (filteredAds.size() != 0) {
            // check if apk is installed
            List<ApplicationInfo> appApkList = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < appApkList.size(); i++) {
                for (int j = 0; j < filteredAds.size(); j++) {
                    if (appApkList.get(i).packageName.equals(filteredAds.get(j).getPackageName())) {
                        filteredAds.remove(j);
                        j--;
                    }
                }
            }

            return filteredAds;
        }
        return filteredAds;

    }

    /**
     * Same installed-package filter as getUninstalledAds, applied to the native list.
     */
    private ArrayList<AppAdTwo> getUninstalledDownloadAds() {

        filteredDownloadAds = pendingDownloadAds;

        if (filteredDownloadAds.size() != 0) {
            List<ApplicationInfo> appApkList2 = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < appApkList2.size(); i++) {
                for (int j = 0; j < filteredDownloadAds.size(); j++) {
                    if (appApkList2.get(i).packageName.equals(filteredDownloadAds.get(j).getPackageName())) {
                        filteredDownloadAds.remove(j);
                        j--;
                    }
                }
            }

            return filteredDownloadAds;

        }
        return filteredDownloadAds;


    }

    /**
     * Same installed-package filter, applied to the banner list.
     */
    private ArrayList<AppAdThree> getUninstalledBannerAds() {
        filteredBannerAds = pendingBannerAds;

        if (filteredBannerAds.size() != 0) {
            List<ApplicationInfo> appApkList3 = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < appApkList3.size(); i++) {
                for (int j = 0; j < filteredBannerAds.size(); j++) {
                    if (appApkList3.get(i).packageName.equals(filteredBannerAds.get(j).getPackageName())) {
                        filteredBannerAds.remove(j);
                        j--;
                    }
                }
            }

            return filteredBannerAds;

        }
        return filteredBannerAds;


    }

    /**
     * Unlike the getUninstalled methods, the list filtered here comes from adStore rather than
     * from the network response.
     */
    private ArrayList<AdItem> fetchUninstalledAds() {

        loadedAds = adStore.getAppAds(this);

        if (loadedAds.size() != 0) {
            // check if apk is installed
            List<ApplicationInfo> appApkList = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < appApkList.size(); i++) {
                for (int j = 0; j < loadedAds.size(); j++) {
                    if (appApkList.get(i).packageName.equals(loadedAds.get(j).getPackageName())) {
                        loadedAds.remove(j);
                        j--;
                    }
                }
            }


            return loadedAds;

        }
        return loadedAds;
    }


    private ArrayList<AppAdTwo> fetchUninstalledDownloadAds() {
        loadedDownloadAds = adStore.getNativeAds(this);

        if (loadedDownloadAds.size() != 0) {
            List<ApplicationInfo> appApkList2 = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < appApkList2.size(); i++) {
                for (int j = 0; j < loadedDownloadAds.size(); j++) {
                    if (appApkList2.get(i).packageName.equals(loadedDownloadAds.get(j).getPackageName())) {
                        loadedDownloadAds.remove(j);
                        j--;
                    }
                }
            }


            return loadedDownloadAds;

        }
        return loadedDownloadAds;
    }

    private ArrayList<AppAdThree> fetchUninstalledBannerAds() {
        loadedBannerAds = adStore.getBannerAds(this);

        if (loadedBannerAds.size() != 0) {
            List<ApplicationInfo> appApkList3 = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < appApkList3.size(); i++) {
                for (int j = 0; j < loadedBannerAds.size(); j++) {
                    if (appApkList3.get(i).packageName.equals(loadedBannerAds.get(j).getPackageName())) {
                        loadedBannerAds.remove(j);
                        j--;
                    }
                }
            }


            return loadedBannerAds;

        }
        return loadedBannerAds;
    }

    /**
     * Returns the stored value for key from the "utm_campaign" preferences, the string "null" when
     * the key is absent, and null only if reading throws.
     */
    public String getUtmValue(Context context, String key) {
        String r = null;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("utm_campaign", Context.MODE_PRIVATE);
            r = sharedPref.getString(key, "null");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return r;
    }

    /**
     * Logs the stored utm_source, with dots replaced by underscores, as APP_REFERRER under the
     * HOUSE_INSTALLS_QBE event.
     */
    public void logInstallReferrer() {

        analytics = FirebaseAnalytics.getInstance(this);

        String referer2 = getUtmValue(this, "utm_source");
        String referer = referer2.replace(".", "_");
        Log.d("referer2", referer);

        // register in analytics
        final Bundle b = new Bundle();
        b.putString("APP_REFERRER", referer);
        analytics.logEvent("HOUSE_INSTALLS_QBE", b);


    }

    public void fetchRemoteAds() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, adConfigUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A null body skips parsing but still stops the queue below.
                if (response != null) {

                    try {
                        //Parsing the fetched Json String to JSON Object
                        JSONObject mainJSON = new JSONObject(response);

                        //Storing the Array of JSON String to our JSON Array
                        JSONArray adsJSONArray = mainJSON.getJSONArray("data");
                        Log.d("Errorr","1");
                        Log.d("ErrorrData",adsJSONArray + "");
                        Log.d("ErrorrDataL",adsJSONArray.length()+"");
                        // opt(0) is null for an empty "data" array, which then still reaches the
                        // database check below.
                        Log.d("ErrorrData0",adsJSONArray.opt(0)+"");



                        // Parsing happens only while the store has no app ads, so a stored set is
                        // never refilled from the network. If getString throws on a missing key,
                        // the catch below ends the loop: entries already added stay in the pending
                        // lists, but loadAdsA and the services do not run.
                        if (adStore.getAppAdCount(BaseActivity3.this) == 0) {

                            for (int i = 0; i < adsJSONArray.length(); i++) {


                                //Getting the json object of the particular index inside the array
                                JSONObject adObject = adsJSONArray.getJSONObject(i);

                                // create a new adItem object with the fetched values
                                String appName = adObject.getString("appname");
                                String appPackage = adObject.getString("apppackage");
                                String appUrl = adObject.getString("appurl");
                                String appImageFullscreen = adObject.getString("appimage_fullscreen");
                                String appImageNative = adObject.getString("appimage_native");
                                String appImageBanner = adObject.getString("appimage_banner");

                                String appIcon = adObject.getString("appicon");
                                String adType = adObject.getString("adtype");

                                // local ad image holder
                                AdItem interstialAd = new AdItem(appName, appPackage, appUrl, appImageFullscreen, appImageNative, appImageBanner, appIcon, adType);


                                // add the ad to pending ads
                                pendingAds.add(interstialAd);

                                // Each entry becomes three objects with the same fields, one for
                                // each list and each download service.
                                AppAdTwo downloadAd = new AppAdTwo(appName, appPackage, appUrl, appImageFullscreen, appImageNative, appImageBanner, appIcon, adType);

                                pendingDownloadAds.add(downloadAd);

                                AppAdThree bannerAd = new AppAdThree(appName, appPackage, appUrl, appImageFullscreen, appImageNative, appImageBanner, appIcon, adType);

                                pendingBannerAds.add(bannerAd);
                                Log.d("Errorr","2");



                            }


                            // Written after the loop, so only when every entry parsed.
                            SharedPreferences.Editor myEdit = getSharedPreferences("configvalue", MODE_PRIVATE)
                                    .edit();

                            myEdit.putString("configvalue", String.valueOf(configValue));
                            myEdit.apply();


                            // load A ads
                            loadAdsA();

                            // call the services that download the images of the pending ads
                            startImageDownloadService();
                            // These start after loadAdsA, so each service receives its list
                            // already filtered of installed apps.
                            startImageDownloadService2();
                            startImageDownloadService3();

                        }
                        // The count is read again rather than reused, so stored ads are loaded
                        // whenever the store holds any at this point, whether or not the parse
                        // branch ran.
                        if (adStore.getAppAdCount(BaseActivity3.this) != 0) {

                            // load ads from the DB
                            loadDatabaseAds();
                            Log.d("Errorrdata","database");

                        }

                    } catch (JSONException error) {
                        // A malformed body or a missing key lands here, and AdList is left
                        // unchanged, since no JSON call follows loadAdsA.
                        error.printStackTrace();
                        Log.d("Errorr","error6");

                    }

                }
                // One request a queue: its threads end with the answer.
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            // On a network or HTTP error nothing is parsed and AdList is unchanged; the queue is
            // stopped as on success.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Errorr","error 5");
                requestQueue.stop();


            }
        });
        // A new request queue is created on every call and stopped once it has answered.
        requestQueue = Volley.newRequestQueue(BaseActivity3.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches only when AdGate.isAllowed() returns true; otherwise this call leaves AdList
     * untouched.
     */
    public void checkAndFetchAds() {
        connectivityChecker = new AdGate(this);
        if (connectivityChecker.isAllowed()) {
            // connection established. can fetch ads from online sources
            fetchRemoteAds();
        }

    }
}
