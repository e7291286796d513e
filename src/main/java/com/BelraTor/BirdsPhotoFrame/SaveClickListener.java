/*
 * Hands saving of the composed picture to the editor's saveCurrentView when its button is clicked.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final SaveActivity activity;

    SaveClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCurrentView();
    }
}
