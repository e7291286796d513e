package com.BelraTor.BirdsPhotoFrame;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a new photo from the gallery; the result comes back with request code 7.
 */
class GalleryButtonListener implements View.OnClickListener {
    final SaveActivity activity;

    GalleryButtonListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result arrives in SaveActivity.onActivityResult under request code 7, so both places
        // must use the same number.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
    }
}
