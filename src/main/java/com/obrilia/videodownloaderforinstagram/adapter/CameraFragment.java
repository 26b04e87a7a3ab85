/*
 * Shows a two-column grid of the image files found in the public Pictures directory, under an
 * in-house banner ad that rotates on each view. onCreateView sets up analytics and the layout. It
 * then calls loadStoredBanner when AdList.loadedBannerAds has entries and loadFetchedBanner
 * otherwise, and finally lists, reverse-sorts and hands the files to SavedImageAdapter. Both
 * banner methods share one rotation counter, kept as a string under "name1" in the "contacts1"
 * preferences, and both each view and each click move it forward. A banner click logs an event,
 * restarts the hosting activity without animation and opens the ad's link.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.videodownloaderforinstagram.NagAds.AdList;
import com.obrilia.videodownloaderforinstagram.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CameraFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CameraFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerView;
    private SavedImageAdapter adapter;
    /**
     * Display size in pixels, filled in onCreateView and passed on to SavedImageAdapter, which
     * switches image scaling at a width of 720.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Number of entries in the Pictures folder listing; it becomes the adapter's item count, and
     * the adapter indexes filePaths with every position below it.
     */
    int imageCount;


    AdView adView;

    /**
     * File names of the listing, cleared and refilled on each onCreateView and sorted in reverse
     * order alongside filePaths.
     */
    ArrayList<String> fileNames = new ArrayList<>();

    /**
     * Absolute paths of the listing; this same list object is handed to the adapter, which also
     * sends it on in its click intents.
     */
    ArrayList<String> filePaths = new ArrayList<>();

    String filePath;
    String fileName;
    Context context;
    private LinearLayout bannerContainer;

    FirebaseAnalytics analytics;

    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    RelativeLayout addLayout;
    RelativeLayout actionLayout;

    /**
     * Rotation counter as read from "name1", kept as a decimal string and parsed with
     * Integer.parseInt at each use.
     */
    String currentAdIndex;
    /**
     * Ad picked by the last banner load; the click handlers read its package name and app URL.
     */
    com.obrilia.videodownloaderforinstagram.NagAds.AppAdThree currentAd;
    com.obrilia.videodownloaderforinstagram.NagAds.AdItem storeAd;
    ImageView bannerImage;

    /**
     * Ad package name with dots turned into underscores, used as the prefix of the analytics
     * label.
     */
    String bannerKey;

    public CameraFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pos Parameter 1.
     * @return A new instance of fragment CameraFragment.
     */

    public static CameraFragment newInstance(int pos) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Picks the banner at the stored counter from AdList.loadedBannerAds, moves the counter on,
     * logs a view event and shows the ad's bitmap, then binds the click action. analytics,
     * bannerImage and actionLayout must be set first, and the list must be non-empty, which
     * onCreateView checks before calling it.
     */
    private void loadStoredBanner() {

        SharedPreferences prefs = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("name1", "0");
        currentAdIndex = restoredText;

        // An index past the end wraps to 0 both in memory and in prefs. Example with 3 ads: a
        // stored "3" becomes 0, so ad 0 is shown and "1" is stored next.
        if (Integer.parseInt(currentAdIndex) >= AdList.loadedBannerAds.size()) {
            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
            editor2.putString("name1", "0");
            editor2.apply();
            currentAdIndex = "0";
        }

        // index + 1 <= size is the same test as index < size, which the reset above makes true for
        // any non-empty list.
        if (Integer.parseInt(currentAdIndex) + 1 <= AdList.loadedBannerAds.size()) {
            currentAd = AdList.loadedBannerAds.get(Integer.parseInt(currentAdIndex));
            bannerKey = currentAd.getPackageName().replace(".", "_");
            Log.d("pkpkpktoast", "dengey " + bannerKey);
        }

        // The counter moves on at view time, so the next onCreateView shows the next ad: a stored
        // "1" with 3 ads shows ad 1 and stores "2".
        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
        editor2.putString("name1", "" + (Integer.parseInt(currentAdIndex) + 1));
        editor2.apply();

        if (Integer.parseInt(currentAdIndex) == AdList.loadedBannerAds.size()) {
            SharedPreferences.Editor editor3 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
            editor3.putString("name1", "0");
            editor3.apply();
        }

        String packageName = getActivity().getApplicationContext().getPackageName();

        String currentApp = packageName.replace(".", "_");
        Log.d("app22222222", currentApp);

        Bundle bundle2 = new Bundle();
        // The view label is the package key plus "_BV". For example, package "a.b" gives "a_b_BV".
        // Clicks log "_BC" under the same event name.
        bundle2.putString("APP_BANNER", bannerKey + "_" + "BV");
        analytics.logEvent("ADS_QBE_FORMATS", bundle2);
        Log.d("pkpkpkval0", "" + currentAd);
        Log.d("pkpkpkval1", currentAd.getAppName());
        Log.d("pkpkpkval2", currentAd.getPackageName());
        Log.d("pkpkpkval3", "" + currentAd.getThumbnail());
        Log.d("pkpkpkval4", "" + currentAd.getBitmap());
        Log.d("pkpkpkval5", "" + currentAd.getCover());
        Log.d("pkpkpkval6", "" + currentAd.getIcon());
        Log.d("pkpkpkval7", "" + currentAd.getAdTypeUrl());
        Log.d("pkpkpkval8", "" + currentAd.getAppUrl());
        // Glide loads the ad's bitmap asynchronously into the banner view, tied to the activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(getActivity()).load(currentAd.getBitmap()).into(bannerImage);

        // A click moves the counter once more, so the restarted screen shows the ad two places
        // past the clicked one. Showing ad 0 of 5 stores "1", the click stores "2", and the
        // restart shows ad 2.
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SharedPreferences prefs = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE);
                String restoredText = prefs.getString("name1", "0");
                currentAdIndex = restoredText;
                SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
                editor2.putString("name1", "" + (Integer.parseInt(currentAdIndex) + 1));
                editor2.apply();

                // Both edits are applied in order, so when the value read equals the list size,
                // the later write of 0 replaces the incremented value.
                if (Integer.parseInt(currentAdIndex) == AdList.loadedBannerAds.size()) {
                    SharedPreferences.Editor editor3 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
                    editor3.putString("name1", "0");
                    editor3.apply();
                }
                // After 100 ms the hosting activity is finished and started again with its own
                // intent and no transition animation. This rebuilds the fragment, which then shows
                // the next banner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = getActivity().getIntent();
                        getActivity().overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                }, 100);

                String packageName = getActivity().getApplicationContext().getPackageName();

                String currentApp = packageName.replace(".", "_");
                String adPack = currentAd.getPackageName().replace(".", "_");

                Bundle bundle = new Bundle();
                bundle.putString("APP_BANNER", adPack + "_" + "BC");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);


                // The link is the ad's app URL with this app's package appended, dots replaced by
                // underscores; for example, package "x.y" appends "x_y".
                String url = currentAd.getAppUrl() + currentApp;
                Log.d("referrerurl", url);
                final String finalUrl = url;
                // Posted with a 150 ms delay, so it runs after the restart posted above at 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                        startActivity(in);
                    }
                }, 150);
            }
        });
    }

    /**
     * Same rotation as loadStoredBanner, but over AdList.bannerAds, and the image comes from
     * getImageUrl(). Both methods share the "name1" counter, so switching lists keeps one
     * position.
     */
    private void loadFetchedBanner() {

        SharedPreferences prefs = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("name1", "0");
        currentAdIndex = restoredText;

        if (Integer.parseInt(currentAdIndex) >= AdList.bannerAds.size()) {
            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
            editor2.putString("name1", "0");
            editor2.apply();
            currentAdIndex = "0";
        }

        // Here display and view logging sit inside this test, so an empty bannerAds list shows no
        // banner and logs nothing, while the counter steps below still run.
        if (Integer.parseInt(currentAdIndex) + 1 <= AdList.bannerAds.size()) {
            currentAd = AdList.bannerAds.get(Integer.parseInt(currentAdIndex));
            bannerKey = currentAd.getPackageName().replace(".", "_");
            Log.d("pkpkpktoast", "dengey " + bannerKey);

            String packageName = getActivity().getApplicationContext().getPackageName();

            String currentApp = packageName.replace(".", "_");
            Log.d("app22222222", currentApp);
            Bundle bundle2 = new Bundle();
            bundle2.putString("APP_BANNER", bannerKey + "_" + "BV");
            analytics.logEvent("ADS_QBE_FORMATS", bundle2);
            Log.d("pkpkpkval0", "" + currentAd);
            Log.d("pkpkpkval1", currentAd.getAppName());
            Log.d("pkpkpkval2", currentAd.getPackageName());
            Log.d("pkpkpkval3", "" + currentAd.getThumbnail());
            Log.d("pkpkpkval4", "" + currentAd.getImageUrl());
            Log.d("pkpkpkval5", "" + currentAd.getCover());
            Log.d("pkpkpkval6", "" + currentAd.getIcon());
            Log.d("pkpkpkval7", "" + currentAd.getAdTypeUrl());
            Log.d("pkpkpkval8", "" + currentAd.getAppUrl());
            // The image comes from a URL, which Glide fetches before showing it.
            com.bumptech.glide.Glide.with(getActivity()).load(currentAd.getImageUrl()).into(bannerImage);
        }

        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
        editor2.putString("name1", "" + (Integer.parseInt(currentAdIndex) + 1));
        editor2.apply();

        // With an empty bannerAds list the index is 0 and equals the size, so the "1" written just
        // above is set back to 0.
        if (Integer.parseInt(currentAdIndex) == AdList.bannerAds.size()) {
            SharedPreferences.Editor editor3 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
            editor3.putString("name1", "0");
            editor3.apply();
        }

        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty bannerAds list no banner is shown and there is no ad to open.
                if (currentAd == null) return;

                SharedPreferences prefs = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE);
                String restoredText = prefs.getString("name1", "0");
                currentAdIndex = restoredText;
                SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
                editor2.putString("name1", "" + (Integer.parseInt(currentAdIndex) + 1));
                editor2.apply();

                if (Integer.parseInt(currentAdIndex) == AdList.bannerAds.size()) {
                    SharedPreferences.Editor editor3 = getActivity().getSharedPreferences("contacts1", Context.MODE_PRIVATE).edit();
                    editor3.putString("name1", "0");
                    editor3.apply();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = getActivity().getIntent();
                        getActivity().overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                }, 100);

                String packageName = getActivity().getApplicationContext().getPackageName();

                String currentApp = packageName.replace(".", "_");
                String adPack = currentAd.getPackageName().replace(".", "_");

                Bundle bundle = new Bundle();
                bundle.putString("APP_BANNER", adPack + "_" + "BC");
                analytics.logEvent("ADS_QBE_FORMATS", bundle);

                String url = currentAd.getAppUrl() + currentApp;
                Log.d("referrerurl", url);
                final String finalUrl = url;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                        startActivity(in);
                    }
                }, 150);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // analytics must be set before either banner method runs, since both log events through
        // it.
        analytics = FirebaseAnalytics.getInstance(context);
        View view = inflater.inflate(R.layout.fragment_camera, container, false);

        recyclerView = view.findViewById(R.id.camera_viewr);

        adView = (AdView) view.findViewById(R.id.adView);
        addLayout = (RelativeLayout) view.findViewById(R.id.addlayout2);
        bannerContainer =  view.findViewById(R.id.banner_containerfc);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each fetch reach the server instead of using cached
        // values; the defaults come from the remote_config_defaults XML resource.
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder configBuilder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0);
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings config = configBuilder.build();
        remoteConfig.setConfigSettingsAsync(config);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.getString("comqbesoftvideodownloaderforinstagram_Ads");

        adView = (AdView) view.findViewById(R.id.adView);
        // The AdMob view is hidden and addLayout is shown, so the in-house banner takes the ad
        // slot.
        adView.setVisibility(View.GONE);
        addLayout.setVisibility(View.VISIBLE);
        bannerImage = (ImageView) view.findViewById(R.id.banner);
        actionLayout = (RelativeLayout) view.findViewById(R.id.action);

        // The stored list wins whenever it has entries; otherwise the fetched list is used, even
        // when it is empty.
        if (AdList.loadedBannerAds.size() != 0) {
            loadStoredBanner();
        } else {
            loadFetchedBanner();
        }

        //Handling screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Raw pixel size of the default display, used here only to pass to the adapter.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;


        //the public Pictures directory holding the saved images
        File folder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));

        // When the Pictures folder does not exist, no layout manager or adapter is set, so the
        // grid stays empty.
        if (folder.exists()) {


            // listFiles() returns null when the folder can't be listed, and the null check below
            // turns that into a count of 0.
            File[] listFile = folder.listFiles();
            // The view can be made again for this fragment: count and lists start empty each time.
            imageCount = 0;
            filePaths.clear();
            fileNames.clear();

            //getting the total number of files from a particular directory
            if (listFile != null)
                imageCount = folder.listFiles().length;


            if (imageCount != 0) {
                for (int i = 0; i < imageCount; i++) {
                    filePath = folder.listFiles()[i].getAbsolutePath();

                    fileName = listFile[i].getName();

                    filePaths.add(filePath);
                    try {
                        fileNames.add(fileName);
                    } catch (Exception e) {

                    }

                }
            }
            //sorting the saved images in reverse name order
            Collections.sort(filePaths, Collections.<String>reverseOrder());
            // Paths in one folder share the same prefix, so reverse order of paths equals reverse
            // order of names and index i still points at the same file in both lists: "b.jpg"
            // comes before "a.jpg" in each.
            Collections.sort(fileNames, Collections.<String>reverseOrder());

            // Item views keep a fixed size, and up to 20 off-screen views are cached before being
            // recycled.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // GridLayoutManager extends LinearLayoutManager, giving two columns that scroll
            // vertically.
            LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(getActivity(), 2);
            linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager2);

            // The adapter keeps this filePaths list object itself and uses imageCount as its item
            // count.
            adapter = new SavedImageAdapter(getActivity(), filePaths, imageCount, fileNames, screenHeight, screenWidth);

            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }
}
