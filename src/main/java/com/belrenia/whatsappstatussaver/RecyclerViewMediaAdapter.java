/*
 * Turns a list of files into RecyclerView cards, each showing a thumbnail and a label. Tapping a
 * card opens OpenImageActivity with that file's absolute path. Files ending in .mp4 get a
 * video-frame thumbnail and the label "Video". Any other file is decoded as an image, cropped and
 * scaled to 150 by 150, and labelled "Image". The constructor keeps the caller's list without
 * copying it, and getItemCount reads its size, so changes to that list show only after the adapter
 * is notified.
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

public class RecyclerViewMediaAdapter extends RecyclerView.Adapter<RecyclerViewMediaAdapter.ViewHolder> {
    private ArrayList<File> files;
    private Activity activity;

    private static String path = "WhatsAppStatusSaver";

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;

        Button buttonImageDownload;
        CardView cardView;

        /**
         * Looks up the views from recycler_items once, so binding does not search the layout
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.text_title);
            cardView = itemView.findViewById(R.id.cardview_id);


        }
    }

    public RecyclerViewMediaAdapter(ArrayList<File> files, Activity activity) {
        this.activity = activity;
        this.files = files;
    }

    @NonNull
    @Override
    public RecyclerViewMediaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.recycler_items, parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewMediaAdapter.ViewHolder holder, int position) {

        // A new listener is set on every bind and replaces the one from the holder's previous
        // file. This keeps a recycled card from opening the wrong path.
        File file = files.get(position);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent i = new Intent(activity, OpenImageActivity.class);
                // "path1" is the extra key under which the opened screen receives the file path.
                i.putExtra("path1", file.getAbsolutePath());
                activity.startActivity(i);

            }
        });


        // The suffix test is case-sensitive, so a file named clip.MP4 falls to the image branch.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            holder.title.setText("Video");
            try {
                // createVideoThumbnail returns null for a video it cannot read, which leaves the
                // image view blank. Exceptions are only printed.
                Bitmap bMap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);

                holder.imageView.setImageBitmap(bMap);
            } catch (Exception e) {
                System.out.println("error" + e.getMessage());
            }
        }


        else {
            holder.title.setText("Image");
            // decodeFile returns null for a file it cannot decode. extractThumbnail centre-crops
            // the bitmap to 150 by 150 pixels.
            Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()), 150, 150);
            holder.imageView.setImageBitmap(ThumbImage);
        }


    }

    @Override
    public int getItemCount() {
        return files.size();
    }


}
