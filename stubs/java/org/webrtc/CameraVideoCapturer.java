/*
 * Stand-in for org.webrtc.CameraVideoCapturer (Google WebRTC for Android, not served by a registry):
 * a camera's capturer.
 */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    /**
     * No callbacks, unlike WebRTC's.
     */
    interface CameraEventsHandler {
    }
}
