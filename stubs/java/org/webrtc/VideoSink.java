/*
 * Stand-in for org.webrtc.VideoSink (Google WebRTC for Android, not served by a registry):
 * what receives the frames of a video track.
 */
package org.webrtc;

public interface VideoSink {
}
