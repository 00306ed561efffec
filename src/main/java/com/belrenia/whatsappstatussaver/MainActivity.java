/*
 * Builds the screen once in onCreate: the statuses folder is resolved against external storage,
 * filtered by StoredActivity.getListFiles, and the result goes with this activity to
 * RecyclerViewMediaAdapter.
 */
package com.belrenia.whatsappstatussaver;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Lists the live status files, kept by the same name rules as StoredActivity, one card each.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Relative to the external storage root; JobsTest writes its fixtures to the same path, so
     * both must change together.
     */
    private static final String WHATSAPP_STATUSES_LOCATION = "WhatsApp/Media/.Statuses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView mRecyclerViewMediaList = findViewById(R.id.recyclerViewMedia);
        mRecyclerViewMediaList.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMediaList.setAdapter(new RecyclerViewMediaAdapter(StoredActivity.getListFiles(new File(Environment.getExternalStorageDirectory(), WHATSAPP_STATUSES_LOCATION)), MainActivity.this));
    }
}
