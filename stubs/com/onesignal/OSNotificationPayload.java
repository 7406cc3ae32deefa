// Stand-in for OneSignal's notification payload. See README.
package com.onesignal;

public class OSNotificationPayload {

    public String title;
    public String body;
    public String largeIcon;
    public String launchURL;
}
