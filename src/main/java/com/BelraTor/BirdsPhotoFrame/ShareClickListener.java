/*
 * Saves the composed picture, exposes the saved file through a FileProvider content URI, and sends
 * that URI in a share chooser.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

/**
 * Saves the composed picture, then offers that file to other apps.
 */
class ShareClickListener implements View.OnClickListener {
    final SaveActivity activity;

    ShareClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs first because savedFile, from which the URI below is built, names the file this
        // save writes.
        activity.saveCurrentView();
        Uri uri = FileProvider.getUriForFile(activity, "com.BelraTor.BirdsPhotoFrame", activity.savedFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives whichever app receives the intent read access to this one content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
