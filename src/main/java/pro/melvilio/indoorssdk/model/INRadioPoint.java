/*
 * Holds the shared measurement state for radio points located on a floor: power, RSSI, state, a
 * DistanceBuffer and two float-keyed TreeMap histograms. The constructor creates these so they are
 * non-null right after construction.
 */
package pro.melvilio.indoorssdk.model;

import java.util.TreeMap;

import unnamed.DistanceBuffer;
import unnamed.FloorLocation;

public abstract class INRadioPoint extends INObject implements FloorLocation {

    public float Power;
    public DistanceBuffer Distances;
    public float RSSI;
    public int State;
    public TreeMap<Float, Float> Histogram;
    public TreeMap<Float, Float> HistogramRef;

    public INRadioPoint() {
        Distances = new DistanceBuffer(5);
        Histogram = new TreeMap<>();
        HistogramRef = new TreeMap<>();
    }
}
