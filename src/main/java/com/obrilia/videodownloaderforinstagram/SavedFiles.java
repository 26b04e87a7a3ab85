package com.obrilia.videodownloaderforinstagram;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrilia.videodownloaderforinstagram.adapter.CameraFragment;
import com.obrilia.videodownloaderforinstagram.adapter.FileViewerFragment;

/**
 * The saved-files screen: the grid of the public Pictures folder (CameraFragment) above the list
 * of the InstaSaverVideos folder (FileViewerFragment).
 */
public class SavedFiles extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_files);
        // On recreation the fragment manager restores both fragments itself. Adding them again
        // would put a second copy in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.camera_container, CameraFragment.newInstance(0))
                    .add(R.id.files_container, FileViewerFragment.newInstance(1))
                    .commit();
        }
    }
}
