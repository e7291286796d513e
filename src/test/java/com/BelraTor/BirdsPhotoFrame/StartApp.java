package com.BelraTor.BirdsPhotoFrame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (not a test of the suite): starts the launcher
 * activity that the manifest names, lets the splash delay and the menu's interstitial pass, and
 * writes target/screens/1-splash.png and 2-menu.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = TestScreens.startLauncher();
        screenshot(splash, "1-splash");
        // The splash starts the menu only after its delay has run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY));
        // Robolectric records the started intent without opening it, so the menu is built from
        // that intent here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the menu's posted work, such as the stub ad loads, finish before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.findViewById(R.id.camerabtn).hasOnClickListeners());
        screenshot(menu, "2-menu");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        // Pending layout and posted loads are flushed, so the picture shows their results.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of zero makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File screens = new File("target/screens");
        // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
        // below throws.
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(screens, name + ".png").getAbsolutePath());
    }
}
