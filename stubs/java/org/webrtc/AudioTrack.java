/*
 * Stand-in for org.webrtc.AudioTrack (Google WebRTC for Android, not served by a registry):
 * an audio track of a source; no sound is played.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, "audio");
    }
}
