package com.BelraTor.BirdsPhotoFrame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped frame's position as "frmspos" to the editor and closes the grid.
 */
class FrameGridClickListener implements AdapterView.OnItemClickListener {
    final FramesActivity activity;

    FrameGridClickListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the grid index of the tapped frame. It goes back with RESULT_OK to the
        // screen that started this one.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("frmspos", position));
        activity.finish();
    }
}
