/*
 * Click handler that passes the "camera" source to the main activity's pickImage.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.view.View;

class MainCameraListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    MainCameraListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.pickImage("camera");
    }
}
