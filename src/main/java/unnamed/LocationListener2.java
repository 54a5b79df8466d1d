package unnamed;

import android.location.Location;

/**
 * Listens the changes in current location
 */
public interface LocationListener2 {
    /**
     * @param engine Location Engine which informing about new measurement
     * @param loc    location to apply.
     */
    default void onLocation(IndoorLocationEngine engine, Location loc) {
    }
}
