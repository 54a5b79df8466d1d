/*
 * Gives call screens a Fragment base whose signaling callbacks all do nothing, so subclasses
 * override only the events they handle.
 */
package unnamed;

import android.support.v4.app.Fragment;

import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INSessionDescription;

public class BaseCallFragment extends Fragment implements CallSignalingListener {
    @Override
    public void onMessageReceived(INMessage message) {};

    @Override
    public void onIceCandidateReceived(INIceCandidate candidate) {};

    /**
     * Declared final, so subclasses cannot override this handler, and session descriptions
     * delivered here are ignored.
     */
    @Override
    public final void onSessionDescriptionReceived(INSessionDescription description) {};

    public void onProgressChanged(int statsReportsCount) {};

    @Override
    public void onSessionDescriptionSent(INSessionDescription sessionDescription) {};

    @Override
    public void onCallStarted() {};
}
