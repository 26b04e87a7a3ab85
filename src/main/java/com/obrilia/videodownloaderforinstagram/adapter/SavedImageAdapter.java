/*
 * Binds a list of local image file paths to grid cards that show the file name and a Glide-loaded
 * picture, and opens ImageViewerrr for a tapped card. The fragment supplies the paths, an item
 * count and the screen width, and the width picks the scaling mode. Each card's holder sets its
 * layout parameters once, when it is created.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilia.videodownloaderforinstagram.R;

import java.io.File;
import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.ImageViewHolder> {

    private Activity activity;
    /**
     * Returned as the item count; onBindViewHolder reads filePaths at every position below it, so
     * it must not exceed the list size.
     */
    private int itemCount;
    ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Display width in pixels; 720 or less chooses centerCrop.
     */
    int screenWidth;

    // constructor to initialize context and data sent from the fragment
    public SavedImageAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<String> filePaths, int itemCount, ArrayList<String> fileNames, int screenHeight, int screenWidth) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.itemCount = itemCount;
        this.screenWidth = screenWidth;
    }

    // Override onCreateViewHolder which deals with the inflation of the card layout as an item for the RecyclerView.
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cam_item, parent, false);

        return new ImageViewHolder(v);
    }

    // Override onBindViewHolder which deals with the setting of different data and methods related to clicks on particular items of the RecyclerView.
    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        final Uri uri = Uri.fromFile(new File(filePaths.get(position)));

        File file = new File(filePaths.get(position));
        String name = file.getName();


        holder.nameText.setText(name);
        // At 720 px width or less, the image is cropped to fill its view. Wider screens get
        // fitCenter, which scales the whole image to fit without cropping.
        if(screenWidth <= 720){
            com.bumptech.glide.Glide.with(activity).load("file://"+filePaths.get(position)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(holder.imageView);
        }else{
            com.bumptech.glide.Glide.with(activity).load("file://"+filePaths.get(position)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter()).into(holder.imageView);
        }

        // The listener keeps the position given at bind time and reads the path at that index when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Uri uri = Uri.parse("" + filePaths.get(position));

                Intent intent = new Intent(view.getContext(), ImageViewerrr.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The viewer gets the tapped path, the whole path list, the item count and the
                // position under the keys "saved", "allsaved", "count" and "posss", and "crea" is
                // set to "crea".
                intent.putExtra("saved", filePaths.get(position));
                intent.putStringArrayListExtra("allsaved", filePaths);
                intent.putExtra("crea", "crea");
                intent.putExtra("count", itemCount);
                intent.putExtra("posss", position);
                view.getContext().startActivity(intent);
                // Called right after startActivity so the start and end animations apply to this
                // transition.
                activity.overridePendingTransition(R.anim.start, R.anim.end);

            }
        });

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        // Create objects of the ImageView, CardView and TextView
        private ImageView imageView;
        private CardView cardView;
        private TextView nameText;


        // constructor to initialize different objects on the item layout file
        public ImageViewHolder(View itemView) {
            // ImageViewHolder is an inner class, so it reads the adapter's activity to measure the
            // display.
            super(itemView);
            imageView = itemView.findViewById(R.id.image_full_1);
            cardView = itemView.findViewById(R.id.card_view_back);
            nameText = itemView.findViewById(R.id.text_full_1);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels;
            if (width <= 720) {
                // In either case the card fills the parent's width and wraps its content's height,
                // as LinearLayout parameters.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cardView.setLayoutParams(lp);

            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cardView.setLayoutParams(lp);

            }
        }
    }
}
