/*
 * Copies the editor's main layout, which holds the photo, frame and overlays, into a bitmap, makes
 * it the system wallpaper and reports the outcome in a toast.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * Sets the composed picture (photo, frame, stickers, text) as the wallpaper.
 */
class WallClickListener implements View.OnClickListener {
    final SaveActivity activity;

    WallClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainLayout.setDrawingCacheEnabled(true);
        // The cached image is copied before caching is switched off, because disabling the drawing
        // cache releases the cached bitmap.
        Bitmap picture = Bitmap.createBitmap(activity.mainLayout.getDrawingCache());
        activity.mainLayout.setDrawingCacheEnabled(false);
        try {
            WallpaperManager.getInstance(activity).setBitmap(picture);
            Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
}
