/*
 * Starts the app's first screens under Robolectric. The splash hands over to the main menu once
 * its delay has passed. The menu waits behind a dialog while the interstitial is tried, unless ads
 * are switched off in the default preferences. A pinned resource id is checked to resolve to the
 * expected Play services message.
 */
package com.BelraTor.BirdsPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import app.feature.info.ResourceIds;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashOpensTheMenuAndFinishes() throws Exception {
        Activity splash = TestScreens.startLauncher();
        assertFalse(splash.isFinishing());
        // Advancing the main looper by exactly SPLASH_DELAY runs the posted task, which opens
        // MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuComesUpThroughTheInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While the interstitial is pending, a dialog covers the screen and the menu's buttons are
        // not yet in the layout.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.findViewById(R.id.camerabtn));
        // After 500 ms the ad has still not loaded, yet the dialog is gone and the menu is in
        // place, with an AdView as the banner frame's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.interstitialAd.isLoaded());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.camerabtn).hasOnClickListeners());
        FrameLayout banner = activity.findViewById(R.id.frmbanner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void menuComesUpAtOnceWithAdsOff() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(ConnectionChecker.ADS_ENABLED, false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With ads off, no interstitial is created, the menu is wired at once and the banner frame
        // stays empty.
        assertNull(activity.interstitialAd);
        assertTrue(activity.findViewById(R.id.camerabtn).hasOnClickListeners());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.frmbanner)).getChildCount());
    }

    @Test
    public void pinnedResourceIdNamesTheString() {
        String text = RuntimeEnvironment.getApplication()
                .getString(ResourceIds.common_google_play_services_unknown_issue);
        assertTrue(text.contains("Please try again"));
    }
}
