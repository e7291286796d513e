package com.BelraTor.BirdsPhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

/**
 * Starts the activity that the manifest names as the launcher, as a device's home screen would.
 */
final class TestScreens {
    private TestScreens() {
    }

    static Activity startLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        Class<? extends Activity> launcher = Class.forName(info.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }
}
