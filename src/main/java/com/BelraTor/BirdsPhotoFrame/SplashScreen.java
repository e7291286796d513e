package com.BelraTor.BirdsPhotoFrame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the splash layout, then SplashDelayTask opens the main menu.
 */
public class SplashScreen extends Activity {
    /**
     * In milliseconds; the test idles the main looper for exactly this long.
     */
    static final long SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The Handler is bound to the main looper, so the task runs there once the delay has
        // passed.
        new Handler().postDelayed(new SplashDelayTask(this), SPLASH_DELAY);
    }
}
