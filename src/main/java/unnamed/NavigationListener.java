/*
 * Receives the engine's events: preparation, start and stop of ranging, each recorded measurement,
 * raw scans, matched cells, positions, and sensor updates. Every method has an empty default, so
 * an implementer overrides only the events it needs.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

public interface NavigationListener {
    default void onPrepared(IndoorLocationEngine engine) {
    }
    default void onStart(IndoorLocationEngine engine) {
    }
    default void onStop(IndoorLocationEngine engine) {
    }
    /**
     * The engine fills measurementIndex with the sample's slot, angleNumber with its round, angle
     * and level with samples and rounds left, then the beacon and wifi reading counts.
     */
    default void onMeasurement(IndoorLocationEngine engine, int measurementIndex, INLocalCell cell, int angleNumber, int angle, int level, int bt, int wifi) {
    }
    default void onMagnetic(IndoorLocationEngine engine, MagneticReading reading) {
    }
    default void onRangeRaw(IndoorLocationEngine engine, ArrayList<INRawBeacon> devices, ArrayList<INRawDevice> wifi) {
    }
    default void onCells(IndoorLocationEngine engine, ArrayList<INCellBase> rssiCells, ArrayList<INCellBase> fingerprintCells) {
    }
    default void onPosition(IndoorLocationEngine engine, float x, float y, int floor) {
    }
    default void onBearing(IndoorLocationEngine engine, float bearing) {
    }
    default void onHeading(IndoorLocationEngine engine, float heading) {
    }
    default void onDisplacement(IndoorLocationEngine engine, PointF move) {
    }
}
