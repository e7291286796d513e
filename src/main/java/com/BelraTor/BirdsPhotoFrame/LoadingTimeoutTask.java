/*
 * Polls the interstitial ad every 500 ms, sharing the counter, handler and dialog with the
 * activity. A loaded ad is shown. Otherwise, after 12 polls, the dialog closes, the counter resets
 * and the main layout is shown.
 */
package com.BelraTor.BirdsPhotoFrame;

class LoadingTimeoutTask
    implements Runnable
{

    final MainActivity activity;

    LoadingTimeoutTask(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.counter++;
        if(activity.interstitialAd.isLoaded())
        {
            activity.interstitialAd.show();
            activity.progressDialog.dismiss();
            activity.handler.removeCallbacks(activity.splashRunnable);
        } else
        if(activity.counter >= 12)
        {
            activity.handler.removeCallbacks(activity.splashRunnable);
            activity.progressDialog.dismiss();
            activity.counter = 0;
            activity.setContentView(R.layout.activity_main);
            activity.initViews();
        } else
        {
            activity.handler.postDelayed(this, 500L);
        }
    }
}
