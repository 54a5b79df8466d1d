/*
 * Stand-in for org.webrtc.Camera1Enumerator (Google WebRTC for Android, not served by a registry):
 * the cameras of android.hardware.Camera, named by index; the capturer\n * only keeps the format it was started with (no frames are captured here).
 */
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {

    /**
     * captureToTexture is ignored here.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // Names are bare indexes here; WebRTC's Camera1Enumerator names also give facing and
            // orientation.
            names[i] = String.valueOf(i);
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            @Override
            public void startCapture(int width, int height, int framerate) {
                Logging.d("Camera1Enumerator", "Camera " + deviceName + " capturing " + width + "x" + height + "@" + framerate);
            }

            @Override
            public void stopCapture() {
                Logging.d("Camera1Enumerator", "Camera " + deviceName + " stopped");
            }

            @Override
            public void dispose() {
            }
        };
    }
}
