/*
 * A dialog that collects text in an EditText and acts on it when the done image is tapped. Empty
 * input only shows an error on the field. Otherwise, if Constants.CHECKTEXTSTATUS is false, the
 * text is written into the host activity's editorText view and the dialog closes. If the flag is
 * true, showAdd runs and ends in callnextActivity, which opens TextEditorActivity with the text.
 * showAdd switches between two interstitial networks using a counter on the shared Constants.myApp
 * object.
 */
package com.ZalriTix.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZalriTix.Constant.Constants;
import com.ZalriTix.R;
import com.ZalriTix.activity.TextEditorActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;

public class OneButtonDialog extends Dialog  {

    public Activity c;
    ImageView doneText;
    LinearLayout dialogLayout;
    EditText editTextUser;
    /**
     * Set in the click handler before showAdd runs, then read by callnextActivity, which may
     * happen only after an ad closes.
     */
    String text;
    public OneButtonDialog(@NonNull Activity context) {
        super(context);
        this.c=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_one_button_dialog );
        doneText=(ImageView) findViewById(R.id.doneText);
        editTextUser=(EditText)findViewById(R.id.editTextUser);

        dialogLayout=(LinearLayout) findViewById(R.id.dialogLayout);


        doneText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                text = editTextUser.getText().toString();

                // Only a zero-length string is rejected; input made only of spaces passes.
                if (text.isEmpty()) {

                    editTextUser.setError("please enter text");
                } else {
                    if (Constants.CHECKTEXTSTATUS) {

                        showAdd();

                    } else {

                        TextView editorText = (TextView) c.findViewById(R.id.editorText);
                        editorText.setText(text);

                        dismiss();
                    }
                }
            }
        });
    }



    private  void showAdd()
    {

        // The counter is incremented before the test. If it goes from 3 to 4 (even), the Google
        // interstitial is used; from 4 to 5 (odd), the Facebook one.
        Constants.myApp.adcounterGlobal++;

        if (Constants.myApp.adcounterGlobal % 2 == 0) {


            if (Constants.myApp.mInterstitialAd.isLoaded()) {
                Constants.myApp.showInterstitial();


                // The editor opens only when the ad closes. The ad is reloaded first so that a
                // later call has one ready.
                Constants.myApp.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        Constants.myApp.loadInterAd();
                        callnextActivity();

                    }
                });
            } else {
                // With no Google ad loaded, the editor opens at once.
                callnextActivity();

            }

        }//end if

        else {


            if (Constants.myApp.fInterstitialAd.isAdLoaded()) {
                Constants.myApp.fshowInterstitial();

                // Dismissing the ad reloads it and opens the editor. A click only destroys and
                // reloads the ad, without calling callnextActivity.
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
            }//end if

            else {
                callnextActivity();

            }


        }//end else


    }//end  method

    /**
     * Passes the entered text under the extra key "textEditor", starts TextEditorActivity from the
     * host activity, and then closes this dialog.
     */
    public  void callnextActivity(){


        Intent textIntent=new Intent(c,TextEditorActivity.class);
        textIntent.putExtra("textEditor",text);
        c.startActivity(textIntent);

        dismiss();


    }//end method
}
