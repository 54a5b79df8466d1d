/*
 * One beacon observation in a batch: signal strength, variance, time and the cell it was taken in,
 * plus a distance estimate computed from supplied radio parameters. Equality compares only beacon
 * ids, ignoring case, so readings of one beacon taken at different times or in different cells
 * count as equal.
 */
package unnamed;

import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INCellBase;

/**
 * One entry in a measurement batch.
 */
public final class BeaconReading {
    public String beaconId;
    public float RSSI;
    public float Variance;
    public long timestamp;
    public int AngleNumber;

    /**
     * Blob cell
     */
    public INCellBase Cell;

    public BeaconReading(String id, float rssi, float variance, long time, INCellBase cell) {
        beaconId = id;
        RSSI = rssi;
        Variance = variance;
        // AngleNumber always starts at zero; the constructor takes no value for it.
        AngleNumber = 0;
        timestamp = time;
        Cell = cell;
    }

    /**
     * Returns estimated distance.
     */
    public final float estimateDistance(Double[] uniqueRadioParams) {
        return INConverter.calculateDistance(uniqueRadioParams, RSSI);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BeaconReading) {
            BeaconReading b = (BeaconReading) o;
            return b.beaconId.equalsIgnoreCase(beaconId);
        }

        return false;
    }
}
