/*
 * Stand-in for org.webrtc.VideoSource (Google WebRTC for Android, not served by a registry):
 * the source of a video track, fed by a capturer.
 */
package org.webrtc;

public class VideoSource {
    final VideoCapturer capturer;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }
}
