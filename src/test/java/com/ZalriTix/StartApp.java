/*
 * Launches HomeActivity from the package's launch intent under Robolectric with native graphics.
 * It lets background loads and fades settle over ten rounds of drawing, then saves the last frame
 * of the whole window as a PNG.
 */
package com.ZalriTix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ZalriTix.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and writes a picture of its first screen to
 * target/screen.png. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ZalriTix");
        // setup runs create, start and resume and makes the window visible, so the decor view has
        // a size.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        View screen = home.getWindow().getDecorView();
        // One bitmap is reused, and each draw paints over the one before.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide loads the background tiles on its own threads, then fades them in as they are drawn.
        for (int i = 0; i < 10; i++) {
            // Each round waits 100 ms of real time for worker threads, runs the main looper's due
            // tasks while moving its clock 100 ms ahead, then redraws; only the last draw reaches
            // the file.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(picture));
        }
        // The path is relative to the working directory, and the target folder must already exist.
        File file = new File("target/screen.png");
        try (FileOutputStream output = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
