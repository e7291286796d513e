/*
 * Drives SaveActivity under Robolectric, opening it over a photo placed in BitmapHolder. It pans
 * the photo and toggles the filter strip and the sticker gallery. It applies each filter and runs
 * a convolution directly. It also chooses a frame through FramesActivity and adds stickers and
 * text to the overlay layer. The static helpers photo, openEditor and touch are also used by
 * EditorOutputTest.
 */
package com.BelraTor.BirdsPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Brick and white differ in every channel, which lets each filter map them to a pair of its
     * own.
     */
    static final int BRICK = Color.rgb(200, 100, 50);

    /** A checkerboard of white and brick pixels, so that every filter changes it. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // (x + y) % 2 alternates colours along both axes, so (10,10) is brick and (11,10)
                // is white, the two pixels sampled below.
                photo.setPixel(x, y, (x + y) % 2 == 0 ? BRICK : Color.WHITE);
            }
        }
        return photo;
    }

    static SaveActivity openEditor(Bitmap photo) {
        // The editor takes its photo from the static BitmapHolder.image, so it must be set before
        // the activity is built.
        BitmapHolder.image = photo;
        return Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event in view coordinates, dispatched straight to the view so that its
        // own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void editorShowsThePhotoUnderTheFirstFrameAndPansIt() {
        Bitmap photo = photo();
        SaveActivity editor = openEditor(photo);
        assertEquals(photo, shown(editor.photoView));
        assertEquals(R.drawable.mf1, shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, editor.buttonScroller.getVisibility());
        assertEquals(View.GONE, editor.stickerGallery.getVisibility());

        // Dragging from (10,10) to (40,30) must shift the image matrix translation by exactly
        // (30,20).
        touch(editor.photoView, MotionEvent.ACTION_DOWN, 10, 10);
        float[] before = new float[9];
        editor.photoView.getImageMatrix().getValues(before);
        touch(editor.photoView, MotionEvent.ACTION_MOVE, 40, 30);
        touch(editor.photoView, MotionEvent.ACTION_UP, 40, 30);
        float[] after = new float[9];
        editor.photoView.getImageMatrix().getValues(after);
        assertEquals(30, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01);
        assertEquals(20, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void filterStripTogglesAndEachFilterHasItsOwnEffect() {
        Bitmap photo = photo();
        SaveActivity editor = openEditor(photo);
        // The sticker gallery is made visible first to show that opening the filter strip hides
        // it.
        editor.stickerGallery.setVisibility(View.VISIBLE);
        editor.filtersButton.performClick();
        assertEquals(View.VISIBLE, editor.buttonScroller.getVisibility());
        assertEquals(View.GONE, editor.stickerGallery.getVisibility());

        int[] filters = {R.id.ef2, R.id.ef3, R.id.ef4, R.id.ef5, R.id.ef6, R.id.ef7, R.id.ef8, R.id.ef9, R.id.ef10};
        Set<String> looks = new HashSet<>();
        // A look is the pair of pixels (10,10) and (11,10); the original plus nine filters must
        // give ten distinct pairs, so no two filters act alike on brick and white.
        looks.add(photo.getPixel(10, 10) + "/" + photo.getPixel(11, 10));
        for (int filter : filters) {
            editor.findViewById(filter).performClick();
            Bitmap result = shown(editor.photoView);
            assertEquals(60, result.getWidth());
            assertEquals(40, result.getHeight());
            looks.add(result.getPixel(10, 10) + "/" + result.getPixel(11, 10));
        }
        assertEquals(10, looks.size());

        // Greyscale must give equal channels; invert must turn the white pixel at (11,10) black;
        // ef1 must bring back the very bitmap that was opened.
        editor.findViewById(R.id.ef3).performClick();
        int grey = shown(editor.photoView).getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        editor.findViewById(R.id.ef4).performClick();
        assertEquals(Color.BLACK, shown(editor.photoView).getPixel(11, 10));
        editor.findViewById(R.id.ef1).performClick();
        assertEquals(photo, shown(editor.photoView));

        // A second click on the filters button hides the strip again.
        editor.filtersButton.performClick();
        assertEquals(View.GONE, editor.buttonScroller.getVisibility());
    }

    @Test
    public void convolutionLeavesTheBorderBlankAndClampsChannels() {
        Bitmap grey = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(100, 100, 100));
        ConvolutionKernel bright = new ConvolutionKernel(3);
        // With no divisor or offset set, the centre weight 10 pushes a channel of 100 past 255,
        // which clamps to white.
        bright.setKernel(new double[][]{{0, 0, 0}, {0, 10, 0}, {0, 0, 0}});
        Bitmap result = ConvolutionKernel.applyConvolution(grey, bright);
        // A 3 by 3 kernel cannot be centred on border pixels, so (0,0) and (3,2), on the left and
        // right edges of the 4 by 4 image, stay 0, fully transparent.
        assertEquals(0, result.getPixel(0, 0));
        assertEquals(0, result.getPixel(3, 2));
        assertEquals(Color.WHITE, result.getPixel(1, 1));
        ConvolutionKernel dark = new ConvolutionKernel(3);
        dark.setKernel(new double[][]{{0, 0, 0}, {0, -1, 0}, {0, 0, 0}});
        // The weight -1 gives -100, which clamps to 0, so the interior pixel turns black.
        assertEquals(Color.BLACK, ConvolutionKernel.applyConvolution(grey, dark).getPixel(2, 2));
    }

    @Test
    public void frameGridTapSetsThatFrame() {
        SaveActivity editor = openEditor(photo());
        editor.framesButton.performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 1000 marks the frame pick; the grid's result intent is handed back to the
        // editor below.
        assertEquals(1000, open.requestCode);
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class, open.intent).setup().get();
        GridView grid = frames.findViewById(R.id.frmsgrid);
        // The grid lists 14 frames.
        assertEquals(14, grid.getCount());
        // Tapping position 4 sends back frmspos 4, which the editor shows as mf5; position 0 is
        // mf1, the frame it opens with.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 0);
        assertTrue(frames.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(frames).getResultIntent());
        assertEquals(R.drawable.mf5, shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerTapsAddDraggableStickers() {
        SaveActivity editor = openEditor(photo());
        editor.stickersButton.performClick();
        Gallery stickers = editor.stickerGallery;
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.GONE, editor.buttonScroller.getVisibility());
        // Positions 0 and 3 add two stickers; the second is placed ITEM_STEP from the first, as
        // checked at the end.
        stickers.performItemClick(null, 0, 0);
        stickers.performItemClick(null, 3, 0);
        assertEquals(View.VISIBLE, editor.sortView.getVisibility());
        assertEquals(2, editor.sortView.items.size());
        // Idling runs pending main-looper work before the touches are sent.
        shadowOf(Looper.getMainLooper()).idle();

        // The touch at (5,5) hits only the first sticker, because the second starts at (20,20);
        // moving by (100,50) takes the first from (0,0) to (100,50) while the second stays where
        // it was.
        touch(editor.sortView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(editor.sortView, MotionEvent.ACTION_MOVE, 105, 55);
        touch(editor.sortView, MotionEvent.ACTION_UP, 105, 55);
        assertEquals(100, editor.sortView.positions.get(0).x, 0.01);
        assertEquals(50, editor.sortView.positions.get(0).y, 0.01);
        assertEquals(MySortView.ITEM_STEP, editor.sortView.positions.get(1).x, 0.01);
    }

    private static void enterText(SaveActivity editor, String text) {
        editor.textButton.performClick();
        // The dialog's EditText is reached through the shadow because the listener handed it to
        // the dialog with setView.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the OK click finish before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textIsAddedAsAnItemInTheEditorsFont() {
        SaveActivity editor = openEditor(photo());
        enterText(editor, "Hello");
        assertEquals(1, editor.sortView.items.size());
        // The expected bitmap comes from the same createTextBitmap call with the listener's size
        // and colour, so sameAs shows that the PNG round trip kept every pixel.
        Bitmap expected = editor.createTextBitmap("Hello", 40f, Color.RED);
        assertTrue(editor.sortView.items.get(0).sameAs(expected));
    }

    @Test
    public void emptyTextAddsNothing() {
        SaveActivity editor = openEditor(photo());
        enterText(editor, "");
        // An empty entry adds no item, leaves the layer hidden and explains itself in a toast.
        assertEquals(0, editor.sortView.items.size());
        assertEquals(View.GONE, editor.sortView.getVisibility());
        assertEquals("Please enter a text", ShadowToast.getTextOfLatestToast());
    }
}
