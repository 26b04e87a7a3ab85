package com.obrilia.videodownloaderforinstagram.adapter;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilia.videodownloaderforinstagram.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per file in the InstaSaverVideos folder on external storage, showing the file name.
 * Rows hold absolute paths, in the same form FileViewerFragment builds for a deleted file.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {

    ArrayList<String> filePaths = new ArrayList<>();

    /**
     * Reads the folder once. A file saved later shows only in a new adapter, in whatever order
     * listFiles returns.
     */
    public FileAdapter(FragmentActivity activity, LinearLayoutManager layoutManager, int position) {
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/InstaSaverVideos").listFiles();
        // listFiles returns null when the folder is missing or unreadable. The list then stays
        // empty and no rows are shown.
        if (files != null) {
            for (File file : files) {
                filePaths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Drops the row of the file at this path; a path not listed changes nothing. The caller
     * refreshes the list afterwards.
     */
    public void removeFile(String path) {
        // Only the first equal string is removed.
        filePaths.remove(path);
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);
        return new FileHolder(v);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Shows the last path segment only: ".../InstaSaverVideos/a.mp4" is shown as "a.mp4".
        holder.nameText.setText(new File(filePaths.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public FileHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.file_name);
        }
    }
}
