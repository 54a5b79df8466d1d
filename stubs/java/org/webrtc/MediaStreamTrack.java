/*
 * Stand-in for org.webrtc.MediaStreamTrack (Google WebRTC for Android, not served by a registry):
 * a track of a media stream, known by its id; no media flows.
 */
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private final String kind;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }
}
