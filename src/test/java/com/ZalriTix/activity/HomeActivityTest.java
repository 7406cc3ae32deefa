/*
 * Drives HomeActivity through user paths under Robolectric with native graphics. These cover
 * launching, picking and cutting a photo, choosing a background tile, adding a sticker and styled
 * text, saving, opening the album and leaving. The helpers at the top build the activity, pop
 * started intents, sample centre pixels and dispatch touches. Results from other screens reach the
 * editing area only through Constants and HomeActivity.onResume, so tests pause and resume the
 * controller to make them appear.
 */
package com.ZalriTix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ZalriTix.Constant.Constants;
import com.ZalriTix.Constant.SomeView;
import com.ZalriTix.R;
import com.ZalriTix.customdialogs.CustomDialogActivity;
import com.ZalriTix.customdialogs.FontDialog;
import com.ZalriTix.customdialogs.OneButtonDialog;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does from HomeActivity, launched as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /**
     * setup takes the activity to resumed and visible; the controller is returned so tests can
     * pause and resume it later.
     */
    static ActivityController<HomeActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ZalriTix");
        return Robolectric.buildActivity(HomeActivity.class, launch).setup();
    }

    /**
     * Pops the next intent started from the activity, or returns null when none was started.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares a single centre pixel rather than whole bitmaps; the drawable must be a
     * BitmapDrawable.
     */
    static int centrePixel(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Decodes the resource so it can be compared the same way.
     */
    static int centrePixel(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * onResume adds each sticker or text view last, so the newest one is the last child.
     */
    static View lastChild(HomeActivity home) {
        FrameLayout editArea = (FrameLayout) home.findViewById(R.id.editArea);
        return editArea.getChildAt(editArea.getChildCount() - 1);
    }

    /**
     * Down time and event time are both now, with meta state 0; the event is recycled after
     * dispatch.
     */
    public static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void startHidesTheActionBarAndRequestsBothInterstitials() {
        // Nulling both fields first makes the non-null checks prove that onCreate requested them.
        Constants.myApp.mInterstitialAd = null;
        Constants.myApp.fInterstitialAd = null;

        HomeActivity home = launch().get();

        assertFalse(home.getSupportActionBar().isShowing());
        // The strip holds 30 background tiles.
        assertEquals(30, ((RecyclerView) home.findViewById(R.id.backgroundList)).getAdapter().getItemCount());
        assertNotNull(Constants.myApp.mInterstitialAd);
        assertNotNull(Constants.myApp.fInterstitialAd);
    }

    @Test
    public void pickAPhotoAndCutTheOutlineOut() throws Exception {
        // A plain red 100x80 PNG in the cache folder, so any red pixel in the cut-out comes from
        // this photo.
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream output = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        HomeActivity home = launch().get();

        home.findViewById(R.id.gallery).performClick();
        Intent pick = nextStarted(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the file's URI to onActivityResult as the picker's result.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Scaled to fit the editing area: 100x80 into 320 wide.
        assertEquals(320, Constants.IMAGE.getWidth());
        assertEquals(256, Constants.IMAGE.getHeight());
        SomeView someView = (SomeView) home.findViewById(R.id.someView);
        assertEquals(View.VISIBLE, someView.getVisibility());
        // Runs the layout pass after SomeView becomes visible, so its width and height are set
        // before being used below.
        shadowOf(Looper.getMainLooper()).idle();

        // A square round the view's centre, where the picture's centre is, ten touches a side.
        int cx = someView.getWidth() / 2, cy = someView.getHeight() / 2;
        // The last corner repeats the first, so the fourth side ends where the outline began.
        int[][] corners = {{cx - 40, cy - 40}, {cx + 40, cy - 40}, {cx + 40, cy + 40}, {cx - 40, cy + 40}, {cx - 40, cy - 40}};
        touch(someView, MotionEvent.ACTION_DOWN, corners[0][0], corners[0][1]);
        // One down touch plus four sides of ten moves gives 41 points before the lift.
        for (int side = 0; side < 4; side++) {
            for (int step = 1; step <= 10; step++) {
                touch(someView, MotionEvent.ACTION_MOVE,
                        corners[side][0] + (corners[side + 1][0] - corners[side][0]) * step / 10,
                        corners[side][1] + (corners[side + 1][1] - corners[side][1]) * step / 10);
            }
        }
        touch(someView, MotionEvent.ACTION_UP, corners[0][0], corners[0][1]);
        // The screen shows the outline, as a device draws it after each touch.
        someView.draw(new Canvas(Bitmap.createBitmap(someView.getWidth(), someView.getHeight(), Bitmap.Config.ARGB_8888)));

        // The cut reads the outline before clearing it.
        home.findViewById(R.id.cut).performClick();

        assertTrue(Constants.checkFrontImageStatus);
        assertEquals(View.GONE, someView.getVisibility());
        assertTrue(SomeView.points.isEmpty());
        Bitmap cutOut = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.cutImage)).getDrawable()).getBitmap();
        // In image coordinates the square spans about 120 to 200 across and 88 to 168 down, around
        // (160, 128). (160, 60) lies above it and (100, 128) lies left of it, so both must be
        // transparent.
        assertEquals(Color.RED, cutOut.getPixel(160, 128));
        assertEquals(0, Color.alpha(cutOut.getPixel(160, 60)));
        assertEquals(0, Color.alpha(cutOut.getPixel(100, 128)));
    }

    @Test
    public void aTappedTileBecomesTheBackground() {
        HomeActivity home = launch().get();
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.backgroundList);

        // The third tile, at position 2, should show img_3.
        tiles.getChildAt(2).performClick();

        assertEquals(centrePixel(R.drawable.img_3), centrePixel((ImageView) home.findViewById(R.id.backgroundImage)));
    }

    @Test
    public void aPickedStickerShowsOnThePicture() {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();

        home.findViewById(R.id.sticker).performClick();
        StickerDesignActivity stickers = Robolectric.buildActivity(StickerDesignActivity.class, nextStarted(home))
                .setup().get();
        ListView headers = (ListView) stickers.findViewById(R.id.listOfSticker);
        // The second header opens a grid of 29 stickers, and the fifth grid item is t5.
        headers.performItemClick(headers.getChildAt(1), 1, 0);
        // Lets the grid update before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) stickers.findViewById(R.id.allStickers);
        assertEquals(29, grid.getAdapter().getCount());
        grid.getChildAt(4).findViewById(R.id.allStickeImage).performClick();

        assertEquals(R.drawable.t5, Constants.STICKER_ID);
        assertTrue(stickers.isFinishing());
        // Pausing and resuming HomeActivity runs onResume, which adds the sticker and lowers the
        // flag.
        controller.pause().resume();
        assertFalse(Constants.CHECKSTICKERSTATUS);
        assertEquals(centrePixel(R.drawable.t5), centrePixel((ImageView) lastChild(home)));
    }

    @Test
    public void styledTextShowsOnThePicture() {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();

        home.findViewById(R.id.text).performClick();
        assertTrue(Constants.CHECKTEXTSTATUS);
        OneButtonDialog askText = (OneButtonDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) askText.findViewById(R.id.editTextUser);
        // Done with empty input only sets an error and starts nothing.
        askText.findViewById(R.id.doneText).performClick();
        assertEquals("please enter text", input.getError().toString());
        input.setText("Hello");
        askText.findViewById(R.id.doneText).performClick();

        TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, nextStarted(home))
                .setup().get();
        TextView editorText = (TextView) editor.findViewById(R.id.editorText);
        assertEquals("Hello", editorText.getText().toString());

        editor.findViewById(R.id.addFont).performClick();
        FontDialog fonts = (FontDialog) ShadowDialog.getLatestDialog();
        fonts.findViewById(R.id.pacificoFont).performClick();
        editor.findViewById(R.id.textColor).performClick();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) shadowOf(picker).getView()).getChildAt(4).performClick();
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the picker's posted callbacks before continuing.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.setOpiticity).performClick();
        ((SeekBar) editor.findViewById(R.id.textAlphaSeekbar)).setProgress(40);
        editor.findViewById(R.id.doneOpiticity).performClick();
        editor.findViewById(R.id.doneEditText).performClick();
        assertTrue(editor.isFinishing());

        controller.pause().resume();
        TextView shown = (TextView) lastChild(home);
        assertEquals("Hello", shown.getText().toString());
        assertEquals(Color.GREEN, shown.getCurrentTextColor());
        // The editor's own typeface object reaches HomeActivity through Constants.
        assertSame(editorText.getTypeface(), shown.getTypeface());
        assertEquals(0.4f, shown.getAlpha(), 0.001f);
        assertFalse(Constants.textFlag);
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() {
        HomeActivity home = launch().get();
        File album = MyAlbumActivity.albumFolder(home);
        // Counts the files already there, or 0 when the folder does not exist, because earlier
        // saves may remain.
        int before = album.exists() ? album.list().length : 0;

        home.findViewById(R.id.save).performClick();

        Intent share = nextStarted(home);
        assertEquals(SharImagActivity.class.getName(), share.getComponent().getClassName());
        byte[] bytes = share.getByteArrayExtra("bitmapbytes");
        View editArea = home.findViewById(R.id.editArea);
        // The shared PNG is as wide as editArea.
        assertEquals(editArea.getWidth(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        assertEquals(before + 1, album.list().length);
    }

    @Test
    public void theAlbumShowsEverySavedPicture() {
        HomeActivity home = launch().get();
        home.findViewById(R.id.save).performClick();
        SharImagActivity share = Robolectric.buildActivity(SharImagActivity.class, nextStarted(home)).setup().get();

        // The album link raises Constants.ALBUMStatus and starts MyAlbumActivity.
        share.findViewById(R.id.albumText).performClick();

        assertTrue(Constants.ALBUMStatus);
        MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class, nextStarted(share)).setup().get();
        LinearLayout pictures = (LinearLayout) album.findViewById(R.id.albumList);
        // One view per file, whatever the number of earlier saves.
        assertEquals(MyAlbumActivity.albumFolder(album).list().length, pictures.getChildCount());
        assertTrue(pictures.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = launch().get();

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialogActivity && dialog.isShowing());
        // No closes the dialog and neither finishes nor starts anything.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(nextStarted(home));

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Review opens the app's store page and closes the dialog.
        dialog.findViewById(R.id.btn_review).performClick();
        Intent market = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ZalriTix", market.getDataString());
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        // Yes finishes HomeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }
}
