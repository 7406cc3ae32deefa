/*
 * A dialog listing nine buttons, each drawn in its own font loaded from the app's assets. Tapping
 * a button applies that same font to the host activity's editorText view and closes the dialog.
 * The asset file name fields are shared by the button previews and the click handlers, so the
 * preview and the applied font always come from the same file. The host's layout must contain
 * editorText, and the dialog layout must contain all nine button ids.
 */
package com.ZalriTix.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ZalriTix.R;

public class FontDialog extends Dialog {

    /**
     * The host activity: its AssetManager supplies the font files, and its view tree holds the
     * text being styled.
     */
    Activity context;
    Button boldItalik,pacificoFont,aller_RgFont,bebbasFont,caviarFont,latoFont,openExtraBoldFont,ostritchDashedFont,ostwaldStyencilFont;



    /**
     * Paths relative to the assets root. Each name is read twice, once for the button preview and
     * once on click, so changing a name changes both.
     */
    private String Bold_Italik= "Raleway-BoldItalic.ttf";
    private String Pacifico_Font = "Pacifico.ttf";
    private String  Aller_RgFont = "Aller_Rg.ttf";
    private String  BebbasFont = "BEBAS.ttf";
    private String  CaviarFont = "CaviarDreams_BoldItalic.ttf";
    private String LatoFont = "Lato-HairlineItalic.ttf";
    private String  OpenExtraBoldFont = "Oswald-Extra-LightItalic.ttf";
    private String  OstritchDashedFont = "Oswald-Demi-BoldItalic.ttf";
    private String  OstwaldStyencilFont = "Oswald-Stencil.ttf";


    /**
     * The activity is kept as a field because onCreate needs both its assets and its views.
     */
    public FontDialog(@NonNull Activity context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById returns null for any id missing from this layout, and the setTypeface calls
        // below would then throw a NullPointerException.
        setContentView(R.layout.activity_font_collection_dialog );


        boldItalik =(Button) findViewById(R.id.boldItalik);
        pacificoFont=(Button)findViewById(R.id.pacificoFont);
        aller_RgFont=(Button)findViewById(R.id.aller_RgFont);
        bebbasFont=(Button)findViewById(R.id.bebbasFont);
        caviarFont =(Button)findViewById(R.id.caviarFont);
        latoFont=(Button)findViewById(R.id.latoFont);
        openExtraBoldFont=(Button)findViewById(R.id.openExtraBoldFont);
        ostritchDashedFont=(Button) findViewById(R.id.ostritchDashedFont);
        ostwaldStyencilFont=(Button)findViewById(R.id.ostwaldStyencilFont);


        // Typeface.createFromAsset throws a RuntimeException if the named asset file is missing.
        boldItalik.setTypeface(Typeface.createFromAsset(context.getAssets(), Bold_Italik));
        pacificoFont.setTypeface(Typeface.createFromAsset(context.getAssets(), Pacifico_Font));
        aller_RgFont.setTypeface(Typeface.createFromAsset(context.getAssets(), Aller_RgFont));
        bebbasFont.setTypeface(Typeface.createFromAsset(context.getAssets(), BebbasFont));
        caviarFont.setTypeface(Typeface.createFromAsset(context.getAssets(), CaviarFont));
        latoFont.setTypeface(Typeface.createFromAsset(context.getAssets(), LatoFont));
        openExtraBoldFont.setTypeface(Typeface.createFromAsset(context.getAssets(), OpenExtraBoldFont));
        ostritchDashedFont.setTypeface(Typeface.createFromAsset(context.getAssets(), OstritchDashedFont));
        ostwaldStyencilFont.setTypeface(Typeface.createFromAsset(context.getAssets(), OstwaldStyencilFont));


        // Looked up in the host activity's views, not the dialog's. It is final so that the
        // anonymous listeners can capture it, and it is null if the host has no editorText.
        final TextView editorText=(TextView)context.findViewById(R.id.editorText);




        // Each tap builds a fresh Typeface from the asset rather than reusing the one already set
        // on the button, then closes the dialog.
        boldItalik.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), Bold_Italik));
                dismiss();

            }
        });

        pacificoFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the same Pacifico_Font file used for this button's preview.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), Pacifico_Font));
                dismiss();
            }
        });



        aller_RgFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the Aller_RgFont file shown on the button.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), Aller_RgFont));
                dismiss();
            }
        });



        bebbasFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the BebbasFont file shown on the button.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), BebbasFont));
                dismiss();

            }
        });


        caviarFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the CaviarFont file shown on the button.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), CaviarFont));
                dismiss();

            }
        });


        latoFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the LatoFont file shown on the button.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), LatoFont));
                dismiss();

            }
        });


        openExtraBoldFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the OpenExtraBoldFont file shown on the button.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), OpenExtraBoldFont));
                dismiss();

            }
        });


        ostritchDashedFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the OstritchDashedFont file shown on the button.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), OstritchDashedFont));
                dismiss();

            }
        });

        ostwaldStyencilFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last of the nine listeners; like the others it styles editorText and then
                // closes the dialog.
                editorText.setTypeface(Typeface.createFromAsset(context.getAssets(), OstwaldStyencilFont));
                dismiss();

            }
        });

    }
}
