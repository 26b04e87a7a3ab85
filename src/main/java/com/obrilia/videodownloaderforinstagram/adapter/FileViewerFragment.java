/*
 * Lists downloaded files in a vertical RecyclerView through FileAdapter, with a banner ad whose
 * container AdGate shows or hides. The constructor builds a FileObserver on the InstaSaverVideos
 * folder under external storage. onCreate starts it and onDestroy stops it, so watching spans the
 * fragment's whole life rather than just its view. Delete events are posted back through a Handler
 * and remove that path from the adapter, which onCreateView builds with the position passed
 * through newInstance.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obrilia.videodownloaderforinstagram.AdGate;
import com.obrilia.videodownloaderforinstagram.R;

public class FileViewerFragment extends Fragment  {
    private FileAdapter adapter;
    AdGate networkChecker;
    Context context;
    private FirebaseRemoteConfig remoteConfig;
    private LinearLayout bannerContainer;
    private RelativeLayout addLayout;

    CardView cardView;
    LinearLayout adViewContainer;
    FileObserver fileObserver;

    /**
     * The position goes into the arguments Bundle because the framework recreates fragments
     * through the no-argument constructor, and onCreate reads it back under the same "position"
     * key.
     */
    public static FileViewerFragment newInstance(int position) {
        FileViewerFragment fragment=new FileViewerFragment();
        Bundle b= new Bundle();
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }
    private int position;

    /**
     * The Handler binds to the Looper of the thread that runs this constructor, so posted work
     * runs there.
     */
    public FileViewerFragment() {
        final Handler handler = new Handler();
        // Watches the download folder and updates the list when a file is deleted
        fileObserver =new FileObserver(Environment.getExternalStorageDirectory().toString()+"/InstaSaverVideos"){
            @Override
            public void onEvent(int event, String path) {
                // Only events equal to DELETE are handled, so creates, modifications and moves
                // leave the list as it is.
                if (event== FileObserver.DELETE) {
                    // The observer reports path relative to the watched folder, so a report of
                    // "a.mp4" becomes the external storage path followed by
                    // "/InstaSaverVideos/a.mp4" before it goes to removeFile.
                    final String deletedPath=Environment.getExternalStorageDirectory().toString()+"/InstaSaverVideos/"+path;
                    Log.d("FileViewerFragment","File deleted ["
                            + Environment.getExternalStorageDirectory().toString()+"/InstaSaverVideos" + path + "]");
                    // onEvent runs on the observer's own thread; the list may only change on the
                    // main thread, where this fragment (and so the handler) was made.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Watching starts in onCreate, before onCreateView makes the adapter.
                            if (adapter == null) return;
                            adapter.removeFile(deletedPath);
                            // notifyDataSetChanged redraws every row, not just the removed one.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        FirebaseAnalytics.getInstance(context);
        // Starting here pairs with stopWatching in onDestroy; a fragment that is created but never
        // shows its view still watches the folder.
        fileObserver.startWatching();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_files, container, false);

        AdView adView = view.findViewById(R.id.adView);
        addLayout = view.findViewById(R.id.addlayout2);
        bannerContainer = view.findViewById(R.id.banner_containerff);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder firebaseRemoteConfigSettings = new
                FirebaseRemoteConfigSettings.Builder();
        // A zero minimum fetch interval lets each fetch reach the server instead of being served
        // from the cached values.
        firebaseRemoteConfigSettings.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings configSettings = firebaseRemoteConfigSettings.build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults supply values until fetched ones are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        remoteConfig.getString("comqbesoftvideodownloaderforinstagram_Ads");

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mlayoutmanager= new LinearLayoutManager(getActivity());
        mlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        cardView = view.findViewById(R.id.card_view);

        context = container.getContext();
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest =new AdRequest.Builder().build();
        // The ad is requested every time; AdGate below only decides whether its container is
        // visible.
        adView.loadAd(adRequest);

        adViewContainer = view.findViewById(R.id.adviewww);
        networkChecker= new AdGate(getActivity());
        if (networkChecker.isAllowed()){
            adViewContainer.setVisibility(View.VISIBLE);
        } else {
            adViewContainer.setVisibility(View.GONE);
        }

        // Reverse layout puts the last adapter item at the top, so with three items, item 2 is
        // shown first and item 0 last.
        mlayoutmanager.setReverseLayout(true);
        mlayoutmanager.setStackFromEnd(true);

        mRecyclerView.setLayoutManager(mlayoutmanager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same layout manager the RecyclerView uses, along with this tab's
        // position.
        adapter = new FileAdapter(getActivity(), mlayoutmanager,position);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        fileObserver.stopWatching();
        super.onDestroy();
    }

}
