/*
 * Shows the PNGs in the album folder as a column of image views, newest first. albumFolder is the
 * one place that folder's path is built, and HomeActivity's save uses it too.
 */
package com.ZalriTix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ZalriTix.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Album of every picture saved by HomeActivity, newest first.
 */
public class MyAlbumActivity extends AppCompatActivity {

    /**
     * The album folder's name, under the app's pictures folder; HomeActivity saves into it.
     */
    public static final String ALBUM_FOLDER = "MyAlbum";

    LinearLayout albumList;
    ActionBar actionBar;

    /**
     * The folder sits under the app's external pictures directory and may not exist until the
     * first save.
     */
    public static File albumFolder(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), ALBUM_FOLDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        actionBar = getSupportActionBar();
        actionBar.hide();

        albumList = (LinearLayout) findViewById(R.id.albumList);

        // listFiles returns null when the folder does not exist yet or cannot be read, and the
        // screen then stays empty.
        File[] pictures = albumFolder(this).listFiles();
        if (pictures == null) {
            return;
        }
        // Saved names carry the time they were saved, so the reverse name order is newest first.
        Arrays.sort(pictures, Collections.<File>reverseOrder());
        for (File picture : pictures) {
            ImageView pictureView = new ImageView(this);
            // Keeps each picture's aspect ratio once Glide sets the image, which it loads
            // asynchronously after the view has been added.
            pictureView.setAdjustViewBounds(true);
            albumList.addView(pictureView);
            Glide.with(this).load(picture).into(pictureView);
        }
    }
}
