/*
 * Application subclass that stores the application context in a static field at startup, starts
 * OneSignal push handling, and keeps one AdMob and one Facebook interstitial for screens to load
 * and then show. Each show method checks whether its ad has finished loading and shows a short
 * Loading toast otherwise.
 */
package com.ZalriTix.Constant;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.ZalriTix.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.OneSignal;

public class MyApp extends Application {
    public static Context context;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd fInterstitialAd;
    public int adcounterGlobal = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Constants.myApp casts this static context to MyApp, so it must be assigned before that
        // class is loaded.
        context = getApplicationContext();
        OneSignal.startInit(this)
                .init();
    }


    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }


    public void floadInterAd() {


        fInterstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen_facebook));
        fInterstitialAd.loadAd();
    }

    public void showInterstitial() {
        // Only valid after loadInterAd has assigned mInterstitialAd; likewise fshowInterstitial
        // needs floadInterAd first.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(context, "Loading", Toast.LENGTH_SHORT).show();
        }
    }


    public void fshowInterstitial() {

        if (fInterstitialAd.isAdLoaded()) {
            fInterstitialAd.show();
        } else {
            Toast.makeText(context, "Loading", Toast.LENGTH_SHORT).show();
        }
    }
}
