/*
 * Shows saved media from a fixed folder under external storage in a two-column grid with vertical
 * dividers, using StoredRecycler as the adapter. The folder is read once in onCreate, so files
 * added while the screen is open appear only after the activity is created again.
 */
package com.belrenia.whatsappstatussaver;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class StoredActivity extends AppCompatActivity {

    static final String SAVED_STATUSES_LOCATION = "WhatsappStatusSaver";

    private RecyclerView mRecyclerViewMediaList;
    public static final String TAG = "Home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stored);
        getSupportActionBar().setTitle("Downloads");

        mRecyclerViewMediaList = findViewById(R.id.stored_recyclerViewMedia);


        mRecyclerViewMediaList.setLayoutManager(new GridLayoutManager(this, 2));
        // The folder path is the external storage root, then a separator, then
        // SAVED_STATUSES_LOCATION. A missing folder simply gives an empty grid.
        StoredRecycler mWhatsAppMediaAdapter = new StoredRecycler(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + File.separator + SAVED_STATUSES_LOCATION)), StoredActivity.this);
        mRecyclerViewMediaList.setAdapter(mWhatsAppMediaAdapter);
        DividerItemDecoration itemDecor = new DividerItemDecoration(mRecyclerViewMediaList.getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        mRecyclerViewMediaList.addItemDecoration(itemDecor);


    }


    /**
     * Keeps only names ending in .jpg, .gif or .mp4, case-sensitively, in whatever order listFiles
     * returns them. listFiles returns null when the folder is missing or unreadable, and the null
     * check turns that into an empty list. For example, a folder with a.jpg, b.png and c.mp4 gives
     * [a.jpg, c.mp4].
     */
    static ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
                    // Skips any file equal to one already added. The check scans the whole list
                    // each time.
                    if (!inFiles.contains(file))
                        inFiles.add(file);
                }
            }
        }


        return inFiles;
    }
}
