/*
 * Stand-in for org.webrtc.Logging (Google WebRTC for Android, not served by a registry):
 * debug logging through android.util.Log.
 */
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
