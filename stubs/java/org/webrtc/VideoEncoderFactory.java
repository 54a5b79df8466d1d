/*
 * Stand-in for org.webrtc.VideoEncoderFactory (Google WebRTC for Android, not served by a registry):
 * the video encoders a factory offers.
 */
package org.webrtc;

public interface VideoEncoderFactory {
}
