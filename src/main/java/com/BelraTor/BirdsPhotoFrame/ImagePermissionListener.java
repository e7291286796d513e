/*
 * Acts on the outcome of a multi-permission request that was made for one image source. Any denial
 * replaces a permission dialog that is showing with a fresh one from the activity. When every
 * permission is granted, the source string chooses between the stored-image picker and the camera.
 * Each of these is launched for a result that the activity handles.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class ImagePermissionListener
    implements MultiplePermissionsListener
{

    final MainActivity activity;
    final String source;

    ImagePermissionListener(MainActivity activity, String source)
    {
        this.activity = activity;
        this.source = source;
    }

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissiontoken)
    {
        // Continues the request without showing an explanation first.
        permissiontoken.continuePermissionRequest();
    }

    public void onPermissionsChecked(MultiplePermissionsReport multiplepermissionsreport)
    {
        if(multiplepermissionsreport.getDeniedPermissionResponses().size() != 0)
        {
            if(activity.permissionDialog != null && activity.permissionDialog.isShowing())
                activity.permissionDialog.dismiss();
            activity.showPermissionDialog();
        }
        if(multiplepermissionsreport.areAllPermissionsGranted())
        {
            if(source.equalsIgnoreCase("gallery"))
            {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 0);
            } else
            {
                // Any source other than "gallery" takes the camera path. The capture app writes
                // into the activity's photoFile through a content URI from the FileProvider with
                // this authority, and the result comes back under request code 1888.
                Uri uri = FileProvider.getUriForFile(activity, "com.BelraTor.BirdsPhotoFrame", activity.photoFile);
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(captureIntent, 1888);
            }
        }
        multiplepermissionsreport.isAnyPermissionPermanentlyDenied();
    }

}
