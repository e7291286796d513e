/*
 * Starts MainActivity and finishes the splash screen, so Back does not return to it.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.Intent;

class SplashDelayTask implements Runnable {
    final SplashScreen screen;

    SplashDelayTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Intent intent = new Intent(screen, MainActivity.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
