/*
 * Shows an image handed over as encoded bytes in the launching intent and offers several ways to
 * send it out with ACTION_SEND intents: aimed at one installed package, at the first matching
 * component found by a package-name check, or left for the system to resolve. Each share first
 * writes the bitmap into the device's MediaStore through getImageUri and attaches the returned
 * Uri. A rating panel appears five seconds after the image is shown; it can be hidden for twenty
 * seconds or dismissed, and it can open the store page. Tapping the album text alternates between
 * two interstitial ad sources through a global counter, then opens MyAlbumActivity either after
 * the ad closes or at once. Back asks for confirmation before the screen finishes.
 */
package com.ZalriTix.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalriTix.Constant.Constants;
import com.ZalriTix.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SharImagActivity extends AppCompatActivity {

    /**
     * Decoded once in onCreate and then used by every share, each of which writes a fresh
     * MediaStore entry from it.
     */
    Bitmap imagbmp;
    ImageView savedImage;
    LinearLayout shareWhat, shareFace, shareInsta, shareHike, shareMore;
    ActionBar actionBar;
    /**
     * Target package for shareWhatsapp, which reads it both to aim the intent and to pick the
     * not-installed message, so a click handler must set it before calling.
     */
    String PACKAGENAME;
    /**
     * Shown by the delayed task in setImage and again by the remind-later task; the buttons below
     * only hide it.
     */
    LinearLayout ratingLayout;
    Button rateItNowButton, remindLaterButton, noThanksButton;
    TextView albumText;
    ImageView ratingstars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shar_imag);
        actionBar = getSupportActionBar();
        actionBar.hide();

        savedImage = (ImageView) findViewById(R.id.savedImage);
        shareWhat = (LinearLayout) findViewById(R.id.shareWhat);
        shareFace = (LinearLayout) findViewById(R.id.shareFace);
        shareInsta = (LinearLayout) findViewById(R.id.shareInsta);
        shareHike = (LinearLayout) findViewById(R.id.shareHike);
        shareMore = (LinearLayout) findViewById(R.id.shareMore);

        ratingLayout = (LinearLayout) findViewById(R.id.ratingLayout);
        rateItNowButton = (Button) findViewById(R.id.rateItNowButton);
        remindLaterButton = (Button) findViewById(R.id.remindLaterButton);
        noThanksButton = (Button) findViewById(R.id.noThanksButton);
        albumText = (TextView) findViewById(R.id.albumText);
        ratingstars = (ImageView) findViewById(R.id.ratingStars);

        // The launching intent must carry the "bitmapbytes" extra: without it byteArray is null
        // and reading its length throws. The bytes must also decode, because later code compresses
        // imagbmp with no null check.
        byte[] byteArray = getIntent().getByteArrayExtra("bitmapbytes");
        imagbmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        setImage();


        // Three of the targeted buttons share shareWhatsapp and differ only in the package they
        // store in PACKAGENAME just before the call.
        shareWhat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PACKAGENAME = "com.whatsapp";
                shareWhatsapp();
            }
        });

        shareFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFacebook();
            }
        });
        shareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        shareInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PACKAGENAME = "com.instagram.android";
                shareWhatsapp();
            }
        });

        shareHike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PACKAGENAME = "com.bsb.hike";
                shareWhatsapp();
            }
        });

        rateItNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingApp();
            }
        });

        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingLayout.setVisibility(View.GONE);
                // The Handler is created on the main thread, so the Runnable runs there after
                // 20000 ms (20 s). Each tap queues its own Runnable, and a later tap on No Thanks
                // does not cancel a pending one, so the panel still comes back.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ratingLayout.setVisibility(View.VISIBLE);
                    }
                }, 20000);
            }
        });

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel; only a pending delayed task from setImage or from remind-later
                // can show it again.
                ratingLayout.setVisibility(View.GONE);
            }
        });


        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAdd();
            }
        });
    }

    public void setImage() {

        // Every call to getImageUri adds a new entry to the device's MediaStore. Showing the image
        // once here and sharing it once more leaves two copies in the gallery. When the gallery
        // takes no copy, the bitmap itself is shown.
        Uri imageUri = getImageUri(imagbmp);
        if (imageUri != null) {
            savedImage.setImageURI(imageUri);
        } else {
            savedImage.setImageBitmap(imagbmp);
        }
        // After 5000 ms the panel is shown, and one loaded Animation instance is started on both
        // the stars and the album text.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ratingLayout.setVisibility(View.VISIBLE);
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(SharImagActivity.this, R.anim.tween);
                ratingstars.startAnimation(myFadeInAnimation);
                albumText.startAnimation(myFadeInAnimation);
            }
        }, 5000);

    }

    /**
     * Checks that PACKAGENAME is installed, then builds an image share restricted to that package
     * with setPackage. The text is the app name, three line breaks and a store link to this app. A
     * chooser titled with the app name wraps the intent. Only NameNotFoundException is caught
     * here.
     */
    public void shareWhatsapp() {
        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");

            // Throws NameNotFoundException when the target app is not installed
            pm.getPackageInfo(PACKAGENAME, PackageManager.GET_META_DATA);
            waIntent.setPackage(PACKAGENAME);
            waIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n\n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName());

            // A null Uri from getImageUri goes into the extra as it is.
            waIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(imagbmp));

            startActivity(Intent.createChooser(waIntent, getString(R.string.app_name)));

        } catch (PackageManager.NameNotFoundException e) {

            // These are reference comparisons. They match because the click handlers assign the
            // same string literals, which Java interns. A value built at run time would fall
            // through to the last branch, as would any package not listed.
            if (PACKAGENAME == "com.whatsapp") {
                Toast.makeText(getApplicationContext(), "whatsapp is not instaled", Toast.LENGTH_SHORT).show();
            } else if (PACKAGENAME == "com.bsb.hike") {
                Toast.makeText(getApplicationContext(), "Hike is not instaled", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Instagram is not instaled", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens this app's store page through a market: Uri; if no installed app handles that scheme,
     * a long toast is shown instead.
     */
    private void ratingApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    public void shareFacebook() {
        boolean facebookAppFound = false;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download");
        shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(imagbmp));

        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.packageName).contains("com.facebook.katana")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setComponent(name);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareIntent);
                facebookAppFound = true;
                break;
            }
        }
        if (!facebookAppFound) {
            Toast.makeText(this, "facebook is not found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the image without a chooser or a target package, leaving resolution to the system. Any
     * exception, including no handling activity, is only printed, so the user sees nothing.
     */
    private void shareImage() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(imagbmp));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n\n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves inImage to MediaStore under the title "Title" with no description and returns its Uri,
     * or null when nothing was stored. inImage must be non-null.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

        // The returned string is parsed into the Uri that callers attach to intents and views. It
        // is null when the gallery takes no copy (e.g. without storage permission), and so is the
        // Uri.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    private void showAdd() {

        // The shared counter lives on Constants.myApp and is incremented before the test. For
        // example, 3 becomes 4, which is even, so the first branch runs; on the next tap 5 is odd
        // and the second branch runs.
        Constants.myApp.adcounterGlobal++;

        // Alternate between the AdMob and Facebook interstitials
        if (Constants.myApp.adcounterGlobal % 2 == 0) {
            // If the chosen ad is not loaded, navigation happens at once with no ad.
            if (Constants.myApp.mInterstitialAd.isLoaded()) {
                Constants.myApp.showInterstitial();
                // The listener is attached right after the ad is shown. On close it loads the next
                // ad first, then opens the album.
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

                    // A click destroys the ad and starts a reload but does not navigate; only the
                    // dismissal callback opens the album.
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
     * Sets the global ALBUMStatus flag to true before starting the album screen, so that screen
     * can read it. This activity is not finished and stays on the back stack.
     */
    public void callnextActivity() {
        Constants.ALBUMStatus = true;
        Intent myAlbumIntent = new Intent(SharImagActivity.this, MyAlbumActivity.class);
        startActivity(myAlbumIntent);

    }



    /**
     * Replaces the default back action: the screen only finishes through OK, while Cancel just
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        SharImagActivity.this)
                        .setMessage("Do You Want to Close?")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        finish();

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                    }
                                });
                AlertDialog alertdialog = alert.create();
                alertdialog.show();
    }
}
