// Stand-in for Google Mobile Ads' AdListener. See README.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdClosed here; the library's AdListener has more callbacks, such as onAdLoaded.
     */
    public void onAdClosed() {
    }
}
