package com.BelraTor.BirdsPhotoFrame;

import android.view.View;

/**
 * Shows the filter strip, hiding the sticker gallery, or hides the strip when it is showing.
 */
class FilterClickListener implements View.OnClickListener {
    final View panel;
    final View otherPanel;

    FilterClickListener(SaveActivity activity) {
        // The filter strip is the panel and the sticker gallery the other; StickerButtonListener
        // passes them the other way round.
        this(activity.buttonScroller, activity.stickerGallery);
    }

    FilterClickListener(View panel, View otherPanel) {
        this.panel = panel;
        this.otherPanel = otherPanel;
    }

    @Override
    public void onClick(View v) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
        } else {
            // The other panel is hidden first, so at most one of the two shows.
            otherPanel.setVisibility(View.GONE);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
