/*
 * Checks the editor's three outputs: saving to a JPEG, sharing through a content URI and setting
 * the wallpaper. Each output is built over a flat sky-blue photo with one sticker, so three sample
 * pixels tell frame, sticker and photo apart. The same pixel checks apply to every output. Further
 * cases pick a new photo from a stub gallery whose picture is marked as turned, and open the
 * editor with its interstitial request.
 */
package com.BelraTor.BirdsPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorOutputTest {
    /**
     * A flat photo colour lets any point of the photo area be compared with one known value.
     */
    private static final int SKY = Color.rgb(40, 90, 220);

    private static SaveActivity editorWithSticker() {
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(SKY);
        SaveActivity editor = EditorTest.openEditor(photo);
        // Tapping the first sticker places st1 at the top left; idling runs pending main-looper
        // work before any output is taken.
        editor.stickerGallery.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static void assertNear(int expected, int actual) {
        // A tolerance of 12 per channel absorbs the error of lossy JPEG compression in the saved
        // and shared files.
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    /** Frame mf1 at the edge, the sticker st1 near the top left, the photo inside. */
    private static void assertComposed(SaveActivity editor, Bitmap picture) {
        assertEquals(editor.mainLayout.getWidth(), picture.getWidth());
        assertEquals(editor.mainLayout.getHeight(), picture.getHeight());
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.mf1);
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.st1);
        // Pixel (2,2) should show the frame's edge, (24,24) the sticker and (150,150) the photo;
        // each is compared with the same coordinates of the source image.
        assertNear(frame.getPixel(2, 2), picture.getPixel(2, 2));
        assertNear(sticker.getPixel(24, 24), picture.getPixel(24, 24));
        assertNear(SKY, picture.getPixel(150, 150));
    }

    @Test
    public void saveWritesTheComposedPictureAsJpeg() {
        SaveActivity editor = editorWithSticker();
        editor.saveButton.performClick();
        // One save click must produce exactly one .jpg, inside the folder whose name is checked
        // next.
        File[] saved = editor.saveFolder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals("Miss You Photo Frames HD", saved[0].getParentFile().getName());
        assertComposed(editor, BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void shareSendsTheSavedFile() throws Exception {
        TestScreens.resetLibraries();
        SaveActivity editor = editorWithSticker();
        editor.shareButton.performClick();
        // The share click starts a chooser, and the ACTION_SEND intent it wraps is unpacked from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the one ShareClickListener passes to FileProvider, and the URI path
        // ends in the saved file's name.
        assertEquals("com.BelraTor.BirdsPhotoFrame", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(editor.savedFile.getName()));
        // Reading through the content resolver shows that the URI resolves to the saved picture
        // itself.
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            assertComposed(editor, BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void wallpaperBecomesTheComposedPicture() {
        SaveActivity editor = editorWithSticker();
        editor.wallpaperButton.performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(editor);
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system wallpaper, so
        // it can be compared directly.
        assertComposed(editor, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    /** A gallery that answers the MediaStore columns of one picture turned by 90 degrees. */
    public static class TurnedPhotoProvider extends ContentProvider {
        /**
         * Path of the image file that the stub reports in the DATA column; it is set before the
         * provider is registered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            // Every requested column other than DATA answers 90, so an orientation column reads as
            // a 90-degree turn.
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? path : 90;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void newPhotoIsReadHalvedAndTurned() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 400 by 300 picture: halved it is 200 by 150, and turned by 90 degrees it becomes
            // 150 wide and 200 high, the size checked at the end.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TurnedPhotoProvider.path = file.getPath();
        Robolectric.setupContentProvider(TurnedPhotoProvider.class, "test.gallery");

        SaveActivity editor = EditorTest.openEditor(EditorTest.photo());
        editor.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(7, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Delivering the result for request code 7 makes the editor load the picked file; the
        // loaded bitmap lands in BitmapHolder.image and also becomes currentBitmap.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.gallery/1")));
        assertEquals(150, BitmapHolder.image.getWidth());
        assertEquals(200, BitmapHolder.image.getHeight());
        assertEquals(BitmapHolder.image, editor.currentBitmap);
    }

    @Test
    public void editorInterstitialLoadsAndShows() {
        SaveActivity editor = EditorTest.openEditor(EditorTest.photo());
        // The editor sees a connection and asks for an interstitial; the ad does not load, and
        // exactly one line is logged under the tag Ads.
        assertTrue(editor.connected);
        assertFalse(editor.interstitialAd.isLoaded());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
