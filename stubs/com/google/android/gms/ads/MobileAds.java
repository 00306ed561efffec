// Stand-in for the Google Mobile Ads SDK, an ad service not served here: it loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Does nothing here, whereas the SDK initializes itself from this call.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    /** Calls the listener back at once, as there is nothing to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
