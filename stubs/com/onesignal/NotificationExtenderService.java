// Stand-in for OneSignal's push delivery: each intent this service receives carries one
// notification as the extras title, body, largeIcon and launchURL, which are handed to
// onNotificationProcessing on the service's worker thread. See README.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.title = intent.getStringExtra("title");
        result.payload.body = intent.getStringExtra("body");
        result.payload.largeIcon = intent.getStringExtra("largeIcon");
        result.payload.launchURL = intent.getStringExtra("launchURL");
        // The returned boolean is ignored; in OneSignal, returning false lets the SDK show its own
        // notification.
        onNotificationProcessing(result);
    }
}
