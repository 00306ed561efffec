/*
 * Feeds the saved-files grid, showing a thumbnail and label per file from the grid_items layout.
 * Tapping any card, image or video, opens OpenVideoActivity with the file's absolute path. Files
 * ending in .mp4 get a video-frame thumbnail and the label "Video". All other files are decoded as
 * images and cropped to 150 by 150. The caller's list is kept as passed and its size drives
 * getItemCount. The constructor and getItemCount print debug lines to standard output.
 */
package com.belrenia.whatsappstatussaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class StoredRecycler extends RecyclerView.Adapter<StoredRecycler.ViewHolder> {
    private ArrayList<File> files;
    private Activity activity;

    private static String path = "WhatsAppStatusSaver";

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;

        Button buttonImageDownload;
        CardView cardView;

        /**
         * Uses the stored_ view ids from grid_items, not the ids used by RecyclerViewMediaAdapter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.stored_image_view);
            title = itemView.findViewById(R.id.stored_text_title);
            cardView = itemView.findViewById(R.id.stored_cardview_id);


        }
    }

    public StoredRecycler(ArrayList<File> files, Activity activity) {
        System.out.println("inside");
        this.activity = activity;
        this.files = files;
        // Calling files.size() here means a null list throws in the constructor rather than during
        // layout.
        System.out.println("insideddfdf" + files.size());


    }

    @NonNull
    @Override
    public StoredRecycler.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.grid_items, parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);


    }


    @Override
    public void onBindViewHolder(@NonNull StoredRecycler.ViewHolder holder, int position) {

        File file = files.get(position);
        // A fresh listener on each bind keeps a recycled card pointing at its current file.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Every file goes to OpenVideoActivity, whatever its type, under the extra key
                // "path1".
                Intent i = new Intent(activity, OpenVideoActivity.class);
                i.putExtra("path1", file.getAbsolutePath());
                activity.startActivity(i);

            }
        });


        // The suffix test is case-sensitive, so only a lower-case .mp4 takes the video branch.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            holder.title.setText("Video");
            try {
                // A video that cannot be read yields a null bitmap and a blank image view.
                // Exceptions are only printed.
                Bitmap bMap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);

                holder.imageView.setImageBitmap(bMap);
            } catch (Exception e) {
                System.out.println("error" + e.getMessage());
            }
        }


        else {
            holder.title.setText("Image");
            // A file that cannot be decoded gives decodeFile a null result. The thumbnail is
            // centre-cropped to 150 by 150 pixels.
            Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()), 150, 150);
            holder.imageView.setImageBitmap(ThumbImage);
        }


    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often during layout and scrolling, so this line prints many
        // times.
        System.out.println("fff" + files.size());
        return files.size();
    }


}
