/*
 * Robolectric tests drive SharImagActivity from outside. The @Before method builds it with a small
 * PNG, and the tests click views by id. Results are read from toasts, from the intents Robolectric
 * records instead of launching, from dialogs and from view visibility. Timed prompts run on the
 * paused main looper, and the tests advance its clock by hand. RefusingGallery plays a media store
 * whose insert gives no Uri.
 */
package com.ZalriTix.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalriTix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share screen, opened with a picture's bytes as HomeActivity's save opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharImagActivityTest {

    SharImagActivity share;

    @Before
    public void openWithAPicture() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank 20 by 10 bitmap encoded as PNG; the quality of 100 has no effect, since Android
        // ignores quality for the lossless PNG format.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Intent intent = new Intent().putExtra("bitmapbytes", bytes.toByteArray());
        share = Robolectric.buildActivity(SharImagActivity.class, intent).setup().get();
    }

    /**
     * Runs the click listener at once on the test thread; an id missing from the layout gives a
     * NullPointerException, not a failed assertion.
     */
    void click(int id) {
        share.findViewById(id).performClick();
    }

    /**
     * Takes the oldest intent Robolectric recorded from startActivity off its queue, or null when
     * none is left.
     */
    Intent nextStarted() {
        return shadowOf(share).getNextStartedActivity();
    }

    /** A gallery that takes no copy, as a device's does without storage permission. */
    public static class RefusingGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null Uri is what a failed insert returns, so any insert into the media store
            // through this provider gets no Uri back.
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void showsThePictureWhenTheGalleryTakesNoCopy() {
        // Registers RefusingGallery under the media store authority, so resolver calls to
        // MediaStore URIs reach it for the rest of this test.
        Robolectric.setupContentProvider(RefusingGallery.class, MediaStore.AUTHORITY);
        // The @Before instance was created before the provider existed, so only this second
        // instance, now held in share, meets the refusing gallery.
        openWithAPicture();
        assertNotNull(((ImageView) share.findViewById(R.id.savedImage)).getDrawable());
    }

    @Test
    public void sharesToWhatsappAndHikeOnlyWhenInstalled() {
        // Robolectric's package manager starts with neither app installed, so both buttons are
        // expected only to toast.
        click(R.id.shareWhat);
        assertEquals("whatsapp is not instaled", ShadowToast.getTextOfLatestToast());
        click(R.id.shareHike);
        assertEquals("Hike is not instaled", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // WhatsApp is now reported installed while Hike stays missing, so only WhatsApp's success
        // path is checked.
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        click(R.id.shareWhat);

        // Expected: a chooser wrapping an ACTION_SEND pinned to the WhatsApp package and carrying
        // the image as a stream.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharesStraightToFacebookWhenItCanTakeTheImage() {
        click(R.id.shareFace);
        assertEquals("facebook is not found", ShadowToast.getTextOfLatestToast());

        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.katana.ShareActivity";
        facebook.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        facebook.activityInfo.applicationInfo.packageName = "com.facebook.katana";
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), facebook);
        click(R.id.shareFace);

        Intent send = nextStarted();
        assertEquals("com.facebook.katana.ShareActivity", send.getComponent().getClassName());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreSharesThePng() {
        click(R.id.shareMore);

        // Unlike WhatsApp, the More button's intent is expected to be the plain ACTION_SEND, not a
        // chooser.
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theRatingPromptComesAfterFiveSecondsAndRemindsAfterTwenty() {
        View rating = share.findViewById(R.id.ratingLayout);
        // Delays run only as the paused looper's clock moves: 4900 ms leaves the prompt hidden,
        // and the next 100 ms reaches exactly 5000 ms and shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.GONE, rating.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, rating.getVisibility());

        click(R.id.remindLaterButton);
        assertEquals(View.GONE, rating.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, rating.getVisibility());

        click(R.id.noThanksButton);
        assertEquals(View.GONE, rating.getVisibility());

        // performClick ignores visibility, so Rate it now is tested even though the layout is
        // gone.
        click(R.id.rateItNowButton);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ZalriTix", market.getDataString());
    }

    @Test
    public void backAsksBeforeClosing() {
        share.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want to Close?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks reach their listener and the dismiss through a posted message, so
        // the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(share.isFinishing());

        share.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }
}
