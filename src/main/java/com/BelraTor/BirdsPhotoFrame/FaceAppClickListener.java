package com.BelraTor.BirdsPhotoFrame;

/**
 * Opens the face apps' store link.
 */
class FaceAppClickListener extends PhotoAppClickListener {
    FaceAppClickListener(MainActivity activity) {
        // Behaves like PhotoAppClickListener, with only the link changed.
        super(activity, R.string.faceapp_link);
    }
}
