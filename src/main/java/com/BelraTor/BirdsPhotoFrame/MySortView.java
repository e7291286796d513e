package com.BelraTor.BirdsPhotoFrame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the stickers and texts over the photo. A finger on an item drags it; a touch that hits no
 * item is left to the photo below.
 */
public class MySortView extends View {
    /** Each new item starts this far below and right of the one before, so none hides another. */
    static final float ITEM_STEP = 20f;

    /**
     * items and positions run in parallel. Index i in one belongs with index i in the other, and
     * both are added to and cleared together.
     */
    final List<Bitmap> items = new ArrayList<>();
    final List<PointF> positions = new ArrayList<>();
    /**
     * Index of the item under the finger, or -1 while no drag is going on.
     */
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public MySortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the image that the caller has just saved as PhotoCollage/Text/text.png.
     */
    public void update(SaveActivity activity) {
        // Reads whatever the caller last saved under this fixed name.
        File file = new File(Environment.getExternalStorageDirectory(), "PhotoCollage/Text/text.png");
        Bitmap item = BitmapFactory.decodeFile(file.getAbsolutePath());
        // A missing or unreadable file adds nothing.
        if (item == null) {
            return;
        }
        // For example, selectedSticker 3 places the item at (40, 40).
        float offset = ITEM_STEP * (activity.selectedSticker - 1);
        items.add(item);
        positions.add(new PointF(offset, offset));
        invalidate();
    }

    public void release() {
        for (Bitmap item : items) {
            // The bitmaps are recycled, and both lists are emptied together so they stay in step.
            item.recycle();
        }
        items.clear();
        positions.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            canvas.drawBitmap(items.get(i), positions.get(i).x, positions.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = itemAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    positions.get(dragged).offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                break;
        }
        // These are updated on every event, so each MOVE shifts the item by the step since the
        // previous event.
        lastX = x;
        lastY = y;
        // Returning false when no item was hit lets the touch reach the photo below. Returning
        // true keeps the rest of the gesture here.
        return dragged >= 0;
    }

    /** The topmost item under the point, or -1. */
    private int itemAt(float x, float y) {
        // The search runs from the end because later items are drawn on top.
        for (int i = items.size() - 1; i >= 0; i--) {
            PointF position = positions.get(i);
            Bitmap item = items.get(i);
            // The right and bottom edges are exclusive.
            if (x >= position.x && x < position.x + item.getWidth()
                    && y >= position.y && y < position.y + item.getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
