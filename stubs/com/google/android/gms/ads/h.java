/*
 * Stand-in for the ad library's full-screen ad under its short names: a(String) sets the unit id,
 * a(c_2) loads, a(AdListener) sets the listener, a() tells whether it has loaded, b() shows it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h extends InterstitialAd {
    public h(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(c_2 request) {
        loadAd(request);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public boolean a() {
        return isLoaded();
    }

    public void b() {
        show();
    }
}
