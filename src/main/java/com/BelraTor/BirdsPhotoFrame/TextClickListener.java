/*
 * Prompts for a text in a dialog and, on OK, renders it as a red bitmap of size 40 that is added
 * to the editor's sticker layer. The bitmap does not go to MySortView directly: it is written as a
 * PNG file that MySortView.update then reads back.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for a text and adds it over the photo as a draggable item, drawn in the editor's font.
 */
class TextClickListener implements View.OnClickListener {
    final SaveActivity activity;

    TextClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Add Text")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addText(input.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    void addText(String text) {
        // An empty entry only shows a toast, so the sticker layer stays hidden and gains no item.
        if (text.length() == 0) {
            Toast.makeText(activity, "Please enter a text", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap textBitmap = activity.createTextBitmap(text, 40f, Color.RED);
        activity.sortView.setVisibility(View.VISIBLE);
        // sortView.update decodes this same PNG file, so the save must come before the update call
        // below.
        SaveActivity.saveBitmapAsPng(textBitmap, "PhotoCollage/Text", "text");
        // update places the new item at ITEM_STEP times (selectedSticker - 1), so the count is
        // raised first; the first text then lands at offset 0, the next at 20.
        activity.selectedSticker++;
        activity.sortView.update(activity);
    }
}
