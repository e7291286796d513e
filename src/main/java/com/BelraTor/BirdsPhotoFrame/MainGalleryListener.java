/*
 * Click handler that passes the "gallery" source to the main activity's pickImage.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.view.View;

class MainGalleryListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    MainGalleryListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.pickImage("gallery");
    }
}
