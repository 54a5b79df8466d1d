/*
 * Stand-in for org.webrtc.SessionDescription (Google WebRTC for Android, not served by a registry):
 * the SDP object the messenger's signalling sends and receives. Plain data, no media.
 */
package org.webrtc;

import java.util.Locale;

public class SessionDescription {

    public enum Type {
        /**
         * No PRANSWER here, so fromCanonicalForm("pranswer") throws, unlike WebRTC.
         */
        OFFER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
