package com.BelraTor.BirdsPhotoFrame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/**
 * Tells whether the device is online and whether ads are to be shown.
 */
public class ConnectionChecker {
    /** Key of the stored setting that turns ads off when set false. */
    public static final String ADS_ENABLED = "ads_enabled";

    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return info != null && info.isConnected();
    }

    public boolean isAdsEnabled() {
        // Ads stay on unless the setting has been stored as false; a missing key reads as true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ADS_ENABLED, true);
    }
}
