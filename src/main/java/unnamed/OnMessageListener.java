/*
 * Single callback that reports a close together with an INARController.
 */
package unnamed;

import pro.melvilio.indoorssdk.core.INARController;

/**
 * Implemented by the map views that own an INARController.
 */
public interface OnMessageListener {

    void onClose(INARController arController);
}
