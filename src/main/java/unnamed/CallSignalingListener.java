/*
 * Declares call signaling events as default no-op methods: call state changes, readiness, status,
 * and message, ICE candidate and session description traffic. An implementer such as
 * BaseCallFragment overrides only what it needs.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INSessionDescription;

public interface CallSignalingListener {
    default void onCallStarted(){};
    default void onCallEnded(){};
    default void onCallRejected(){};
    default void onCallAccepted(){};
    default void onReady(){};

    default void onIceCandidateReceived(INIceCandidate candidate){};
    default void onSessionDescriptionReceived(INSessionDescription description){};
    default void onSessionDescriptionSent(INSessionDescription description){};
    default void onMessageReceived(INMessage message){};
    default void onMessageSent(INMessage message){};
    default void onMessageDeleted(INMessage message){};
    /**
     * The status arrives as a plain int, and no values for it are defined here.
     */
    default void onStatusChanged(int status){};
}
