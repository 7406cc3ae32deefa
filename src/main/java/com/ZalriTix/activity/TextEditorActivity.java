/*
 * Lets the user restyle one piece of text that arrives in the "textEditor" intent extra, using
 * four tools: a text dialog, a color-picker wheel, a font dialog and an opacity slider. Field i
 * counts taps on the opacity tool to show or hide the slider panel. Field j keeps the slider's
 * last progress so the done-opacity button can reapply it. The done button goes through showAdd,
 * which may show an interstitial first and then calls callnextActivity. That method copies the
 * text's color, string, typeface and alpha into static Constants fields and finishes.
 */
package com.ZalriTix.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ZalriTix.Constant.Constants;
import com.ZalriTix.R;
import com.ZalriTix.customdialogs.FontDialog;
import com.ZalriTix.customdialogs.OneButtonDialog;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;

/**
 * Activity to edit the text, its color, font and opacity.
 */
public class TextEditorActivity extends AppCompatActivity {

    TextView editorText;
    LinearLayout addText,textColor,addFont,setOpiticity,layoutOpiticity;
    SeekBar textAlphaSeekbar;
    /**
     * Only the parity of i matters. j starts at 0 and is read by the done-opacity button.
     */
    int i=0,j=0;
    ActionBar actionBar;

    ImageView doneOpiticity,doneEditText,backImageEditing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);

        actionBar = getSupportActionBar();
        actionBar.hide();

        backImageEditing = (ImageView) findViewById(R.id.backImageEditing);
        doneOpiticity = (ImageView) findViewById(R.id.doneOpiticity);
        doneEditText = (ImageView) findViewById(R.id.doneEditText);
        addText = (LinearLayout) findViewById(R.id.addText);
        textColor = (LinearLayout) findViewById(R.id.textColor);
        addFont = (LinearLayout) findViewById(R.id.addFont);
        setOpiticity = (LinearLayout) findViewById(R.id.setOpiticity);
        layoutOpiticity = (LinearLayout) findViewById(R.id.layoutOpiticity);

        editorText = (TextView) findViewById(R.id.editorText);
        textAlphaSeekbar= (SeekBar) findViewById(R.id.textAlphaSeekbar);
            Constants.CHECKTEXTSTATUS = false;

        // If the extra is absent, getStringExtra returns null and the TextView shows empty text.
        String textGetting = getIntent().getStringExtra("textEditor");
        editorText.setText(textGetting);

        backImageEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back finishes without calling callnextActivity, so none of the edits made here
                // are copied into Constants.
                finish();
            }
        });

        doneEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving with the edits always ends in callnextActivity, either at once or after
                // an interstitial closes.
                showAdd();

            }
        });


        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tool other than opacity first restores full alpha, hides the slider panel
                // and zeroes i. The next opacity tap then makes i odd and shows the panel again.
                editorText.setAlpha(1);
                layoutOpiticity.setVisibility(View.GONE);
                i=0;

                OneButtonDialog alert=new OneButtonDialog(TextEditorActivity.this);
                // Transparent background
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
            }
        });

        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reset as the text tool, done before the picker opens.
                editorText.setAlpha(1);
                layoutOpiticity.setVisibility(View.GONE);
                i=0;

                // The picker starts on black with a flower wheel of density 12. Only the ok button
                // applies a color; cancel leaves the text color unchanged.
                ColorPickerDialogBuilder
                        .with(TextEditorActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#000000"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                editorText.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        setOpiticity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Odd tap counts show the slider; even ones hide it and reset alpha to 1. For
                // example, tap 1 gives i=1 (show) and tap 2 gives i=2 (hide). Other tools and the
                // done button hide the slider and set i back to 0.
                i++;
                if (i%2==0){

                    editorText.setAlpha(1);
                    layoutOpiticity.setVisibility(View.GONE);

                }else{

                    layoutOpiticity.setVisibility(View.VISIBLE);

                }

            }
        });

        textAlphaSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Alpha is progress/100, so with a slider maximum of 100 a progress of 40 gives
                // 0.4.
                j = progress;
                editorText.setAlpha(progress/100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        addFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reset as the other tools, done before the font dialog opens.
                editorText.setAlpha(1);
                layoutOpiticity.setVisibility(View.GONE);
                i=0;

                FontDialog alert=new FontDialog(TextEditorActivity.this);
                // Transparent background
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();

            }
        });

        doneOpiticity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reapplies the last slider value and closes the panel. If the slider has not
                // moved since launch, j is 0 and the text becomes fully transparent.
                editorText.setAlpha(j/100.0f);
                layoutOpiticity.setVisibility(View.GONE);
                i=0;
            }
        });

    }

    /**
     * Bumps the app-wide adcounterGlobal and picks a network by parity. For example, a count of 3
     * becomes 4, which is even, so the gms interstitial is tried; 5 would be odd and try the
     * facebook one. If the chosen ad is loaded it is shown, and its close callback reloads that ad
     * and then calls callnextActivity. If it is not loaded, callnextActivity runs at once.
     */
    private void showAdd() {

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
            // For the facebook interstitial, leaving happens in onInterstitialDismissed. A click
            // destroys the shown ad and starts a new load without calling callnextActivity.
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
     * Results go back through static Constants fields rather than an activity result. textFlag is
     * raised alongside them, and all of them are set before finish().
     */
    public void callnextActivity(){

        Constants.TEXTCOLOR = editorText.getCurrentTextColor();
        Constants.TEXTSTRING = editorText.getText().toString();
        Constants.FontTypeFace = editorText.getTypeface();
        Constants.FontAlpha = editorText.getAlpha();
        Constants.textFlag = true;

        finish();
    }
}
