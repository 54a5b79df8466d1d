/*
 * Stand-in for org.webrtc.VideoCapturer (Google WebRTC for Android, not served by a registry):
 * what feeds a video source; here it keeps the format it was started with.
 */
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
