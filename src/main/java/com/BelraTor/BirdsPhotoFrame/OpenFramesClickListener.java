/*
 * Hides SaveActivity's sticker gallery and button scroller if they are shown, then opens
 * FramesActivity for a result under request code 1000.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.Intent;
import android.view.View;

class OpenFramesClickListener implements View.OnClickListener {
    final SaveActivity activity;

    OpenFramesClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.stickerGallery.getVisibility() == View.VISIBLE)
            activity.stickerGallery.setVisibility(View.GONE);
        if (activity.buttonScroller.getVisibility() == View.VISIBLE)
            activity.buttonScroller.setVisibility(View.GONE);
        Intent myIntent = new Intent(activity, FramesActivity.class);
        activity.startActivityForResult(myIntent, 1000);
    }
}
