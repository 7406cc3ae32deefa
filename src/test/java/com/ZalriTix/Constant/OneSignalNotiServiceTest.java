/*
 * Tests the push service under Robolectric. Each test builds the service with a push intent
 * carrying extras and waits for the single notification it posts. It then inflates the
 * notification's content view and checks the texts, icon, auto-cancel flag and where a tap leads.
 * The second test serves a PNG from a local HTTP server, so the icon download runs without an
 * outside network.
 */
package com.ZalriTix.Constant;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalriTix.R;
import com.ZalriTix.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push notifications, delivered through the OneSignal stand-in's service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneSignalNotiServiceTest {

    final Context app = RuntimeEnvironment.getApplication();

    /** Delivers one push and waits for the service's worker thread to post it. */
    Notification deliver(Intent push) throws InterruptedException {
        // create and then startCommand, with flags 0 and start id 1, hand the push intent to the
        // service. The service posts from another thread, so nothing may be posted yet when this
        // returns.
        Robolectric.buildService(OneSignalNotiService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Polls up to 200 times at 50 ms, about ten seconds in all, and stops at the first posted
        // notification.
        for (int i = 0; i < 200 && posted.isEmpty(); i++) {
            Thread.sleep(50);
            posted = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void aPushShowsItsTextsAndATapOpensTheApp() throws Exception {
        Notification notification = deliver(new Intent().putExtra("title", "Hi").putExtra("body", "New stickers"));

        // RemoteViews.apply inflates the notification's custom layout so its views can be read
        // like ordinary views.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Hi", ((TextView) shown.findViewById(R.id.tvNotifyTitle)).getText().toString());
        assertEquals("New stickers", ((TextView) shown.findViewById(R.id.tvNotifyBody)).getText().toString());
        // Auto-cancel removes the notification once it is tapped.
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        // The saved intent is the one wrapped by the content PendingIntent, so it shows what a tap
        // starts.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aPushWithALinkAndAnIconDownloadsTheIconAndOpensTheLink() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7x5 image, so a width of 7 on the shown icon proves it was downloaded from this
        // server.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which is read back below; backlog 0 takes the
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            // The content length is the PNG's exact byte count.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        try {
            String icon = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            Notification notification = deliver(new Intent().putExtra("title", "Hi").putExtra("body", "Sale")
                    .putExtra("largeIcon", icon).putExtra("launchURL", "https://example.com/sale"));

            View shown = notification.contentView.apply(app, new FrameLayout(app));
            ImageView iconView = (ImageView) shown.findViewById(R.id.ivNotifyIcon);
            assertEquals(7, ((BitmapDrawable) iconView.getDrawable()).getBitmap().getWidth());
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, tap.getAction());
            assertEquals("https://example.com/sale", tap.getDataString());
        } finally {
            // Stops at once with no delay, even when an assertion has failed.
            server.stop(0);
        }
    }
}
