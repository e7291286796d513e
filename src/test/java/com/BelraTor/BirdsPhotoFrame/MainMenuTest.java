/*
 * Drives the main menu activity under Robolectric, with ShadowMediaImages decoding content uris,
 * and checks what each button leads to. Camera capture and gallery pick must both hand a decoded
 * 40x30 picture to the editor. A refused permission must offer the app's settings, the other-app
 * buttons must open store links, and the menu must stay usable when an interstitial never loads.
 * openMenu runs before each test to clear static library state and switch ads off before the
 * activity is built.
 */
package com.BelraTor.BirdsPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;

import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaImages.class)
public class MainMenuTest {
    /**
     * All three are granted in the capture and pick tests, and answered in the same order in the
     * refusal test, whose denied array must also hold three results.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt by openMenu before every test.
     */
    private MainActivity menu;

    @Before
    public void openMenu() throws Exception {
        // Must come before buildActivity, or Dexter's instance and FileProvider's cached roots
        // from an earlier test would still point at that test's storage folder.
        TestScreens.resetLibraries();
        // menuWorksWhenTheInterstitialNeverLoads clears these preferences so that its activity is
        // built without this flag.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(ConnectionChecker.ADS_ENABLED, false).commit();
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A single colour fills the picture, so the centre pixel (20,15) read by assertEditorShows
     * gives back that colour, and width 40 shows the bitmap reached the editor unscaled.
     */
    private static Bitmap picture(int color) {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    private void assertEditorShows(int color) {
        // getNextStartedActivity removes the intent it returns, so this helper is called once per
        // delivered result.
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(40, BitmapHolder.image.getWidth());
        assertEquals(color, BitmapHolder.image.getPixel(20, 15));
    }

    @Test
    public void cameraCaptureOpensTheEditor() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        menu.findViewById(R.id.camerabtn).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(1888, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.BelraTor.BirdsPhotoFrame/external/myDir/myPicName.jpg", output.toString());
        // The test writes the PNG into menu.photoFile itself and delivers RESULT_OK with a null
        // data intent, so the picture can reach the editor only from that file.
        try (FileOutputStream out = new FileOutputStream(menu.photoFile)) {
            picture(Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(menu).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEditorShows(Color.MAGENTA);
    }

    @Test
    public void galleryPickOpensTheEditor() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        menu.findViewById(R.id.galbtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(0, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri image = Uri.parse("content://media/external/images/media/5");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture(Color.CYAN).compress(Bitmap.CompressFormat.PNG, 100, png);
        // ShadowMediaImages.getBitmap opens this uri through the resolver, so registering the
        // stream here is what lets the activity decode the cyan picture.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEditorShows(Color.CYAN);
    }

    @Test
    public void refusedPermissionOffersTheAppSettings() {
        // No permissions are granted, so the click ends in Dexter starting its own activity from
        // the application context; that is why the intent is read from the application's shadow.
        menu.findViewById(R.id.camerabtn).performClick();
        Intent dexter = shadowOf(app).getNextStartedActivity();
        DexterActivity request = Robolectric.buildActivity(DexterActivity.class, dexter).create().get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // All three permissions come back denied, which is expected to raise the "Need
        // Permissions" dialog checked next.
        request.onRequestPermissionsResult(42, PERMISSIONS, denied);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismissal and the settings launch, both posted by the
        // click, run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.BelraTor.BirdsPhotoFrame", settings.intent.getDataString());
    }

    @Test
    public void otherAppButtonsOpenTheirStoreLinks() {
        menu.findViewById(R.id.photoapp).performClick();
        // Each intent is read straight after its click, because the shadow hands back started
        // activities in the order they were started.
        Intent photo = shadowOf(menu).getNextStartedActivity();
        menu.findViewById(R.id.faceapp).performClick();
        Intent face = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, photo.getAction());
        assertEquals(menu.getString(R.string.photoapp_link), photo.getDataString());
        assertEquals(menu.getString(R.string.faceapp_link), face.getDataString());
    }

    @Test
    public void menuWorksWhenTheInterstitialNeverLoads() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        MainActivity waiting = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh InterstitialAd on which loadAd is never called posts no load, so onAdLoaded
        // never arrives.
        waiting.interstitialAd = new InterstitialAd(waiting);
        // Advancing the main looper by seven seconds runs every task the activity posted with a
        // delay up to then, so the progress dialog is expected to be gone and the buttons wired
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(waiting.progressDialog.isShowing());
        assertTrue(waiting.findViewById(R.id.camerabtn).hasOnClickListeners());
    }
}
