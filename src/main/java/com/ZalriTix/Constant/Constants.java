/*
 * Process-wide mutable static state shared across screens: chosen text, font, colour and alpha,
 * sticker id, working bitmap and canvas, and status flags.
 */
package com.ZalriTix.Constant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

public class Constants {

    public static String TEXTSTRING = "";

    public static int STICKER_ID;

    public static Typeface FontTypeFace;

    public static int TEXTCOLOR;

    public static float FontAlpha;

    public static Bitmap IMAGE;

    public static Canvas CANVAS;

    public static boolean CHECKTEXTSTATUS;

    public static boolean CHECKSTICKERSTATUS = false;

    public static boolean textFlag = false;

    /**
     * Set once when this class is loaded, so it stays null if Constants is first used before
     * MyApp.onCreate assigns context.
     */
    public static MyApp myApp = (MyApp) MyApp.context;

    public static boolean checkFrontImageStatus = false;

    public static boolean ALBUMStatus;

}
