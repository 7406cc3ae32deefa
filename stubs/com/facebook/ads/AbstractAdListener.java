// Stand-in for Facebook Audience Network's AbstractAdListener. See README.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }
}
