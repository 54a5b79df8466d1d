/*
 * A single callback through which the map views receive activity results: request code, result
 * code and intent.
 */
package unnamed;

import android.content.Intent;

/**
 * Implemented by the map views: the hosting fragment forwards its activity results, such as the
 * return from the location settings screen (ActivityCodes.REQUEST_NAVIGATION).
 */
public interface MapOverlayListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
