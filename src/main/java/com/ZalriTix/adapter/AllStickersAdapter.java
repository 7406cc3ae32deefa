/*
 * Shows a category's stickers as item views, each an image loaded through Glide from an Integer in
 * emojiArray. Tapping one records its position. Then showAdd may show an interstitial, and
 * afterwards callnextActivity stores that sticker's value in Constants.STICKER_ID. It also raises
 * CHECKSTICKERSTATUS, resets StickerDesignActivity.selectedPos to 0 and finishes the hosting
 * activity.
 */
package com.ZalriTix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ZalriTix.Constant.Constants;
import com.ZalriTix.R;
import com.ZalriTix.activity.StickerDesignActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;

import java.util.List;

/**
 * Adapter that shows all the stickers of a category.
 */
public class AllStickersAdapter extends BaseAdapter {

    Context context;
    List<Integer> emojiArray;
    /**
     * Keeps the tapped position across the possibly delayed ad callback, so callnextActivity picks
     * the sticker that was tapped.
     */
    int positioSticker;

    public AllStickersAdapter(Context context, List<Integer> emojiArray) {
        this.context = context;
        this.emojiArray = emojiArray;
    }

    @Override
    public int getCount() {
        return emojiArray.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.all_sticker_design, parent, false);

        ImageView allStickeImage = (ImageView) view.findViewById(R.id.allStickeImage);

        // Glide takes the Integer as a drawable resource id. The same loading_image drawable
        // serves as placeholder and error image, and a half-size thumbnail is shown first.
        Glide.with(context)
                .load(emojiArray.get(position))
                .placeholder(R.drawable.loading_image)
                .error(R.drawable.loading_image)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(allStickeImage);

        allStickeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                positioSticker=position;
                showAdd();

            }
        });

        return view;
    }
    private void showAdd() {

        // Shares adcounterGlobal with the text editor's showAdd, so the alternation between the
        // two ad networks carries across both screens. If the editor left the count at 5, this tap
        // makes it 6 and tries the gms interstitial.
        Constants.myApp.adcounterGlobal++;
        if (Constants.myApp.adcounterGlobal % 2 == 0) {
            if (Constants.myApp.mInterstitialAd.isLoaded()) {
                Constants.myApp.showInterstitial();
                Constants.myApp.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Constants.myApp.loadInterAd();
                        callnextActivity();
                    }
                });
            } else {
                callnextActivity();
            }
        } else {
            if (Constants.myApp.fInterstitialAd.isAdLoaded()) {
                Constants.myApp.fshowInterstitial();
                Constants.myApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Constants.myApp.floadInterAd();
                        callnextActivity();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        ad.destroy();
                        Constants.myApp.floadInterAd();
                    }
                });
            } else {
                callnextActivity();
            }
        }
    }
    /**
     * Reads emojiArray at positioSticker, so the list must not change between the tap and this
     * call. The context is cast to Activity, so the adapter must be built with an Activity.
     */
    public void callnextActivity(){
        Constants.STICKER_ID = emojiArray.get(positioSticker);
        Constants.CHECKSTICKERSTATUS = true;
        StickerDesignActivity.selectedPos = 0;
        ((Activity)context).finish();
    }
}
