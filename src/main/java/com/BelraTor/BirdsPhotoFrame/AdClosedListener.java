/*
 * Puts the main layout back on the main activity once the interstitial ad closes, then has the
 * activity set up that layout's views.
 */
package com.BelraTor.BirdsPhotoFrame;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener
{
    final MainActivity activity;

    AdClosedListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        activity.setContentView(R.layout.activity_main);
        activity.initViews();
    }
}
