/*
 * Static slot that MainActivity fills with the chosen photo before starting SaveActivity.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.graphics.Bitmap;

public class BitmapHolder {

    public static Bitmap image = null;
}
