package unnamed;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Peer connection observer that only logs; the call screen extends it where it acts on an event.
 */
public class StreamObserverAdapter implements PeerConnection.Observer {

    private static final String TAG = "INVideoCallFragment";

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        android.util.Log.d(TAG, "Local ICE candidate " + iceCandidate.sdp);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        android.util.Log.d(TAG, "Remote stream with " + mediaStream.videoTracks.size() + " video tracks");
    }
}
