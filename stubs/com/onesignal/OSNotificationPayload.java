// Stand-in for the OneSignal push SDK's notification content (see OneSignal.java).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    /** The key-value data sent with the push. */
    public JSONObject additionalData;

    public OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
