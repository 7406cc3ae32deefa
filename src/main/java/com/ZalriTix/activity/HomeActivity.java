/*
 * Runs the editing screen: a tapped tile sets the background resource, and a gallery pick is
 * scaled into Constants.IMAGE and shown on SomeView for tracing. The cut button then masks that
 * image with the traced outline and shows the result in cutImage. Stickers and text are chosen on
 * other screens, which leave their results and a flag in Constants; onResume turns each raised
 * flag into a new centred view on editArea and then lowers it. Save draws editArea into a PNG,
 * writes it into MyAlbumActivity's folder and passes the same bytes to the share screen. Constants
 * and the static SomeView.points are shared with those screens and views, so the order of flag
 * writes and reads matters.
 */
package com.ZalriTix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalriTix.Constant.Constants;
import com.ZalriTix.Constant.SomeView;
import com.ZalriTix.R;
import com.ZalriTix.adapter.ImageAdapter;
import com.ZalriTix.customdialogs.CustomDialogActivity;
import com.ZalriTix.customdialogs.OneButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start and editing screen: a background, a photo cut out along an outline, stickers
 * and text, with buttons to the other screens.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Request code for the gallery pick; onActivityResult ignores any result that does not carry
     * it.
     */
    static final int PICK_IMAGE = 1;

    /**
     * Stickers and text are added to this layout as children, and its size bounds the scaled
     * photo. savePicture draws exactly this area.
     */
    FrameLayout editArea;
    ImageView backgroundImage, cutImage, gallery, cut, sticker, text, save;
    SomeView someView;
    RecyclerView backgroundList;
    ImageAdapter imageAdapter;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        actionBar = getSupportActionBar();
        actionBar.hide();

        // Every showAdd() reads both interstitials, so they are requested before any screen opens.
        Constants.myApp.loadInterAd();
        Constants.myApp.floadInterAd();

        editArea = (FrameLayout) findViewById(R.id.editArea);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        cutImage = (ImageView) findViewById(R.id.cutImage);
        someView = (SomeView) findViewById(R.id.someView);
        gallery = (ImageView) findViewById(R.id.gallery);
        cut = (ImageView) findViewById(R.id.cut);
        sticker = (ImageView) findViewById(R.id.sticker);
        text = (ImageView) findViewById(R.id.text);
        save = (ImageView) findViewById(R.id.save);
        backgroundList = (RecyclerView) findViewById(R.id.backgroundList);

        // Tiles scroll in one horizontal row.
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(HomeActivity.this, backgroundList);
        backgroundList.setAdapter(imageAdapter);
        // ImageAdapter binds no clicks, so each tile gets one as it is attached.
        backgroundList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The position is looked up when the tile is tapped, not when it is attached, so a
                // recycled tile reports the item it shows now. Setting the listener again on
                // reattach replaces the old one.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same drawable the adapter bound to this tile.
                        String s = "drawable/img_" + ImageAdapter.backGroundImage[backgroundList.getChildAdapterPosition(v)];
                        // The name already holds "drawable/", so getIdentifier takes a null type;
                        // HomeActivityTest expects the tile at position 2 to give img_3.
                        backgroundImage.setImageResource(getResources().getIdentifier(s, null, getPackageName()));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images table opens a picker, whose result comes back
                // to onActivityResult with PICK_IMAGE.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, PICK_IMAGE);
            }
        });

        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cutOut reads SomeView.points, so it must run before the clear below empties
                // them.
                cutImage.setImageBitmap(cutOut());
                // The next photo gets a fresh outline.
                someView.clear();
                someView.setVisibility(View.GONE);
                // Records in Constants that a cut-out image is now shown.
                Constants.checkFrontImageStatus = true;
            }
        });

        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, StickerDesignActivity.class));
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells OneButtonDialog to open TextEditorActivity with the text.
                Constants.CHECKTEXTSTATUS = true;
                OneButtonDialog alert = new OneButtonDialog(HomeActivity.this);
                // Transparent background
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on any other request, on a cancelled pick or when there is no data, and leaves
        // the current image and outline as they were.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Try-with-resources closes the stream after decoding, also when decoding throws.
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            Bitmap picked = BitmapFactory.decodeStream(input);
            // Scaled to fit the editing area, where SomeView centres it.
            float scale = Math.min((float) editArea.getWidth() / picked.getWidth(),
                    (float) editArea.getHeight() / picked.getHeight());
            // The smaller ratio keeps the whole photo inside the area without changing its aspect
            // ratio. For example, a 100x80 photo in a 320-wide area has a width ratio of 3.2; when
            // that is the smaller ratio the result is 320x256.
            Constants.IMAGE = Bitmap.createScaledBitmap(picked, Math.round(picked.getWidth() * scale),
                    Math.round(picked.getHeight() * scale), true);
            // Drops the previous cut-out and shows SomeView so a new outline can be traced over
            // the new image.
            cutImage.setImageDrawable(null);
            someView.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Constants.IMAGE with every pixel outside the outline drawn on SomeView made transparent. The
     * outline is in SomeView's coordinates, where the image sits centred by the same gaps as in
     * SomeView.onDraw.
     */
    Bitmap cutOut() {
        // These are the integer halves of the space left around the image, and each touch point is
        // shifted by them into image coordinates. For example, a 320-wide view with a 320-wide
        // image gives gapWidth 0, and a 400-high view with a 256-high image gives gapHeight 72, so
        // a touch at y 200 lands on image row 128.
        int gapWidth = (someView.getWidth() - Constants.IMAGE.getWidth()) / 2;
        int gapHeight = (someView.getHeight() - Constants.IMAGE.getHeight()) / 2;
        Path outline = new Path();
        // The first point starts the path and each later point adds a straight edge. The path is
        // filled below, which joins the last point back to the first even if the outline was never
        // closed.
        for (int i = 0; i < SomeView.points.size(); i++) {
            Point point = SomeView.points.get(i);
            if (i == 0) {
                outline.moveTo(point.x - gapWidth, point.y - gapHeight);
            } else {
                outline.lineTo(point.x - gapWidth, point.y - gapHeight);
            }
        }
        // ARGB_8888 starts fully transparent, so pixels outside the filled outline keep alpha 0.
        Bitmap cutOut = Bitmap.createBitmap(Constants.IMAGE.getWidth(), Constants.IMAGE.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cutOut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A new Paint fills in opaque black; this fill serves only as a mask of alpha values.
        canvas.drawPath(outline, paint);
        // SRC_IN keeps each image pixel scaled by the mask's alpha. The photo therefore survives
        // inside the outline, fades along its anti-aliased edge and is dropped outside.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn at 0,0 because the mask bitmap has the image's own size.
        canvas.drawBitmap(Constants.IMAGE, 0, 0, paint);
        return cutOut;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StickerDesignActivity and TextEditorActivity hand their results back through Constants.
        if (Constants.CHECKSTICKERSTATUS) {
            // Each sticker is a new view added last, so it draws above earlier ones, centred in
            // editArea.
            ImageView stickerView = new ImageView(this);
            stickerView.setImageResource(Constants.STICKER_ID);
            editArea.addView(stickerView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Each flag is lowered after its view is added, so a later resume does not add the
            // same sticker or text twice.
            Constants.CHECKSTICKERSTATUS = false;
        }
        if (Constants.textFlag) {
            TextView textView = new TextView(this);
            textView.setText(Constants.TEXTSTRING);
            textView.setTextColor(Constants.TEXTCOLOR);
            textView.setTypeface(Constants.FontTypeFace);
            textView.setAlpha(Constants.FontAlpha);
            // Text size is fixed at 30sp; only the text, colour, typeface and alpha come from the
            // editor.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            editArea.addView(textView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Constants.textFlag = false;
        }
    }

    /**
     * Writes the editing area as a PNG into the album folder and opens the share screen with it.
     */
    void savePicture() {
        // Drawing editArea into a bitmap of its own size captures its children as shown, stickers
        // and text included.
        Bitmap picture = Bitmap.createBitmap(editArea.getWidth(), editArea.getHeight(), Bitmap.Config.ARGB_8888);
        editArea.draw(new Canvas(picture));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bytes stay in memory for
        // both the file and the share intent.
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        File album = MyAlbumActivity.albumFolder(this);
        // mkdirs returns false without error when the folder already exists, so it can run on
        // every save.
        album.mkdirs();
        // Millisecond names keep saves apart and let MyAlbumActivity order them by name.
        try (FileOutputStream output = new FileOutputStream(new File(album, "IMG_" + System.currentTimeMillis() + ".png"))) {
            bytes.writeTo(output);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent shareIntent = new Intent(HomeActivity.this, SharImagActivity.class);
        // The share screen receives the PNG bytes themselves under "bitmapbytes", not the file
        // path.
        shareIntent.putExtra("bitmapbytes", bytes.toByteArray());
        startActivity(shareIntent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never finishes the screen; the dialog's
        // buttons decide, as HomeActivityTest shows.
        CustomDialogActivity dialog = new CustomDialogActivity(HomeActivity.this);
        dialog.show();
    }
}
