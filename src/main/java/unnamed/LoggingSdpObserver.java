/*
 * Implements all four WebRTC SdpObserver callbacks with log lines only: successes at debug level,
 * failures at error level with the error text. Subclasses override the callbacks they need and may
 * still call these for the log.
 */
package unnamed;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Session description observer that logs each outcome; the call screen extends it where it acts
 * on a created description.
 */
public class LoggingSdpObserver implements SdpObserver {

    private static final String TAG = "INVideoCallFragment";

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The canonical form of the type, such as "offer" or "answer", tells which description was
        // created.
        Log.d(TAG, "Created " + sessionDescription.type.canonicalForm());
    }

    @Override
    public void onSetSuccess() {
        Log.d(TAG, "Description set");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(TAG, "Description not created: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(TAG, "Description not set: " + error);
    }
}
