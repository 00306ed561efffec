/*
 * Drives the app end to end under Robolectric. put writes fixtures into the emulated external
 * storage, and screens are reached only through taps, which tap checks and then starts by hand.
 * cards turns a laid-out list into a map keyed by label. statuses and downloads each start a fresh
 * HomePage, so every call reads the folders as they are at that moment.
 */
package com.belrenia.whatsappstatussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/** Each job as a person does it, starting from HomePage and following the activities it starts. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Must match MainActivity's statuses path, since the app reads from there.
     */
    private static final String STATUSES = "WhatsApp/Media/.Statuses";
    /**
     * The expected value of StoredActivity.SAVED_STATUSES_LOCATION, where the download button
     * copies files.
     */
    private static final String DOWNLOADS = "WhatsappStatusSaver";

    /** A file in a folder under the external storage root: a real JPEG for .jpg, else its name's bytes. */
    private File put(String folder, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                // The image is 40 by 30 pixels, so a decoded image can later be recognised by its
                // width of 40.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Not a valid video or image; only the name matters for listing and copying.
                out.write(name.getBytes());
            }
        }
        return file;
    }

    /** Taps the view and starts the activity that the tap asked its activity for, with its intent. */
    private <T extends Activity> T tap(View view, Class<T> expected) {
        view.performClick();
        // Robolectric records the intent instead of starting the activity, so this takes it and
        // checks its target class.
        Intent next = shadowOf((Activity) view.getContext()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, so onCreate has run with the recorded intent before
        // the test looks at any views.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The list's cards, laid out, by their labels; a label may show once. */
    private Map<String, View> cards(Activity activity, int list, int title) {
        RecyclerView view = activity.findViewById(list);
        // Without an explicit measure and layout the RecyclerView creates no child views; a height
        // of 5000 pixels leaves room for every card in these tests.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
        Map<String, View> cards = new TreeMap<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // put returns the previous value, so assertNull fails when two cards share a label;
            // TreeMap sorts the labels, which gives [Image, Video].
            assertNull(cards.put(((TextView) view.getChildAt(i).findViewById(title)).getText().toString(), view.getChildAt(i)));
        }
        return cards;
    }

    private Map<String, View> statuses() {
        HomePage home = Robolectric.setupActivity(HomePage.class);
        return cards(tap(home.findViewById(R.id.live_status), MainActivity.class), R.id.recyclerViewMedia, R.id.text_title);
    }

    private Map<String, View> downloads() {
        HomePage home = Robolectric.setupActivity(HomePage.class);
        return cards(tap(home.findViewById(R.id.saved), StoredActivity.class), R.id.stored_recyclerViewMedia, R.id.stored_text_title);
    }

    @Test
    public void homeAsksForMissingPermissionsAndOpensBothLists() {
        HomePage home = Robolectric.setupActivity(HomePage.class);
        // With no permission granted, HomePage asks for its whole permissions array in one
        // request.
        assertArrayEquals(home.permissions, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals("You nedd to provide permisions inorder to use this application", ShadowToast.getTextOfLatestToast());
        tap(home.findViewById(R.id.live_status), MainActivity.class);
        tap(home.findViewById(R.id.saved), StoredActivity.class);
    }

    @Test
    public void homeAsksOnlyForPermissionsNotGranted() {
        // Granting INTERNET first shows that granted permissions are left out of the request,
        // while the rest keep their order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        HomePage home = Robolectric.setupActivity(HomePage.class);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);

        // With everything granted, a new HomePage asks for nothing and shows no toast; the reset
        // clears the toast from the first launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.permissions);
        ShadowToast.reset();
        home = Robolectric.setupActivity(HomePage.class);
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveCardListsStatusesAndOpensOne() throws IOException {
        File image = put(STATUSES, "a.jpg");
        put(STATUSES, "b.mp4");
        // A .png is expected to be skipped by the listing rules.
        put(STATUSES, "c.png");
        Map<String, View> cards = statuses();
        assertEquals("[Image, Video]", cards.keySet().toString());

        // The card hands the file's absolute path to OpenImageActivity under path1.
        assertEquals(image.getAbsolutePath(), tap(cards.get("Image"), OpenImageActivity.class).getIntent().getStringExtra("path1"));
    }

    @Test
    public void savingAStatusPutsItInTheDownloads() throws IOException {
        File image = put(STATUSES, "a.jpg");
        OpenImageActivity open = tap(statuses().get("Image"), OpenImageActivity.class);
        assertEquals(View.GONE, open.findViewById(R.id.video).getVisibility());
        open.findViewById(R.id.download).performClick();

        assertEquals("Saved to Downloads", ShadowToast.getTextOfLatestToast());
        // The copy must hold the same bytes under the same name in the downloads folder, and the
        // saved list must then show it.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/a.jpg").toPath()));
        assertEquals("[Image]", downloads().keySet().toString());
    }

    @Test
    public void savingAMissingFileSaysSoAndSavesNothing() {
        // This file is never created, so the copy fails.
        Intent intent = new Intent().putExtra("path1", new File(Environment.getExternalStorageDirectory(), STATUSES + "/gone.jpg").getAbsolutePath());
        OpenImageActivity open = Robolectric.buildActivity(OpenImageActivity.class, intent).setup().get();
        open.findViewById(R.id.download).performClick();

        assertEquals("Could not save: ", ShadowToast.getTextOfLatestToast().substring(0, 16));
        assertFalse(new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/gone.jpg").exists());
    }

    @Test
    public void downloadsListSavedFilesAndOpenOne() throws IOException {
        File video = put(DOWNLOADS, "b.mp4");
        put(DOWNLOADS, "a.jpg");
        // A .txt is expected to be left out of the list.
        put(DOWNLOADS, "c.txt");
        Map<String, View> cards = downloads();
        assertEquals("[Image, Video]", cards.keySet().toString());
        // A saved card opens OpenVideoActivity, not OpenImageActivity.
        assertEquals(video.getAbsolutePath(), tap(cards.get("Video"), OpenVideoActivity.class).getIntent().getStringExtra("path1"));
    }

    @Test
    public void openingADownloadPlaysAVideoOrShowsAnImage() throws IOException {
        File video = put(DOWNLOADS, "b.mp4");
        put(DOWNLOADS, "a.jpg");
        Map<String, View> cards = downloads();

        OpenVideoActivity open = tap(cards.get("Video"), OpenVideoActivity.class);
        // The video card's path reaches the VideoView unchanged.
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) open.findViewById(R.id.video)).getVideoPath());
        assertEquals(View.GONE, open.findViewById(R.id.download).getVisibility());

        open = tap(cards.get("Image"), OpenVideoActivity.class);
        // A width of 40 proves the JPEG from put was decoded, not just that some drawable was set.
        assertEquals(40, ((BitmapDrawable) ((ImageView) open.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, open.findViewById(R.id.video).getVisibility());
    }
}
