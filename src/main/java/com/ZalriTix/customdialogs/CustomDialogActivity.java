/*
 * A dialog shown over a host activity, with three buttons and a Facebook native ad. The yes button
 * finishes the host activity, no just closes the dialog, and review opens the app's store page. In
 * onCreate the layout is set, the buttons are found, the ad request starts, and then the dialog
 * itself is made the click listener for all three buttons. The ad arrives later through
 * onAdLoaded, which builds the ad views inside the dialog's layout. onStop destroys the ad.
 */
package com.ZalriTix.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalriTix.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogActivity extends Dialog implements
        View.OnClickListener {

    /**
     * Host activity: it is finished by yes, supplies the package name and ad id string, and
     * launches the store intent.
     */
    public Activity c;
    public Dialog d;
    public Button btn_review, yes, no;
    Uri uri;
    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    /**
     * Keeps the activity separately because Dialog exposes only a plain Context, and the dialog
     * must call finish and startActivity on the host.
     */
    public CustomDialogActivity(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dailog);
        btn_review = (Button) findViewById(R.id.btn_review);
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        // The ad load starts after setContentView, so the container and AdChoices views that
        // onAdLoaded looks up already exist.
        showNativeAd();
        yes.setOnClickListener( this);
        no.setOnClickListener( this);
        btn_review.setOnClickListener( this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Closes the screen that owns this dialog; the dismiss after the switch still
                // runs.
                c.finish();
                break;
            case R.id.btn_no:
                dismiss();
                break;

            case R.id.btn_review:
                uri = Uri.parse("market://details?id=" + c.getPackageName());
                ratingApp(uri);
                break;
            default:
                break;
        }

        // Every branch, default included, falls through to here, so any click closes the dialog.
        this.dismiss();
    }

    // Dismissing ends this dialog; HomeActivity makes a new one each time.
    @Override
    protected void onStop() {
        super.onStop();
        // nativeAd is assigned in onCreate through showNativeAd, so it is non-null by the time the
        // dialog stops.
        nativeAd.destroy();
    }

    /**
     * Opens the given uri with ACTION_VIEW; if no installed app handles it, a toast is shown
     * instead of letting the exception crash the app.
     */
    private void ratingApp(Uri uri) {


        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            c.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(c, "unable to find market app", Toast.LENGTH_LONG).show();
        }

    }


    private void showNativeAd() {


        // The placement id comes from a string resource and is read through the host activity.
        nativeAd = new NativeAd(getContext(), c.getString(R.string.FBNativeAd));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd != null) {
                    // Releases any views bound to this ad before new ones are registered below.
                    nativeAd.unregisterView();
                }

                nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdd);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated with the container as parent so its layout params apply, but not
                // attached; it is added explicitly on the next line.
                adView = (LinearLayout) inflater.inflate(R.layout.layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button respond to taps. The container is
                // passed as the ad's view for registration.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(
                        nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();


    }


}
