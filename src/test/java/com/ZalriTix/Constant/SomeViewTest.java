/*
 * Checks SomeView's outline rules with synthetic touches. A touch near the first point closes the
 * outline only once ten points exist, lifting the finger closes an open outline, and clear empties
 * the points for a new outline. The points list is static, so assertions read it through the class
 * rather than through the view.
 */
package com.ZalriTix.Constant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.ZalriTix.activity.HomeActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * How SomeView turns touches into the outline that HomeActivity cuts along.
 */
@RunWith(RobolectricTestRunner.class)
public class SomeViewTest {

    SomeView view;

    @Before
    public void newView() {
        // A new view before every test; it receives touches directly, without any layout.
        view = new SomeView(RuntimeEnvironment.getApplication());
    }

    void touch(int action, int x, int y) {
        HomeActivityTest.touch(view, action, x, y);
    }

    /** Touches down at (0, 0), then moves along y = 50 to n - 1 more points. */
    void drawOpen(int n) {
        // n = 5 gives the points (0,0), (10,50), (20,50), (30,50) and (40,50).
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        for (int i = 1; i < n; i++) {
            touch(MotionEvent.ACTION_MOVE, i * 10, 50);
        }
    }

    @Test
    public void aTouchNearTheStartClosesTheOutlineOnlyFromTenPoints() {
        drawOpen(5);
        // (2,2) is near the start, but only five points exist, so it is added as an ordinary sixth
        // point.
        touch(MotionEvent.ACTION_MOVE, 2, 2);
        assertEquals(6, SomeView.points.size());
        assertNotSame(SomeView.points.get(0), SomeView.points.get(5));

        for (int i = 6; i < 10; i++) {
            touch(MotionEvent.ACTION_MOVE, i * 10, 50);
        }
        // Ten points now exist, so a touch near the start adds the first point object itself as
        // the eleventh point, closing the outline.
        touch(MotionEvent.ACTION_MOVE, 2, -2);
        assertEquals(11, SomeView.points.size());
        assertSame(SomeView.points.get(0), SomeView.points.get(10));
        // Once the outline is closed, further moves add nothing.
        touch(MotionEvent.ACTION_MOVE, 90, 90);
        assertEquals(11, SomeView.points.size());
    }

    @Test
    public void liftingTheFingerClosesAnOpenOutline() {
        drawOpen(4);
        // Four points, then the lift point, then the first point again give six.
        touch(MotionEvent.ACTION_UP, 40, 50);

        assertEquals(6, SomeView.points.size());
        assertSame(SomeView.points.get(0), SomeView.points.get(5));
    }

    @Test
    public void clearStartsANewOutline() {
        drawOpen(12);
        touch(MotionEvent.ACTION_UP, 120, 50);
        Constants.IMAGE = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Draws the closed outline once, with an image set in Constants, before clear is called.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        view.clear();
        assertEquals(0, SomeView.points.size());
        // The new outline starts at the new down point, not at the old first point.
        touch(MotionEvent.ACTION_DOWN, 30, 30);
        touch(MotionEvent.ACTION_MOVE, 40, 30);

        assertEquals(2, SomeView.points.size());
        assertEquals(30, SomeView.points.get(0).x);
    }
}
