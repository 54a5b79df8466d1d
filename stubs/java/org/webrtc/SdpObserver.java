/*
 * Stand-in for org.webrtc.SdpObserver (Google WebRTC for Android, not served by a registry):
 * what a peer connection reports about creating and setting session descriptions.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
