// Stand-in for Google Mobile Ads' InterstitialAd: with no ad server here a request never fills,
// so isLoaded() stays false, show() has nothing to show and the listener is never called.
// See README.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
