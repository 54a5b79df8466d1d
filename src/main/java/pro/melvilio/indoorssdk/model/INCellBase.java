/*
 * Abstract base that adds state the INCellDao columns do not cover: a floor, a state code, a
 * distance and three signal lists, of which only the two measurement lists carry @Expose.
 */
package pro.melvilio.indoorssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.BeaconReading;
import unnamed.LocationPoint;
import unnamed.RadioSignal;

public abstract class INCellBase extends INObject implements LocationPoint {
    public INFloor Floor;
    public int State;
    public float Distance;

    @Expose
    @SerializedName("beacon_measurements")
    public ArrayList<RadioSignal> BeaconMeasurements;

    @Expose
    @SerializedName("wifi_measurements")
    public ArrayList<RadioSignal> WifiMeasurements;

    public ArrayList<BeaconReading> Radios;

    /**
     * Lists that were never assigned stay null.
     */
    public void clear() {
        // Lists are emptied in place rather than replaced, and State and Distance keep their
        // values.
        Floor = null;
        if (BeaconMeasurements != null) BeaconMeasurements.clear();
        if (WifiMeasurements != null) WifiMeasurements.clear();
        if (Radios != null) Radios.clear();
    }
}
