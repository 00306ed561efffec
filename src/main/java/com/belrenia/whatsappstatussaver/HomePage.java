/*
 * Acts as the launch screen. On creation it asks for any listed permissions not yet granted,
 * starts the mobile ads SDK, and sets up two cards: one opens MainActivity and the other opens
 * StoredActivity. The permission request is sent before the cards are wired, but it does not block
 * them, so both cards work while the system dialog is still open. The user's answer arrives later
 * in onRequestPermissionsResult under the request code that checkPermissions passed.
 */
package com.belrenia.whatsappstatussaver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends AppCompatActivity {


    /**
     * These are the permissions checked on start. checkPermissions requests only the ones not yet
     * granted, keeping this order.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,



    };

    // card view layout id's
    CardView live,saved;


    private int PERMISSIONS_MULTIPLE_REQUEST = 101;

    /*Multiple permission request code*/
    private static final int MULTIPLE_PERMISSIONS = 202;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);


        // The toast shows only when at least one permission was missing. By this point
        // checkPermissions has already sent the request, so the message appears alongside the
        // system dialog.
        if (!checkPermissions()) {
            Toast.makeText(this, "You nedd to provide permisions inorder to use this application", Toast.LENGTH_SHORT).show();
        }
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // The listener body is empty, so nothing on this screen waits for ad initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        /* card view layout id's */
        live = findViewById(R.id.live_status);
        saved = findViewById(R.id.saved);

        // Each card starts its screen with a plain intent that carries no extras.
        live.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(HomePage.this, MainActivity.class);
                startActivity(i);


            }
        });
        saved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(HomePage.this, StoredActivity.class);
                startActivity(i);

            }
        });
    }


    /**
     * Builds a list of every permission in the array that is not granted. If the list is
     * non-empty, it requests those permissions and returns false; it returns true only when the
     * list stays empty. For example, with read granted but write not, the list holds just write,
     * one request is sent, and false comes back.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), p);

            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only grantResults[0] is checked, which is the result for the first permission in the
            // array the system hands back.
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    String permissionsDenied = "";
                    for (String per : permissions) {
                        permissionsDenied += "\n" + per;
                    }

                }
                return;
            }
        }
    }

}
