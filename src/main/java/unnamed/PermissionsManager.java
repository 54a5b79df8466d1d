/*
 * Groups the SDK's runtime permissions under four request codes and reports one Boolean per
 * request to an INCompletionBlock. request checks each permission against the fragment's context
 * and answers at once when all are granted. Otherwise it stores the block under the group's code
 * and has the fragment ask the user. onRequestPermissionsResult, fed by the fragment, takes the
 * block back out by code and reports whether every result was granted. fragment must be set before
 * any request, since its context and requestPermissions are used.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

/**
 * Asks for the runtime permissions of the SDK's features through the fragment INCore was last
 * handed. Each block receives a Boolean: true when every permission of the group is granted. The
 * fragment forwards its onRequestPermissionsResult here.
 */
public final class PermissionsManager {
    /**
     * Each group has its own code and its own entry in pending, so different groups can wait at
     * the same time.
     */
    private static final int LOCATION_REQUEST = 1001;
    private static final int MICROPHONE_REQUEST = 1002;
    private static final int CAMERA_REQUEST = 1003;
    private static final int CALL_REQUEST = 1004;

    public Fragment fragment;

    /**
     * Holds at most one block per request code; a new request of the same group replaces any block
     * still waiting.
     */
    private final SparseArray<INCompletionBlock> pending = new SparseArray<>();

    public PermissionsManager() {
    }

    public final void requestLocationPermission(INCompletionBlock block) {
        request(LOCATION_REQUEST, block, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public final void requestMicrophonePermission(INCompletionBlock block) {
        request(MICROPHONE_REQUEST, block, Manifest.permission.RECORD_AUDIO);
    }

    public final void requestCameraPermission(INCompletionBlock block) {
        request(CAMERA_REQUEST, block, Manifest.permission.CAMERA);
    }

    /**
     * Asks for the camera and microphone permissions together under their own code.
     */
    public final void requestCallPermissions(INCompletionBlock block) {
        request(CALL_REQUEST, block, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Already granted: the block is called at once. Otherwise the fragment asks the user and the
     * block waits for its result under the group's request code.
     */
    private void request(int requestCode, INCompletionBlock block, String... permissions) {
        boolean granted = true;

        for (String permission : permissions) {
            // Every permission is checked, and a single one not granted is enough to ask for the
            // whole group.
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }

        if (granted) {
            block.onComplete(true);
            return;
        }

        pending.put(requestCode, block);
        // The request covers every permission of the group, including any already granted.
        fragment.requestPermissions(permissions, requestCode);
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        INCompletionBlock block = pending.get(requestCode);

        // Results for codes not issued here, or already answered, are ignored.
        if (block == null) {
            return;
        }

        // Removed before the block runs, so the block itself can start a new request for the same
        // group.
        pending.remove(requestCode);

        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }

        block.onComplete(granted);
    }
}
