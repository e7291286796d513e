package com.BelraTor.BirdsPhotoFrame;

/**
 * Shows the sticker gallery, hiding the filter strip, or hides the gallery when it is showing.
 */
class StickerButtonListener extends FilterClickListener {
    StickerButtonListener(SaveActivity activity) {
        // The same toggle as FilterClickListener, with the two panels swapped.
        super(activity.stickerGallery, activity.buttonScroller);
    }
}
