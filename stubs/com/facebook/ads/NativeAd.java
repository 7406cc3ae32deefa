// Stand-in for Facebook Audience Network's NativeAd: with no ad server here loadAd() never
// fills and reports an AdError to its listener, so onAdLoaded and the getters are never reached.
// See README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    /** The ad's icon or cover image; this stand-in never has one. */
    public static class Image {
    }

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The error reaches the listener synchronously, before loadAd returns, while the library's
        // NativeAd answers later on its own.
        if (listener != null) {
            listener.onError(this, new AdError("No fill: no ad server for " + placementId));
        }
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
