/*
 * Picks the viewer from the file name and sets the other view GONE, so only one shows. The
 * download button is wired last and captures the same File, so the copy always reads from the path
 * that was opened. A missing source ends in the failure toast rather than a crash.
 */
package com.belrenia.whatsappstatussaver;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shows the file in "path1": a ".mp4" plays in the VideoView and any other file shows as an image.
 * The download button copies it, under its own name, into the folder that StoredActivity lists.
 */
public class OpenImageActivity extends AppCompatActivity {

    /**
     * Package-visible and assigned in onCreate, so OpenVideoActivity can hide it once
     * super.onCreate has run.
     */
    Button download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_image);
        // The extra must be present, because new File(null) throws NullPointerException.
        File file = new File(getIntent().getStringExtra("path1"));
        ImageView image = findViewById(R.id.image);
        VideoView video = findViewById(R.id.video);
        download = findViewById(R.id.download);

        // The suffix test is case-sensitive, so a name like x.MP4 falls to the image branch.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            image.setVisibility(View.GONE);
            video.setVideoPath(file.getAbsolutePath());
            video.start();
        } else {
            video.setVisibility(View.GONE);
            // decodeFile gives null for a file it cannot decode, which leaves the ImageView empty.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }

        download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File dir = new File(Environment.getExternalStorageDirectory(), StoredActivity.SAVED_STATUSES_LOCATION);
                dir.mkdirs();
                try {
                    // REPLACE_EXISTING lets a second save of the same name overwrite the first
                    // instead of throwing.
                    Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Toast.makeText(OpenImageActivity.this, "Saved to Downloads", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A missing source throws here; JobsTest checks only this prefix, since the
                    // rest of the message varies.
                    Toast.makeText(OpenImageActivity.this, "Could not save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
