/*
 * Shows a list of files as RecyclerView rows, each with a Glide-loaded preview and a play icon
 * that is visible only for names ending in .mp4. Tapping the play icon opens VideoPlayerActivity
 * with the file path in the videofilename extra. Tapping the row passes the position and file to
 * the FileClickListener given at construction.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrilia.videodownloaderforinstagram.databinding.ItemsFileViewBinding;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

  private LayoutInflater inflater;

  private ArrayList<File> files;

  private Context context;

  private FileClickListener listener;


  public FileListAdapter(Context context, ArrayList<File> files, FileClickListener listener) {
    this.context = context;
    this.files = files;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list is shown as empty instead of failing.
    return files == null ? 0 : files.size();
  }

  @Override
  public void onBindViewHolder(FileViewHolder holder, int position) {
    File file = files.get(position);

    try {
      // The extension runs from the last dot, so clip.tar.mp4 gives .mp4. A name with no dot makes
      // lastIndexOf return -1, so substring throws, and the catch below leaves the icon and image
      // as the recycled row had them.
      String ext = file.getName().substring(file.getName().lastIndexOf("."));
      if (ext.equals(".mp4")) {
        holder.binding.playIcon.setVisibility(View.VISIBLE);
      } else {
        holder.binding.playIcon.setVisibility(View.GONE);
      }
      Glide.with(context).load(file.getPath()).into(holder.binding.imageView);
    } catch (Exception e) {

    }

    holder.binding.playIcon.setOnClickListener(view -> {
      Intent intent = new Intent(context, VideoPlayerActivity.class);
      intent.putExtra("videofilename", file.getPath().toString());
      // start the Intent
      context.startActivity(intent);

    });

    holder.binding.itemContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is the one captured when this row was bound, not read again at click time.
        listener.onFileClick(position, file);
      }
    });
  }

  @Override
  public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The inflater is created once from the first parent and then reused for every row.
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }
    ItemsFileViewBinding binding =
        (ItemsFileViewBinding) DataBindingUtil.inflate(inflater, R.layout.items_file_view, parent, false);
    return new FileViewHolder(binding);
  }


  public class FileViewHolder extends RecyclerView.ViewHolder {

    ItemsFileViewBinding binding;

    public FileViewHolder(ItemsFileViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

}
