/*
 * Dialog button handler that cancels the dialog first and then has the main activity open the app
 * settings.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.DialogInterface;

class OpenSettingsListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    OpenSettingsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        activity.openAppSettings();
    }
}
