// Stand-in for Facebook Audience Network's InterstitialAd: with no ad server here a request
// never fills, so isAdLoaded() stays false, show() has nothing to show and the listener is never
// called. See README.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    @Override
    public void destroy() {
    }
}
