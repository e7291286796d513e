package com.BelraTor.BirdsPhotoFrame;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the editor's interstitial as soon as it has loaded.
 */
class AdLoadListener extends AdListener {
    final SaveActivity activity;

    AdLoadListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // show is called only after isLoaded confirms the ad is ready.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
