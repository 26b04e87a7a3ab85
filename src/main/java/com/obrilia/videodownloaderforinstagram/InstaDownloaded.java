/*
 * Lists the files in AppStorage.downloadDirectory in a RecyclerView and opens FullViewActivity on
 * the tapped file, passing the whole list and the tapped position. A swipe-to-refresh gesture
 * rebuilds the list and the adapter from the directory. The screen also starts the Mobile Ads SDK
 * and loads an adaptive banner. If the ad fails to load, a local banner image is shown instead,
 * and tapping it opens a fixed page in a Custom Tab.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obrilia.videodownloaderforinstagram.databinding.FragmentHistoryBinding;

import java.io.File;
import java.util.ArrayList;

public class InstaDownloaded extends AppCompatActivity
        implements   FileClickListener {

    /**
     * Binding for the fragment_history layout; it provides recyclerView and swipeRefreshLayout.
     */
    private FragmentHistoryBinding binding;

    private FileListAdapter adapter;
    /**
     * Current file list. Positions in onFileClick index into it, and loadFiles replaces it
     * together with the adapter.
     */
    private ArrayList<File> files;
    private FrameLayout adViewContainer;
    private AdView adView;
    private RelativeLayout bannerLayout;
    private ImageView bannerImage;


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp for the adaptive banner; for example, 720 px at density 2.0 gives exactly
        // 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.fragment_history);
        // The refresh listener is attached before the first load; both use binding, so they must
        // come after setContentView.
        setupRefresh();
        loadFiles();



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adViewContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.InstaBannerDown));
        adViewContainer.addView(adView);
        loadBanner();

    }


    private void loadFiles() {
        File directory = AppStorage.downloadDirectory;
        File[] files = directory.listFiles();

        // listFiles() returns null if the directory is missing or unreadable. In that case the
        // previous adapter, if any, is left in place with its list.
        if (files == null) return;
        // Each load builds a new list and adapter rather than updating the old ones. Entries keep
        // the order that listFiles returns, and java.io does not guarantee that order.
        this.files = new ArrayList<>();

        for (File file : files) {
            this.files.add(file);
        }

        adapter = new FileListAdapter(this, this.files, this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            loadFiles();
            // loadFiles runs synchronously, so the spinner stops only after the new adapter is in
            // place.
            binding.swipeRefreshLayout.setRefreshing(false);
        });
    }


    @Override
    public void onFileClick(int position, File file) {
        Intent intent = new Intent(this, FullViewActivity.class);
        // The whole list is sent as a Serializable ArrayList, so the next screen receives every
        // file along with the tapped index.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position",position);
        startActivity(intent);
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
                // On failure the fallback banner is shown and the ad container hidden; these views
                // are looked up only on this path.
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
        intentBuilder.setExitAnimations(this, R.anim.start1, R.anim.end1);

        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(this, uri);
    }
}
