/*
 * An activity whose only job is to show the font button layout that the font dialog also uses,
 * with no buttons wired.
 */
package com.ZalriTix.collegeview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ZalriTix.R;

public class FontCollectionDialog extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_collection_dialog );

    }
}
