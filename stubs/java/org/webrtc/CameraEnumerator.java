/*
 * Stand-in for org.webrtc.CameraEnumerator (Google WebRTC for Android, not served by a registry):
 * lists the device's cameras and makes their capturers.
 */
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
