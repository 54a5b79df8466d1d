/*
 * Radio positioning from a building's beacon points and live beacon readings. prepareCells turns
 * the readings stored on scene cells into a sorted distance-to-RSSI histogram for each beacon
 * point, fits radio parameters from it and stores them per beacon id in
 * building.UniqueRadioParams. selectRadioPoints later converts live RSSI to distances with those
 * stored parameters and returns at most four of the nearest points. computeCellFeatures stores a
 * sample's strongest valid readings on a cell, capped at five, each stamped with heading, angle,
 * magnetic values and the cell's ids.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.math.INInterpolation;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INRadioPoint;

/**
 * Measures on the move
 */
final class RadioPositioner extends LocationEstimator {
    RadioPositioner(Context ctx) {
        super(ctx);
    }

    /**
     * Scans for points available nearby
     *
     * @param beacons beacons in sight
     * @return up to 4 closest points in range.
     */
    @Override
    final ArrayList<INRadioPoint> selectRadioPoints(List<BeaconReading> beacons) {
        ArrayList<INRadioPoint> result = new ArrayList<>();
        // A building with no floor list yields an empty result.
        if (building.Floors == null) return result;
        int floors = building.Floors.size();
        for (int f = 0; f < floors; f++) {
            INFloor floor = building.Floors.get(f);
            int numPoints = floor.BeaconPoints.size();

            for (int x = 0; x < numPoints; x++) {
                INBeaconPoint p = floor.BeaconPoints.get(x);
                // Points without a beacon, or whose beacon has no reading within range this round,
                // get RSSI -Float.MAX_VALUE as the absent marker.
                if (p.Beacon != null) {
                    INRadioPoint selected = null;
                    for (int s = 0; s < beacons.size(); s++) {
                        BeaconReading b = beacons.get(s);
                        // Ids match exactly and case-sensitively; a match beyond the 50.0 cutoff
                        // does not end the search, so a later reading with the same id may still
                        // qualify.
                        if (b.beaconId.equals(p.Beacon.GetUniqueId())) {
                            Double[] params = building.UniqueRadioParams.get(b.beaconId);
                            float distance = INConverter.calculateDistance(params, b.RSSI);

                            //accept only beacons within range
                            if (distance <= 50.0F) {
                                p.RSSI = b.RSSI;
                                // Distances is only appended to in this class, so the average used
                                // by the sort includes earlier calls; multiplying by Mscale
                                // reverses the division in prepareCells.
                                p.Distances.add(distance * building.Mscale);
                                result.add(p);
                                selected = p;
                                break;
                            }
                        }
                    }

                    if (selected == null) {
                        p.RSSI = -Float.MAX_VALUE;
                    }
                } else {
                    p.RSSI = -Float.MAX_VALUE;
                }

            }
        }

        // Drops any collected point still holding the absent marker, so only points heard this
        // round remain.
        for (Iterator<INRadioPoint> it = result.iterator(); it.hasNext(); ) {
            INRadioPoint o = it.next();
            if (o.RSSI <= -Float.MAX_VALUE) {
                it.remove();
            }
        }

        //optimization, limit by N closest
        if (result.size() > 0) {
            //sort ASC by distance
            Collections.sort(result, new Comparator() {
                @Override
                public final int compare(Object object1, Object object2) {
                    INRadioPoint p1 = (INRadioPoint) object1;
                    INRadioPoint p2 = (INRadioPoint) object2;
                    return Double.compare(p1.Distances.average(), p2.Distances.average());
                }
            });
            int MAX_TAKE = 4;
            // Seven points in range are cut to the four nearest, while two stay as two; the
            // sublist is copied so the result is not a view over the sorted list.
            int takeCount = Math.min(result.size(), MAX_TAKE);
            result = new ArrayList<>(result.subList(0, takeCount));
        }
        return result;
    }

    /**
     * Collects readings for this sample
     *
     * @param cell blob cell
     */
    @Override
    final void computeCellFeatures(INCellBase cell, List<BeaconReading> beacons, float heading, int angleNumber, MagneticReading data) {
        //safety rule
        final int MAX_BEACONS = 5;
        ArrayList<INLocalBeaconMeasurement> maxBeacons = new ArrayList<>();
        for (int n = 0; n < beacons.size(); n++) {
            BeaconReading b = beacons.get(n);
            // Readings with RSSI zero or above are treated as invalid and skipped.
            if (b.RSSI >= 0) {
                //invalid reading, skip it
                new StringBuilder("WARNING!!!! beacon.RSSI=").append(b.RSSI).append(" beacon.Id=").append(b.beaconId);
            } else {
                //break into parts
                String[] parts = b.beaconId.split(":");
                // The id must be colon-separated, with numeric major and minor in the second and
                // third fields: "X:100:7" gives 100 and 7, and fewer fields or non-numeric text
                // throw here.
                int major = Integer.parseInt(parts[1]);
                int minor = Integer.parseInt(parts[2]);

                //take this round only
                INLocalBeaconMeasurement beaconData = new INLocalBeaconMeasurement();
                beaconData.Major = major;
                beaconData.Minor = minor;
                beaconData.Heading = heading;
                beaconData.AngleNumber = angleNumber;
                beaconData.RSSI = b.RSSI;
                // The one magnetic reading passed in is copied into every measurement of this
                // sample and is read only when at least one reading is valid.
                beaconData.MX = data.x;
                beaconData.MY = data.y;
                beaconData.MZ = data.z;
                //unknown yet
                beaconData.Variance = 0;

                //associate with cell
                beaconData.FloorId = cell.getFloorId();
                beaconData.BuildingId = cell.getBuildingId();
                beaconData.CreatedAt = 0;
                beaconData.UpdatedAt = 0;
                beaconData.ApplicationId = cell.getApplicationId();

                beaconData.Deleted = 0;
                maxBeacons.add(beaconData);
            }
        }

        Collections.sort(maxBeacons, new Comparator() {
            @Override
            public final int compare(Object object1, Object object2) {
                INLocalBeaconMeasurement b1 = (INLocalBeaconMeasurement) object1;
                INLocalBeaconMeasurement b2 = (INLocalBeaconMeasurement) object2;
                // Putting b2 before b1 sorts strongest first, so -60 comes ahead of -75.
                return Double.compare(b2.RSSI, b1.RSSI);
            }
        });
        List<INLocalBeaconMeasurement> cropedLocalBeaconMeasurementsToDatabase = new ArrayList<>();
        // Keeps at most MAX_BEACONS: eight valid readings store the five strongest, three store
        // all three.
        for (int b = 0; b < Math.min(MAX_BEACONS, maxBeacons.size()); b++) {
            cropedLocalBeaconMeasurementsToDatabase.add(maxBeacons.get(b));
        }

        new StringBuilder("beacons.size() = ").append(beacons.size());
        new StringBuilder("cropedLocalBeaconMeasurementsToDatabase.size() = ").append(cropedLocalBeaconMeasurementsToDatabase.size());
        // Appends rather than replaces, so repeated samples for one cell accumulate measurements.
        cell.BeaconMeasurements.addAll(cropedLocalBeaconMeasurementsToDatabase);
    }

    @Override
    final void prepareCells(ArrayList<INCellBase> scene) {
        // Uses building.BeaconPoints, while selectRadioPoints walks each floor's own BeaconPoints
        // list.
        int numPoints = building.BeaconPoints.size();

        for (int x = 0; x < numPoints; x++) {
            INBeaconPoint p = building.BeaconPoints.get(x);

            // Both histograms are reset on every call, also for points without a beacon, so they
            // describe only the scene given now.
            p.Histogram = new TreeMap<>();
            p.HistogramRef = new TreeMap<>();

            if (p.Beacon != null) {
                String beaconId = p.Beacon.GetUniqueId();
                for (int s = 0; s < scene.size(); s++) {

                    INCellBase cell = scene.get(s);
                    // Euclidean map distance divided by Mscale: offsets of 30 and 40 give 50, and
                    // with Mscale 10 the key is 5.
                    float distance = (float) Math.sqrt(Math.pow(p.X - cell.getX(), 2) + Math.pow(p.Y - cell.getY(), 2));
                    distance = distance / building.Mscale;

                    //average RSSI of this beacon in the cell
                    float rssi = 0;
                    int beaconCount = 0;

                    float total = 0;
                    // Averages all readings of this beacon in the cell, e.g. -70 and -74 give -72;
                    // a cell with none adds nothing.
                    for (int b = 0; b < cell.Radios.size(); b++) {
                        BeaconReading beacon = cell.Radios.get(b);
                        if (beaconId.equals(beacon.beaconId)) {
                            rssi = beacon.RSSI;
                            beaconCount++;
                            total += rssi;
                        }
                    }

                    //put into histogram
                    if (beaconCount > 0) {
                        rssi = total / beaconCount;
                        // Cells at exactly the same distance share a key and the first in scene
                        // order keeps it; the TreeMap keeps keys ascending, so the arrays below
                        // are filled in distance order.
                        if (!p.Histogram.containsKey(distance)) {
                            p.Histogram.put(distance, rssi);
                        }
                    }
                }

                //put into 2 arrays, simple
                double[] rssis = new double[p.Histogram.size()];
                double[] dist = new double[p.Histogram.size()];

                int n = 0;
                for (Map.Entry<Float, Float> entry : p.Histogram.entrySet()) {
                    Float d = entry.getKey();
                    Float r = entry.getValue();
                    rssis[n] = r;
                    dist[n] = d;
                    n++;
                }

                //compute coefficients
                Double[] radioParams = INInterpolation.computeCoefficients(rssis, dist);
                // The first parameters stored for a beacon id are kept on later calls, while the
                // loop below always uses the fit from this call.
                if (!building.UniqueRadioParams.containsKey(beaconId)) {
                    building.UniqueRadioParams.put(beaconId, radioParams);
                }

                //inverse functions to complete histogram
                for (Map.Entry<Float, Float> entry : p.Histogram.entrySet()) {
                    Float dist2 = entry.getKey();
                    Float rssi2 = entry.getValue();
                    // HistogramRef keys are the distances the fitted parameters give for each
                    // measured RSSI, to set beside the measured distances in Histogram; equal
                    // predicted distances overwrite each other.
                    Float dist3 = INConverter.calculateDistance(radioParams, rssi2);
                    p.HistogramRef.put(dist3, rssi2);
                }
            }
        }
    }
}
