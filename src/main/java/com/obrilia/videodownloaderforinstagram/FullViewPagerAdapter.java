/*
 * Pages through a list of files full screen, building each page from slidingimages_layout with
 * Glide loading the file into an image view. Each page offers play for .mp4 files, plus share and
 * delete. A successful delete is reported by position to the owning FullViewActivity. Pages are
 * rebuilt on every data change, and no pager state is saved or restored.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class FullViewPagerAdapter extends PagerAdapter {
    FullViewActivity activity;
    private ArrayList<File> files;
    private Context context;
    private LayoutInflater inflater;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page view itself, as returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.slidingimages_layout, container, false);
        final ImageView myImage = (ImageView) view.findViewById(R.id.im_fullViewImage);
        final ImageView play = (ImageView) view.findViewById(R.id.im_vpPlay);
        final ImageView shareView = (ImageView) view.findViewById(R.id.im_share);
        final ImageView delete = (ImageView) view.findViewById(R.id.im_delete);

        Glide.with(context).load(files.get(position).getPath()).into(myImage);
        // Each new page view is inserted first among the container's children; the pager matches
        // views to positions through isViewFromObject.
        container.addView(view, 0);
        if (files.get(position).getName().substring(files.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }

        play.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("videofilename", files.get(position).getPath());
            // start the Intent
            context.startActivity(intent);
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File.delete returns false when nothing was removed, and in that case the
                // activity is not told.
                if (files.get(position).delete()) {
                    activity.onFileDeleted(position);
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same last-dot .mp4 test as above chooses between AppStorage video sharing
                // and image sharing.
                if (files.get(position).getName().substring(files.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
                    AppStorage.shareVideo(context, files.get(position).getPath());
                } else {
                    AppStorage.shareImage(context, files.get(position).getPath());
                }
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, so the match is a plain equality of view and key.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone, so after notifyDataSetChanged each page is
        // rebuilt with listeners bound to its new position.
        return POSITION_NONE;
    }

    /**
     * Left empty, and with saveState returning null, nothing about the pages is kept across
     * recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


}
