/*
 * Receives errors raised while a permission request is being made; onError does nothing, so these
 * errors go unreported.
 */
package com.BelraTor.BirdsPhotoFrame;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

class PermissionErrorListener
    implements PermissionRequestErrorListener
{

    final MainActivity activity;

    PermissionErrorListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onError(DexterError dexterError)
    {
    }
}
