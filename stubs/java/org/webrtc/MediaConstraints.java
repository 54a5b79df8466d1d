/*
 * Stand-in for org.webrtc.MediaConstraints (Google WebRTC for Android, not served by a registry):
 * the key-value constraints of an offer or a media source.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {

    public static class KeyValuePair {
        final String key;
        final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * No optional list here, unlike WebRTC's MediaConstraints.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();

    /** True when the mandatory constraint key is "true". */
    boolean isTrue(String key) {
        for (KeyValuePair pair : mandatory) {
            if (pair.key.equals(key)) {
                return Boolean.parseBoolean(pair.value);
            }
        }
        return false;
    }
}
