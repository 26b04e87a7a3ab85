/*
 * Shows saved images one at a time, stepping through a list of paths passed in the intent.
 * onCreate reads the extras, shows the first image with Glide and wires up four buttons. Delete,
 * share, previous and next all act on allSavedPaths.get(position), so position is the index the
 * arrow buttons move and the other two buttons read. A banner AdView loads an ad; if it fails, it
 * is hidden and initBanner from BaseActivity fills addLayout instead. Delete removes the
 * MediaStore row, then opens SavedFiles, and this activity finishes.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obrilia.videodownloaderforinstagram.NagAds.BaseActivity;
import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.SavedFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImageViewerrr extends BaseActivity {
    ImageView mainImage;ImageView deleteButton;ImageView shareButton;ImageView nextButton;ImageView previousButton;
    String savedPath;
    /**
     * Replaced in onCreate by the "allsaved" extra, which is null if that extra is missing.
     */
    ArrayList<String> allSavedPaths=new ArrayList<>();
    /**
     * Index of the image on screen, taken from the "posss" extra, 0 by default.
     */
    int position;
    /**
     * Taken from the "count" extra, 0 by default. The arrow buttons treat it, not
     * allSavedPaths.size(), as the end of the list.
     */
    int totalCount;
    AdView adView;
    private FirebaseRemoteConfig remoteConfig;
    private RelativeLayout addLayout;
    private LinearLayout bannerContainer;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewerr);
        bannerContainer = findViewById(R.id.banner_containeriv);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets any fetch skip the cache. Only settings and defaults
        // are set in this class; nothing here fetches or activates.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0L)
                        .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.getString("comqbesoftvideodownloaderforinstagram_Ads");
        addLayout=findViewById(R.id.addlayout2);

        // "saved" only picks the first image shown; delete and share use
        // allSavedPaths.get(position).
        savedPath=getIntent().getStringExtra("saved");
        allSavedPaths=getIntent().getStringArrayListExtra("allsaved");
        totalCount=getIntent().getIntExtra("count",0);
        position=getIntent().getIntExtra("posss",0);
        mainImage=findViewById(R.id.imagveiere);
        deleteButton=findViewById(R.id.deleteimage);
        shareButton=findViewById(R.id.shareimage);
        nextButton=findViewById(R.id.nextt);
        previousButton=findViewById(R.id.previous);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView=findViewById(R.id.adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                initBanner();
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



        // Without a "saved" extra the image view stays empty until an arrow is pressed.
        if (savedPath!=null){
            Glide.with(this)
                    .load(savedPath)
                    .into(mainImage);
        }


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteFile calls finish(), but the rest of this handler still runs, so the toast
                // shows and SavedFiles starts.
                deleteFile(getContentResolver(),new File(allSavedPaths.get(position)));

                Toast.makeText(ImageViewerrr.this,"Image Deleted",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(ImageViewerrr.this, SavedFiles.class);
                intent.putExtra("helo","helo");
                startActivity(intent);
                overridePendingTransition(R.anim.start1, R.anim.end1);


            }
        });



        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPackageName();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Uri photoURI = Uri.fromFile(new File(allSavedPaths.get(position)));
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                share.setType("image/jpeg");
                // With a read grant, the receiving app may open a content URI it is handed.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Provide read access
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority must match a FileProvider declared in the manifest.
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    share.setDataAndType(FileProvider.getUriForFile(ImageViewerrr.this, "com.obrilia.videodownloaderforinstagram.fileProvider", new File(allSavedPaths.get(position))), "image/jpeg");
                    // The stream is that content URI too: a file URI may not leave the app from N on.
                    share.putExtra(Intent.EXTRA_STREAM, share.getData());
                } else {
                    // Before N, the file URI is sent as is.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(allSavedPaths.get(position))));

                }
                try {
                    // Any failure to start the chooser is printed and otherwise ignored.
                    startActivity(Intent.createChooser(share, "Select"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace with totalCount 5 and position 2: one press shows index 1, and the next
                // shows index 0 with the button still visible. A third press at index 0 only hides
                // the button. At the last index, 4, the second branch moves to 3, the same as a
                // plain step back.
                nextButton.setVisibility(View.VISIBLE);
                if (position==0){
                    previousButton.setVisibility(View.GONE);
                } else if (position==totalCount-1){
                    position=totalCount-2;
                    previousButton.setVisibility(View.VISIBLE);
                    Glide.with(ImageViewerrr.this)
                            .load(allSavedPaths.get(position))
                            .into(mainImage);
                } else if (position<totalCount-1){
                    position=position-1;
                    previousButton.setVisibility(View.VISIBLE);
                    Glide.with(ImageViewerrr.this)
                            .load(allSavedPaths.get(position))
                            .into(mainImage);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("posss ", totalCount + "");
                Log.d("posss1",position+"");
                previousButton.setVisibility(View.VISIBLE);
                // Trace with totalCount 5 and position 3: a press shows index 4. A second press at
                // 4 takes the else branch and only hides the button; the image does not change.
                if (position<totalCount-1){
                    position=position+1;
                    nextButton.setVisibility(View.VISIBLE);
                    Log.d("posss1",position+"");
                    Glide.with(ImageViewerrr.this)
                            .load(allSavedPaths.get(position))
                            .into(mainImage);
                } else {
                    nextButton.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Deletes through MediaStore, matching the DATA column against the file's canonical path. If
     * getCanonicalPath throws, it matches the absolute path instead.
     */
    public void deleteFile(ContentResolver contentResolver, File file) {
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            filePath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath});

        // If no row matched and the absolute path differs from the canonical one, it tries again
        // with the absolute path. For example, "/sdcard/Pictures/a.jpg" and
        // "/storage/emulated/0/Pictures/a.jpg" may name the same file.
        if (result == 0) {
            String absPath = file.getAbsolutePath();
            if (!absPath.equals(filePath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absPath});
            }
        }

     // Closes the viewer whether or not any row was deleted.
     finish();
    }
}
