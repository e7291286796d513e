/*
 * Handles a sticker tap in SaveActivity: shows the sort view and draws the chosen drawable into a
 * new ARGB_8888 bitmap. It saves that bitmap as a PNG under PhotoCollage/Text, then advances the
 * sticker counter and refreshes the sort view.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final SaveActivity activity;

    StickerItemClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sortView.setVisibility(View.VISIBLE);
        // pendingIndex is one past the current count and labels gets pendingIndex + 1 slots; for
        // example, selectedSticker 2 gives pendingIndex 3 and a new 4-slot array that replaces any
        // earlier labels.
        activity.pendingIndex = activity.selectedSticker + 1;
        activity.labels = new String[activity.pendingIndex + 1];
        Bitmap image = SaveActivity.drawableToBitmap(activity.getApplicationContext()
                .getResources()
                .getDrawable(activity.stickerImages[position]));
        // The copy matches the source size; drawing onto a cleared transparent canvas keeps alpha
        // in the saved PNG.
        Bitmap copy = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copy);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(image, 0, 0, null);
        SaveActivity.saveBitmapAsPng(copy, "PhotoCollage/Text", "text");
        activity.selectedSticker++;
        activity.sortView.update(activity);
    }
}
