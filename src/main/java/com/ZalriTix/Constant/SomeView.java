/*
 * Lets the user trace a freehand outline over the shared image in Constants.IMAGE. onTouch
 * collects touch points into the static points list and closes the outline either when a touch
 * lands near the first point or when the finger lifts. onDraw redraws the image centred on the
 * canvas with a white stroked path through those points. Constants.CANVAS and the static points
 * and bfirstpoint fields expose this state to other code.
 */
package com.ZalriTix.Constant;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SomeView extends View implements View.OnTouchListener {

    Path path;
    private Paint paint;
    Context mContext;
    public static List<Point> points;
    private ArrayList<Path> undonePaths = new ArrayList<>();

    Point point;

    //used if path is started to be drawn
    boolean flgPathDraw = true;

    public static boolean bfirstpoint = false;
    Point mfirstpoint = null;
    Point mlastpoint = null;


    int count = 0;

    public SomeView(Context c) {
        super(c);

        Log.d("someview", "insomeview");

        mContext = c;
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);

        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10f, 20f}, 0));
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);


        points = new ArrayList<Point>();

        bfirstpoint = false;
    }

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Log.d("someview", "insomeview");

        mContext = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        this.setOnTouchListener(this);

        points = new ArrayList<Point>();

        bfirstpoint = false;

    }


    @Override
    public void onDraw(Canvas canvas) {

        int gapWidth;
        int gapHeight;

        // Centres the bitmap: a 1080-wide canvas and an 800-wide image give gapWidth (1080 - 800)
        // / 2 = 140, and an image larger than the canvas gives a negative offset.
        gapWidth = (canvas.getWidth() - Constants.IMAGE.getWidth());
        gapWidth = gapWidth / 2;
        gapHeight = (canvas.getHeight() - Constants.IMAGE.getHeight());
        gapHeight = gapHeight / 2;


        Log.d("onDraw", "onDraw");

        Constants.CANVAS = canvas;
        //draw base image
        Constants.CANVAS.drawBitmap(Constants.IMAGE, gapWidth, gapHeight, null);

        path = new Path();
        boolean first = true;
        // Walks every second point: index 0 starts the path, each later even index i is the
        // control point of a quadratic curve ending at i + 1, and a final even index with no
        // partner is joined by a straight line. With 5 points this gives moveTo p0, quadTo(p2,
        // p3), lineTo p4, and p1 is never used.
        for (int i = 0; i < points.size(); i += 2) {
            point = points.get(i);
            if (first) {
                first = false;
                path.moveTo(point.x, point.y);
            } else if (i < points.size() - 1) {
                Point next = points.get(i + 1);
                path.quadTo(point.x, point.y, next.x, next.y);
            } else {

                mlastpoint = points.get(i);
//this is here to draw until last point for not complete paths
                path.lineTo(point.x, point.y);

            }
        }
        //draw shape with path and paint
        Constants.CANVAS.drawPath(path, paint);



    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Log.d("touch", "touch");
        //get points
        point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();

        // Points are only collected until the outline is closed; afterwards touches just trigger a
        // redraw.
        if (flgPathDraw) {
            if (bfirstpoint) {
                // A touch near the first point appends that exact first point, so the outline ends
                // where it began.
                if (comparepoint(mfirstpoint, point)) {
                    points.add(mfirstpoint);
                    flgPathDraw = false;
                } else {
                    points.add(point);
                }

            } else {
                points.add(point);
            }

            if (!bfirstpoint) {
                mfirstpoint = point;
                bfirstpoint = true;
            }

        }
        invalidate();

        if (event.getAction() == MotionEvent.ACTION_UP) {

            Log.d("movementUp", "movemrnt");
            mlastpoint = point;
            if (mfirstpoint != null) {
                if (flgPathDraw) {
                    // Lifting the finger also closes the outline by appending the first point,
                    // unless the last touch was already near it.
                    if (!comparepoint(mfirstpoint, mlastpoint)) {
                        flgPathDraw = false;
                        points.add(mfirstpoint);
                    }
                }
            }else{
                points.clear();
                mfirstpoint=new Point();
            }
            Log.d("points", "" + points);
            Log.d("mfirstpoints", "" + mfirstpoint);
            Log.d("mlastpoints", "" + mlastpoint);
            Log.d("point", "" + point);
        }



        return true;
    }


    /**
     * True only when ref lies strictly within 3 pixels of pt on both axes and at least 10 points
     * have been collected, which stops the outline closing right after it starts. For pt (100,
     * 100), ref (102, 98) matches but ref (103, 100) does not.
     */
    private boolean comparepoint(Point ref, Point pt) {
        boolean blnflag = false;
        int left_range_x = pt.x - 3;
        int left_range_y = pt.y - 3;
        int right_range_x = pt.x + 3;
        int right_range_y = pt.y + 3;
        if (left_range_x < ref.x && ref.x < right_range_x) {
            if (left_range_y < ref.y && ref.y < right_range_y) {
                Log.d("compare", "compare");
                if (points.size() >= 10){
                    blnflag = true;
                }
            }
        }
        return blnflag;
    }

    /**
     * Empties the shared points list and re-enables point collection so a new outline can be
     * traced.
     */
    public void clear() {
        points.clear();
        invalidate();
        path.reset();
        flgPathDraw = true;
        new SomeView(mContext);
    }

}
