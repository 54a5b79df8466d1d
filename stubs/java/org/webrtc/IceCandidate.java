/*
 * Stand-in for org.webrtc.IceCandidate (Google WebRTC for Android, not served by a registry):
 * the ICE candidate the messenger's signalling sends. Plain data, no network gathering.
 */
package org.webrtc;

public class IceCandidate {

    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;
    public final String serverUrl;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
        this.serverUrl = "";
    }
}
