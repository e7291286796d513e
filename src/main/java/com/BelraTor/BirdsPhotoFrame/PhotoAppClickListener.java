/*
 * Opens a store link with ACTION_VIEW; the link text comes from the string resource chosen at
 * construction, photoapp_link unless a subclass passes another id.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store link kept in strings.xml under linkId.
 */
class PhotoAppClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int linkId;

    PhotoAppClickListener(MainActivity activity) {
        this(activity, R.string.photoapp_link);
    }

    PhotoAppClickListener(MainActivity activity, int linkId) {
        this.activity = activity;
        this.linkId = linkId;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(linkId))));
    }
}
