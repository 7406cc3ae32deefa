/*
 * Intercepts each incoming OneSignal push and builds the notification itself from a custom small
 * layout. The payload's title and body fill the layout's text views, and its large icon URL is
 * downloaded into a bitmap through getBitmapFromURL. Its launch URL, if present, decides whether a
 * tap opens that link or HomeActivity.
 */
package com.ZalriTix.Constant;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.RemoteViews;

import com.ZalriTix.R;
import com.ZalriTix.activity.HomeActivity;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class OneSignalNotiService extends NotificationExtenderService {

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OSNotificationPayload notification = receivedResult.payload;
        // Random id from 1 to 100000, so separate pushes normally get separate notifications,
        // while a repeated id replaces the earlier one.
        int notiID = new Random().nextInt(100000) + 1;
        int icon = R.drawable.ic_os_notification_fallback_white_24dp;
        long when = System.currentTimeMillis();
        Notification notify = new Notification(icon, "Custom Notification", when);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews customContentView = new RemoteViews(getPackageName(), R.layout.notification_small);
        String largeIcon = notification.largeIcon;
        // The download runs synchronously here, and if it fails a null bitmap is passed to the
        // image view.
        if (largeIcon != null) {
            customContentView.setImageViewBitmap(R.id.ivNotifyIcon, getBitmapFromURL(largeIcon));
        } else {
            customContentView.setImageViewResource(R.id.ivNotifyIcon, R.drawable.playstore_icon);
        }
        customContentView.setTextViewText(R.id.tvNotifyTitle, notification.title);
        customContentView.setTextViewText(R.id.tvNotifyBody, notification.body);
        notify.contentView = customContentView;
        String notificationUrl = notification.launchURL;
        Intent notificationIntent;
        if (notificationUrl != null) {
            notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationUrl));
        } else {
            notificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
        }
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notify.contentIntent = pendingNotificationIntent;

        // Dismisses the notification once the user taps it.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;

        notify.defaults |= Notification.DEFAULT_LIGHTS;
        notify.defaults |= Notification.DEFAULT_VIBRATE;
        notify.defaults |= Notification.DEFAULT_SOUND;

        mNotificationManager.notify(notiID, notify);

        // Returning true tells OneSignal the push has been handled, so it does not also display
        // its own notification.
        return true;
    }

    /**
     * Opens an HTTP connection to the given URL and decodes the response stream into a Bitmap;
     * returns null on any IOException, and otherwise whatever decodeStream produced, which may
     * itself be null.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
