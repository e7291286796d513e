package com.BelraTor.BirdsPhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.content.FileProvider;

import com.karumi.dexter.Dexter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Starts the activity that the manifest names as the launcher, as a device's home screen would.
 */
final class TestScreens {
    private TestScreens() {
    }

    static Activity startLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity, and then the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        // Throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(info.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Dexter's instance and FileProvider's roots are static and would outlive a test, whose
     * external storage folder is new each time.
     */
    static void resetLibraries() throws ReflectiveOperationException {
        // The field is looked up by name in the library; if it is renamed there, this throws
        // NoSuchFieldException.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Cleared so that each test's new external storage folder is read again.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
