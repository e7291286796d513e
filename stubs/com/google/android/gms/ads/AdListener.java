/*
 * Stand-in for the ad library's listener (no ad network here): onAdClosed() is called when an ad
 * closes, onAdLoaded() when a load completes. Both do nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
