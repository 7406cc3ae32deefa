// Stand-in for OneSignal's entry point: there is no push server to register with here, so
// init() does nothing; notifications arrive through NotificationExtenderService. See README.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public void init() {
        }
    }
}
