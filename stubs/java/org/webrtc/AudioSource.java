/*
 * Stand-in for org.webrtc.AudioSource (Google WebRTC for Android, not served by a registry):
 * the microphone source of an audio track.
 */
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
