/*
 * Contract for a radio source exposing its unique id, variance and RSSI.
 */
package unnamed;

public interface RadioSignal {
    String GetUniqueId();

    float getVariance();

    float getRSSI();
}
