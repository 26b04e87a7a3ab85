package com.obrilia.videodownloaderforinstagram;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the files sent by InstaDownloaded ("ImageDataFile"), starting at "Position".
 */
public class FullViewActivity extends AppCompatActivity {

    private ArrayList<File> files;
    private FullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        // Null when the intent carries no "ImageDataFile" extra.
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        ViewPager viewPager = findViewById(R.id.view_pager);
        adapter = new FullViewPagerAdapter(this, files, this);
        viewPager.setAdapter(adapter);
        // Opens on page 0 when no position is passed.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }

    // Called by the adapter after it has deleted the file: drops its page.
    void onFileDeleted(int position) {
        // position must be a current index of files, or remove throws IndexOutOfBoundsException.
        // The list shrinks before the refresh is announced.
        files.remove(position);
        adapter.notifyDataSetChanged();
    }
}
