/*
 * Stand-in for org.webrtc.VideoDecoderFactory (Google WebRTC for Android, not served by a registry):
 * the video decoders a factory offers.
 */
package org.webrtc;

public interface VideoDecoderFactory {
}
