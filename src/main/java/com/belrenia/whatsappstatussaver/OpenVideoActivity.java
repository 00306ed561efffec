/*
 * Reuses the whole viewer set-up of OpenImageActivity and only hides its button.
 */
package com.belrenia.whatsappstatussaver;

import android.os.Bundle;
import android.view.View;

/**
 * Shows or plays a saved download as OpenImageActivity does, without the download button, since
 * the file is saved already.
 */
public class OpenVideoActivity extends OpenImageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which is where download is assigned.
        download.setVisibility(View.GONE);
    }
}
