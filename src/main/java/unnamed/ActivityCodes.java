/*
 * Holds the integer codes used with startActivityForResult and its answer, so the starting side
 * and the answering side compare the same values.
 */
package unnamed;

import android.app.Activity;

/**
 * Request and result codes of the activities the map views start or are answered by.
 */
public final class ActivityCodes {

    /**
     * The location settings screen, after which navigation is started again.
     */
    public static final int REQUEST_NAVIGATION = 2001;

    /**
     * Alias of the platform's success code, so callers need to compare only against this class.
     */
    public static final int RESULT_OK = Activity.RESULT_OK;

    private ActivityCodes() {
    }
}
