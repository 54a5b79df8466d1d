/*
 * Callbacks a RadioScanner uses to report session start and stop and per-window results; every
 * method defaults to doing nothing, so implementers override only what they need.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

public interface RangeListener {
    default void onStartMonitor(RadioScanner scanner) {
    }

    default void onStartRange(RadioScanner scanner) {
    }

    default void onStopRange(RadioScanner scanner) {
    }

    default void onStopMonitor(RadioScanner scanner) {
    }

    default void onRange(RadioScanner scanner, List<BeaconReading> beacons, List<BeaconReading> devices) {
    }

    /**
     * Both lists arrive null when a tool session clears its raw state.
     */
    default void onRangeRaw(RadioScanner scanner, ArrayList<INRawBeacon> rawBeacons, ArrayList<INRawDevice> rawDevices) {
    }
}
