package com.BelraTor.BirdsPhotoFrame;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's own getBitmap ignores the uri and answers a blank bitmap; this one reads the uri's
 * picture, as the platform does.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed once decoding ends, even when decoding throws.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
