/*
 * Estimates an indoor floor position from a scan of beacon readings by combining two methods.
 * Stored fingerprint cells are ranked by how far their recorded beacon distances are from the
 * scanned ones, and the nearest few are passed to INMultilateration.locateByCells. Radio points
 * chosen by the subclass go to locateByRadioPoints. The two results are fused into one shared
 * position object. setBuilding and setCellsAndRadioPoints must both be called before locate,
 * because locate reads the building, the position object and the cell list they set.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.melvilio.indoorssdk.math.INMultilateration;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INRadioPoint;

/**
 * Subclasses decide how cells are prepared and which radio points feed multilateration; the
 * ranking, selection and fusion steps stay here.
 */
public abstract class LocationEstimator {
    private final int maxCellCount = 4;
    /**
     * A stored cell reading only counts in filterCellsByRadios when its RSSI is above this value
     * and not above zero.
     */
    private final int minRssi = -90;
    private final float unitWeight = 1f;

    public INMultilateration multilateration;

    private ArrayList<INRadioPoint> radioPoints;
    private ArrayList<INCellBase> cells;
    private Context context;

    private FloorPosition position;
    INBuilding building;

    private FloorPosition fingerprintPosition;
    private FloorPosition multilatPosition;

    public static RadioDataStore sharedSettings;
    public static HashMap<INCellBase, Double> cellWeights;

    /**
     * Package-private, so only subclasses and classes in this package can build one; each instance
     * owns its own INMultilateration.
     */
    LocationEstimator(Context context) {
        this.context = context;
        multilateration = new INMultilateration();
    }

    /**
     * Sets the current building and initializes 'position' field
     *
     * @param building New building
     */
    final void setBuilding(INBuilding building) {
        // A fresh FloorPosition is made here, so positions carried over from an earlier building
        // are dropped.
        this.building = building;
        this.position = new FloorPosition();
    }

    /**
     * Sets cells and radio points for location estimation
     *  @param cells Collection of cells
     *
     */
    final void setCellsAndRadioPoints(ArrayList<INCellBase> cells, ArrayList<INRadioPoint> radioPoints) {
        this.cells = cells;
        this.radioPoints = radioPoints;
    }

    /**
     * Calculates the difference in the rssi signal strength between measured and ideal signal strengths from cells and sorting.
     */
    private ArrayList<INCellBase> computeCellDistances(List<BeaconReading> radios, ArrayList<INCellBase> cellsSources) {
        // Keyed by beacon id, so when a scan holds the same id twice, the later reading replaces
        // the earlier one.
        HashMap<String, BeaconReading> measuredRadioMap = new HashMap<>();

        for (BeaconReading radioReading : radios) {
            measuredRadioMap.put(radioReading.beaconId, radioReading);
        }

        for (INCellBase cell : cellsSources) {
            HashMap<String, BeaconReading> cellRadioMap = new HashMap<>();
            for (BeaconReading radioReading : cell.Radios) {
                cellRadioMap.put(radioReading.beaconId, radioReading);
            }
            ArrayList<String> uniqueIds = new ArrayList<>();
            uniqueIds.addAll(measuredRadioMap.keySet());
            for (String cellRadioId : cellRadioMap.keySet()) {
                if (!measuredRadioMap.containsKey(cellRadioId))
                    uniqueIds.add(cellRadioId);
            }

            // Squared distance differences are summed over every id seen either in the scan or in
            // the cell; the list is built from two key sets, and an id present in both is taken
            // once.
            float dd = 0;
            int radioCount = 0;
            for (String uniqueId : uniqueIds) {
                BeaconReading cellRadioReading = cellRadioMap.get(uniqueId);
                BeaconReading measuredRadioReading = measuredRadioMap.get(uniqueId);

                double distance1, distance2;
                // A beacon missing on one side is given a distance of 100, so a beacon heard only
                // in the scan or only in the cell adds a large penalty. For example, an estimated
                // 3 against 100 adds 97 squared, 9409.
                distance1 = (cellRadioReading == null) ? 100 : cellRadioReading.estimateDistance(building.UniqueRadioParams.get(cellRadioReading.beaconId));
                distance2 = (measuredRadioReading == null) ? 100 : measuredRadioReading.estimateDistance(building.UniqueRadioParams.get(measuredRadioReading.beaconId));
                double d = distance1 - distance2;

                dd += d * d;
                radioCount++;
            }

            // Dividing by the number of ids gives a mean squared difference, so cells that list
            // more beacons are not penalised just for having more terms.
            cell.Distance = dd / radioCount;
        }

        // Sorts the caller's list in place in ascending order, nearest cell first; locate relies
        // on this order when it takes the head of the list.
        Collections.sort(cellsSources, (c1, c2) -> Float.compare(c1.Distance, c2.Distance));
        return cellsSources;
    }

    /**
     * Keeps at most the first four cells of the sorted list and scales their distances by the
     * largest one. For example, distances 2, 4 and 8 become 0.25, 0.5 and 1. When every distance
     * is zero, no scaling is done.
     */
    private static ArrayList<INCellBase> selectNearestCells(ArrayList<INCellBase> defaults) {
        ArrayList<INCellBase> dd = new ArrayList<>(defaults.subList(0, Math.min(defaults.size(), 4)));

        double maxd = 0;

        for(int i = 0, dddSize = dd.size(); i < dddSize; i++) {
            INCellBase cell = dd.get(i);
            if (maxd < cell.Distance)
                maxd = cell.Distance;
        }

        if (maxd > 0)
            for(int i = 0, dddSize = dd.size(); i < dddSize; i++) {
                INCellBase cell = dd.get(i);
                // This writes into the shared INCellBase objects, so the normalised value replaces
                // the one computed in computeCellDistances.
                cell.Distance = (float) (cell.Distance / maxd);
            }
        return dd;
    }

    final Pair<ArrayList<INCellBase>, FloorPosition> locate(List<BeaconReading> radios) {
        ArrayList<INCellBase> cellsFromDatabase = filterCellsByRadios(radios);

        new StringBuilder("FLOCATING cellsFromDatabase.size=").append(cellsFromDatabase.size());
        fingerprintPosition = new FloorPosition();

        // Ranks every cell set by setCellsAndRadioPoints, not only the cells that
        // filterCellsByRadios returned.
        ArrayList<INCellBase> cellsNear = selectNearestCells(computeCellDistances(radios, cells));
        FloorCoordinate locateByCells = INMultilateration.locateByCells(cellsNear);
        fingerprintPosition.X = (float) locateByCells.distanceX;
        fingerprintPosition.Y = (float) locateByCells.distanceY;
        fingerprintPosition.FloorIndex = building.getFloorIndexByFloorId(locateByCells.FloorId);

        ArrayList<INRadioPoint> radiopoint = selectRadioPoints(radios);


        multilatPosition = new FloorPosition();
        FloorCoordinate locateByRadioPoints = multilateration.locateByRadioPoints(radiopoint);
        multilatPosition.X = (float) locateByRadioPoints.distanceX;
        multilatPosition.Y = (float) locateByRadioPoints.distanceY;
        multilatPosition.FloorIndex = building.getFloorIndexByFloorId(locateByRadioPoints.FloorId);

        // A negative X is treated as a failed estimate. When exactly one method gives a positive
        // X, that result is used as is.
        if (fingerprintPosition.X < 0 && multilatPosition.X > 0) {
            position.X = multilatPosition.X;
            position.Y = multilatPosition.Y;
            position.FloorIndex = multilatPosition.FloorIndex;
        }
        else if (fingerprintPosition.X > 0 && multilatPosition.X < 0){
            position.X = fingerprintPosition.X;
            position.Y = fingerprintPosition.Y;
            position.FloorIndex = fingerprintPosition.FloorIndex;
        }
        else if (fingerprintPosition.X > 0 && multilatPosition.X > 0){
            // When both results are valid, they are blended by building.Contribution, the weight
            // given to multilateration. For example, with 0.25, a fingerprint X of 10 and a
            // multilateration X of 20 give 12.5. The floor comes from multilateration.
            position.X = fingerprintPosition.X * (1f - building.Contribution) + multilatPosition.X * building.Contribution;
            position.Y = fingerprintPosition.Y * (1f - building.Contribution) + multilatPosition.Y * building.Contribution;
            position.FloorIndex = multilatPosition.FloorIndex;
        }

        // In any other case, such as both X values not positive, position keeps its previous
        // values. The same object is returned on every call.
        return new Pair<>(cellsNear, position);
    }

    /**
     * A cell is kept when at least one of its stored beacon ids occurs in the scan and that stored
     * reading's RSSI lies in the range above -90 and up to 0. The scanned RSSI is not checked.
     */
    private ArrayList filterCellsByRadios(List<BeaconReading> radios) {
        ArrayList<INCellBase> result = new ArrayList<>();

        for(int cellIndex = 0, cellsSize = cells.size(); cellIndex < cellsSize; cellIndex++) {
            INCellBase cell = cells.get(cellIndex);
            boolean found = false;
            for(int cellRadioIndex = 0, cellRadiosSize = cell.Radios.size(); cellRadioIndex < cellRadiosSize && !found; cellRadioIndex++) {
                BeaconReading cellRadioReading = cell.Radios.get(cellRadioIndex);
                for(int radioIndex = 0, radiosSize = radios.size(); radioIndex < radiosSize; radioIndex++) {
                    BeaconReading radioReading = radios.get(radioIndex);
                    if (cellRadioReading.beaconId.equals(radioReading.beaconId) && cellRadioReading.RSSI > minRssi && cellRadioReading.RSSI <= 0) {
                        found = true;
                        break;
                    }
                }
            }
            if (found)
                result.add(cell);
        }
        return result;
    }

    /**
     * Declared only; each subclass supplies its own preparation of the source cell list.
     */
    abstract void prepareCells(ArrayList<INCellBase> source);

    abstract void computeCellFeatures(INCellBase cell, List<BeaconReading> radios, float weight, int index, MagneticReading reading);

    /**
     * Adds data on radio-beacons (actually on all radio-signals) that have been read in this cell
     * ArrayList<RadioSignal> radioSignals represents all radio signals, which have been read in this cell
     */
    static void addRadioReadings(INCellBase cell, ArrayList<RadioSignal> radioSignals) {
        //групировка radioSignals по id
        HashMap<String, ArrayList<RadioSignal>> sortedMap = new HashMap<>();
        // Groups the raw signals by unique id so that each beacon gets a single averaged reading.
        for(int radioSignalsIndex = 0, size = radioSignals.size(); radioSignalsIndex < size; radioSignalsIndex++) {
            RadioSignal radioSignal = radioSignals.get(radioSignalsIndex);
            String uniqueId = radioSignal.GetUniqueId();
            if (!sortedMap.containsKey(uniqueId))
                sortedMap.put(uniqueId, new ArrayList<>());
            sortedMap.get(uniqueId).add(radioSignal);
        }
        // это усреднение
        ArrayList<BeaconReading> radios = new ArrayList<>();
        for (Map.Entry<String, ArrayList<RadioSignal>> item : sortedMap.entrySet()) {
            String uniqueId = item.getKey();
            ArrayList<RadioSignal> values = item.getValue();
            float qSum = 0f;
            float rSum = 0f;
            int c = 0;
            // This tests the size of the whole signal list, not the size of the group. Only a
            // single signal overall is copied as is.
            if (radioSignals.size() == 1) {
                qSum = values.get(0).getRSSI();
                rSum = values.get(0).getVariance();
            } else {
                for(int j = 0, valuesSize = values.size(); j < valuesSize; j++) {
                    RadioSignal item1 = values.get(j);
                    float value = item1.getRSSI();
                    // Zero RSSI values are left out of both the sum and the count. For example,
                    // -60, -70 and 0 average to -65.
                    if (value != 0f) {
                        qSum += value;
                        if (item1.getVariance() <= 0) {
                            // Squares of RSSI are added only for signals whose variance is not
                            // positive, but the sum is still divided by the full count c.
                            rSum += Math.pow(value, 2);
                        }
                        c++;
                    }
                }
                qSum = qSum / c;
                rSum = rSum / c;
            }
            // The id is lowercased and the reading is stamped with the current time.
            radios.add(new BeaconReading(uniqueId.toLowerCase(), qSum, rSum, System.currentTimeMillis(), cell));
        }

        // Sorted by descending RSSI, so the strongest beacon comes first, before the readings are
        // appended to the cell.
        Collections.sort(radios, (r1, r2) -> Float.compare(r2.RSSI, r1.RSSI));
        cell.Radios.addAll(radios);
    }

    /**
     * locate passes the chosen points straight to multilateration.locateByRadioPoints.
     */
    abstract ArrayList<INRadioPoint> selectRadioPoints(List<BeaconReading> radios);
}
