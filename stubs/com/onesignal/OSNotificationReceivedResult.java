// Stand-in for OneSignal's received notification. See README.
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
