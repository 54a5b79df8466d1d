/*
 * Turns radio scans into an indoor position. prepareNavigation rebuilds each floor cell's readings
 * and a shared per-beacon RSSI sample model. The scanner's onRange callbacks then either record
 * samples into currentCell (MEASURING) or locate with the beacon and wifi positioners, blend the
 * two by building.Contribution2, cap the jump by elapsed time and smooth the floor (LLOCATING).
 * The running flag is set and cleared on the dispatcher through onStartRange/onStopRange and gates
 * onRange, onRangeRaw and the location-engine requests, which turn the stored position into
 * latitude and longitude. Call setBuilding, then prepare, which starts ranging in the locating
 * phase.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INDevice;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INRadioPoint;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.services.INService;

/**
 * Estimates the device position inside a building from beacon and wifi fingerprint cells,
 * combined with heading and magnetic data, and reports it to a NavigationListener and as a
 * Mapbox LocationEngine.
 * <p>
 * In the MEASURING phase, scans are recorded into the current cell; in the LLOCATING phase,
 * scans are used to compute the position and floor.
 */
public final class IndoorLocationEngine implements LocationListener, LocationEngine, RangeListener, HeadingListener {
    private INCoreConfiguration _configuration = null;
    private RadioScanner rangeScanner = null;
    private DeadReckoning magneticScanner = null;
    private RadioPositioner beaconLocator = null;
    private WifiFingerprintBuilder wifiLocator = null;
    private LocationManager locationManager = null;
    /**
     * Not assigned in this class; during MEASURING onRange passes it to both positioners as the
     * cell that receives the scan.
     */
    public INLocalCell currentCell = null;
    /**
     * Latest field vector from onFieldVector, recorded with each measurement; reset to DEFAULT by
     * the constructor and by prepareNavigation.
     */
    private MagneticReading magneticReading;
    /**
     * True between the dispatched onStartRange and onStopRange; stop() and setBuilding also clear
     * it, after which scan callbacks return at once.
     */
    public boolean running;
    /**
     * Raw heading from onRawHeading, stored with each MEASURING sample; bearing, by contrast, is
     * only forwarded to the listener.
     */
    private float heading = 0.0f;
    private float bearing = 0.0f;
    /**
     * Latest fused position; updatePosition sets it to null when neither positioner gives an
     * estimate, and getLastLocation then never calls back.
     */
    private FloorPosition position;
    /**
     * Last position that was reported; the next estimate moves from here at a speed capped by the
     * elapsed time.
     */
    private FloorPosition lastPosition;
    /**
     * Wall-clock milliseconds when the previous onRange finished; 0 after stop(), which makes the
     * next capped step zero length.
     */
    private long lastRangeTime;
    public INBuilding building;
    public NavigationListener listener;
    /**
     * Set only while updatePosition runs, so a scan delivered meanwhile is dropped rather than
     * processed concurrently.
     */
    private boolean busy;
    private Timer locationTimer;
    private Location lastLocation;
    /**
     * Counts MEASURING samples from 0 to 39: index % 10 is the slot within a round of 10 and index
     * / 10 is the round, 0 to 3.
     */
    public int measurementIndex;
    private Phase phase;
    /**
     * Holds recent floor indices; its average rounded to the nearest integer becomes the reported
     * floor.
     */
    private DistanceBuffer floorFilter;
    private float displacementTime;
    private PointF displacement;
    /**
     * Receives lastLocation from startLocating's timer every 10 seconds, possibly null before the
     * first platform fix.
     */
    public LocationListener2 locationCallback;

    /**
     * No building is set here, so setBuilding must run before prepare or setPhase, which
     * dereference building.
     */
    public IndoorLocationEngine(INCoreConfiguration configuration, INService service) {
        _configuration = configuration;
        beaconLocator = new RadioPositioner(_configuration.getApplicationContext());
        wifiLocator = new WifiFingerprintBuilder(_configuration.getApplicationContext());
        rangeScanner = new RadioScanner(_configuration.getApplicationContext(), service, this);
        magneticScanner = new DeadReckoning(_configuration.getApplicationContext(), this);
        position = new FloorPosition();
        magneticReading = MagneticReading.DEFAULT;
        floorFilter = new DistanceBuffer(5);
        locationManager = (LocationManager) _configuration.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Clears running so scan callbacks are ignored until the scanner next reports a start; the
     * dead-reckoning scanner receives the same building.
     */
    public final void setBuilding(INBuilding building) {
        this.building = building;
        running = false;
        magneticScanner.setBuilding(this.building);
    }

    /**
     * Returns false and changes nothing if the building is not ready. Otherwise it resets position
     * and magnetic state, refills each cell's Radios from its stored beacon and wifi measurements,
     * builds the shared sample model, and hands the cells and radio points to both positioners.
     * Radios must be filled before buildFingerprints, which reads them.
     */
    private boolean prepareNavigation() {
        if (!building.isReadyForNavigation()) {
            return false;
        }

        position = new FloorPosition();
        magneticReading = MagneticReading.DEFAULT;
        wifiLocator.setBuilding(building);
        beaconLocator.setBuilding(building);

        ArrayList<INCellBase> cells = new ArrayList<>();

        // Compile the fingerprint cells
        for (int i = 0, s = building.Floors.size(); i < s; i++) {
            INFloor floor = building.Floors.get(i);
            for (int j = 0, d = floor.Cells.size(); j < d; j++) {
                INCellBase cellBase = floor.Cells.get(j);
                // A new list each time, so readings from an earlier preparation are discarded
                // before both builders add theirs.
                cellBase.Radios = new ArrayList<>();
                RadioPositioner.addRadioReadings(cellBase, cellBase.BeaconMeasurements);
                WifiFingerprintBuilder.addRadioReadings(cellBase, cellBase.WifiMeasurements);
                cells.add(cellBase);
            }
            // Local cells join the same list as the floor's regular cells and are modelled
            // identically.
            for (int j = 0, d = floor.LocalCells.size(); j < d; j++) {
                INCellBase cellBase = floor.LocalCells.get(j);
                cellBase.Radios = new ArrayList<>();
                RadioPositioner.addRadioReadings(cellBase, cellBase.BeaconMeasurements);
                WifiFingerprintBuilder.addRadioReadings(cellBase, cellBase.WifiMeasurements);
                cells.add(cellBase);
            }
        }

        final ArrayList radioPoints = collectRadioPoints();

        // Build the model for estimating signal strength
        buildFingerprints(cells);

        wifiLocator.setCellsAndRadioPoints(cells, radioPoints);
        beaconLocator.setCellsAndRadioPoints(cells, radioPoints);
        wifiLocator.prepareCells(cells);
        beaconLocator.prepareCells(cells);

        return true;
    }

    /**
     * Fills static LocationEstimator state, so it is shared by every engine instance and replaced
     * on each prepare. Every cell starts at weight 1/n, e.g. 4 cells give 0.25 each. Each reading
     * gets a BeaconRadioData entry keyed by beaconId, and its RSSI is appended to that beacon's
     * sample list for the cell only if it is -90 or stronger (-85 kept, -92 dropped).
     * rebuildModels runs once after all samples are in.
     */
    private static void buildFingerprints(ArrayList<INCellBase> cells) {
        // Initialise the radio data
        if (null == LocationEstimator.sharedSettings) {
            LocationEstimator.sharedSettings = new RadioDataStore();
        } else if (null != LocationEstimator.sharedSettings.radioDataByBeacon) {
            // Clears the existing map in place instead of replacing it, so the same map object
            // stays in use.
            LocationEstimator.sharedSettings.radioDataByBeacon.clear();
        }

        if (null == LocationEstimator.cellWeights) {
            LocationEstimator.cellWeights = new HashMap<>();
        } else {
            LocationEstimator.cellWeights.clear();
        }

        LocationEstimator.cellWeights = new HashMap<>();
        // With an empty list this is 1.0/0, i.e. Infinity, but the loop below then stores nothing.
        final Double weight = 1.0d / cells.size();

        // Start with equal weights for all cells
        for (INCellBase cell: cells) {
            LocationEstimator.cellWeights.put(cell, weight);
        }

        for (int i = 0; i < cells.size(); i++) {
            INCellBase cell = cells.get(i);

            for (int j = 0; j < cell.Radios.size(); j++) {
                BeaconReading reading = cell.Radios.get(j);
                BeaconRadioData radioData = LocationEstimator.sharedSettings.radioDataByBeacon.get(reading.beaconId);

                // A beacon gets an entry on first sight even if all its readings fall below the
                // -90 threshold.
                if (radioData == null) {
                    radioData = new BeaconRadioData(reading.beaconId);
                    LocationEstimator.sharedSettings.radioDataByBeacon.put(reading.beaconId, radioData);
                }

                if (reading.RSSI >= -90.0f) { // skip readings weaker than -90
                    final double value = reading.RSSI;
                    final ArrayList<Double> samples = radioData.samples.get(cell);

                    if (samples != null) {
                        samples.add(value);
                        radioData.samples.put(cell, samples);
                    } else {
                        ArrayList<Double> newSamples = new ArrayList<>();
                        newSamples.add(value);
                        radioData.samples.put(cell, newSamples);
                    }
                }
            }
        }

        LocationEstimator.sharedSettings.rebuildModels();
    }

    /**
     * Raw list holding, floor by floor, that floor's beacon points followed by its device points.
     */
    private ArrayList collectRadioPoints() {
        // Collect radio references
        final ArrayList radioPoints = new ArrayList<>();

        for (int i = 0, s = building.Floors.size(); i < s; i++) {
            INFloor currentFloor = building.Floors.get(i);
            for (int j = 0, d = currentFloor.BeaconPoints.size(); j < d; j++) {
                INRadioPoint beaconPoint = currentFloor.BeaconPoints.get(j);
                radioPoints.add(beaconPoint);
            }
            for (int j = 0, d = currentFloor.DevicePoints.size(); j < d; j++) {
                INRadioPoint devicePoint = currentFloor.DevicePoints.get(j);
                radioPoints.add(devicePoint);
            }
        }

        return radioPoints;
    }

    /**
     * Resets the position to the -1 sentinel (updatePosition reports only when X and Y are
     * positive) and starts ranging with flags set when the building's Contribution2 and
     * Contribution3 are positive.
     */
    public final void setPhase(Phase phase) {
        this.phase = phase;

        if (position == null) {
            position = new FloorPosition();
        }

        position.X = -1.0f;
        position.Y = -1.0f;
        position.FloorIndex = -1;
        rangeScanner.start(
                building,
                building.Contribution2 > 0.0f,
                building.Contribution3 > 0.0f);
    }

    /**
     * Only resets the counter and stops; ranging resumes when setPhase is called again.
     */
    public final void restartMeasuring() {
        this.measurementIndex = 0;
        stop();
    }

    /**
     * Start location updates via the GPS and network providers
     */
    @SuppressLint("MissingPermission")
    public final void startLocating() {
        // Clears any earlier timer and platform listener so repeated calls do not stack them.
        this.stopLocating();

        if (null != locationManager) {
            final boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            final boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGPSEnabled) {
                // Updates at most every 60000 ms and only after 5 m of movement; each fix lands in
                // onLocationChanged.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        60000,
                        5,
                        this);
            }

            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        60000,
                        5,
                        this);
            }

            // java.util.Timer runs the task on its own background thread, first at once and then
            // every 10000 ms, so locationCallback is not invoked on the caller's thread.
            locationTimer = new Timer();
            locationTimer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    if (null != locationCallback) {
                        locationCallback.onLocation(IndoorLocationEngine.this, lastLocation);
                    }
                }
            }, 0, 10000);
        }
    }

    public final void stopLocating() {
        if (null != locationTimer) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (null != locationManager) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Stops any ranging, rebuilds the fingerprint model and, on success, notifies onPrepared
     * before entering the LLOCATING phase; if the building is not ready it just stays stopped.
     */
    public final void prepare() {
        stop();

        if (running) {
            return;
        }

        this.busy = false;

        if (!prepareNavigation()) {
            stop();
            return;
        }

        if (null != listener) {
            listener.onPrepared(this);
        }

        this.setPhase(Phase.LLOCATING);
    }

    /**
     * The scanner is asked to stop only while running, but running is cleared here immediately
     * rather than waiting for onStopRange; lastRangeTime is zeroed so the next capped step sees no
     * elapsed time.
     */
    public final void stop() {
        if ((null != rangeScanner) && running) {
            rangeScanner.stopRange();
        }

        this.running = false;
        lastRangeTime = 0;
    }

    /**
     * Ignores scans unless running and the building is ready. In MEASURING, a non-empty scan is
     * stored for the current slot and round; e.g. index 9 records slot 9 of round 0, stops, and
     * becomes 10 so the next start records round 1, while index 39 records the last sample, resets
     * to 0 and stops. Empty scans are not counted. In LLOCATING the scan updates the position.
     */
    @Override
    public final void onRange(RadioScanner scanner, final List<BeaconReading> devices, final List<BeaconReading> wifi) {

        if (!running) {
            return;
        }

        if (!building.isReadyForNavigation()) {
            return;
        }

        new StringBuilder("Ranged beacons size: ").append(devices.size());

        switch (phase) {
            case MEASURING:
                if (devices.size() > 0 || wifi.size() > 0) {
                    final int angle = measurementIndex % 10;
                    final int angleNumber = measurementIndex / 10;
                    new StringBuilder("MEASURING measurement for angle:")
                            .append(angle)
                            .append(" angle number:")
                            .append(angleNumber);

                    // Compute cell for beacons
                    beaconLocator.computeCellFeatures(currentCell, devices, heading, angleNumber, magneticReading);

                    // Compute cell for wifi
                    wifiLocator.computeCellFeatures(currentCell, wifi, heading, angleNumber, magneticReading);

                    if (this.measurementIndex >= 40 - 1) {
                        this.measurementIndex = 0;
                        this.stop();
                    } else {
                        if (angle >= 10 - 1) {
                            this.stop();
                        }

                        this.measurementIndex++;
                    }

                    // The slot and round captured before the increment are what the listener sees,
                    // posted through INDispatch.
                    INDispatch.getInstance().executeOn(0, () -> notifyMeasurement(angle, angleNumber, devices, wifi));
                }

                break;
            case LLOCATING:
                if (this.busy) {
                    return;
                }

                this.busy = true;
                updatePosition(devices, wifi);
                this.busy = false;

                break;
            case RLOCATING:
                if (this.busy) {
                    return;
                }

                this.busy = true;
                // RLOCATING performs no work besides refreshing lastRangeTime below.
                this.busy = false;

                break;
            default:
                break;
        }

        // Stamped after processing, so the next updatePosition measures time since this scan
        // finished.
        lastRangeTime = System.currentTimeMillis();
    }

    @Override
    public final void onStartMonitor(RadioScanner scanner) {

    }

    @Override
    public final void onStopMonitor(RadioScanner scanner) {

    }

    /**
     * Resets every beacon point and device point State to 0, then copies State from the first raw
     * beacon or device with the same unique id. The states are left alone if either list is null,
     * but the listener is still notified.
     */
    @Override
    public final void onRangeRaw(RadioScanner scanner, ArrayList<INRawBeacon> devices, ArrayList<INRawDevice> wifi) {
        if (!running) {
            return;
        }

        if (!building.isReadyForNavigation()) {
            return;
        }

        if ((null != devices) && (null != wifi)) {
            // Update id state
            if (null != building.BeaconPoints) {
                for (int i = 0, s = building.BeaconPoints.size(); i < s; i++) {
                    INBeaconPoint beaconPoint = building.BeaconPoints.get(i);
                    beaconPoint.State = 0;

                    if (null != beaconPoint.Beacon) {
                        for (int j = 0, d = devices.size(); j < d; j++) {
                            INRawBeacon rawBeacon = devices.get(j);

                            if (beaconPoint.Beacon.GetUniqueId().equals(rawBeacon.GetUniqueId())) {
                                beaconPoint.State = rawBeacon.State;
                                break;
                            }
                        }
                    }
                }
            }

            if (null != building.DevicePoints) {
                for (int i = 0, s = building.DevicePoints.size(); i < s; i++) {
                    INDevicePoint devicePoint = building.DevicePoints.get(i);
                    devicePoint.State = 0;

                    if (null != devicePoint.Device) {
                        for (int j = 0, d = wifi.size(); j < d; j++) {
                            INRawDevice rawDevice = wifi.get(j);

                            if (devicePoint.Device.GetUniqueId().equals(rawDevice.GetUniqueId())) {
                                devicePoint.State = rawDevice.State;
                                break;
                            }
                        }
                    }
                }
            }
        }

        INDispatch.getInstance().executeOn(0, () -> notifyRangeRaw(devices, wifi));
    }

    private void notifyRangeRaw(ArrayList devices, ArrayList wifi) {
        if (listener != null) {
            listener.onRangeRaw(this, devices, wifi);
        }
    }

    /**
     * Besides slot and round, passes samples left in the round and rounds left; e.g. slot 3 of
     * round 1 gives 6 and 2.
     */
    private void notifyMeasurement(int angle, int angleNumber, List bt, List wifi) {
        if (listener != null) {
            listener.onMeasurement(
                    this,
                    angle,
                    currentCell,
                    angleNumber,
                    10 - angle - 1,
                    4 - angleNumber - 1,
                    bt.size(),
                    wifi.size());
        }
    }

    /**
     * Clears every building cell's State, then locates. With Contribution2 below 0.5 only beacons
     * are used, after optionally filtering wifi; otherwise beacons and wifi are both located. The
     * estimates are blended, reported as cells, step-capped and floor-smoothed before onPosition.
     */
    private void updatePosition(final List<BeaconReading> devices, final List<BeaconReading> wifi) {
        if (null == building) {
            return;
        }

        if (!building.isReadyForNavigation()) {
            return;
        }

        position = null;
        ArrayList<INCellBase> beaconCells = null;
        ArrayList<INCellBase> wifiCells = null;

        for (int i = 0; i < building.Cells.size(); i++) {
            INCellBase currentCell = building.Cells.get(i);
            currentCell.State = 0;
        }

        Pair<ArrayList<INCellBase>, FloorPosition> beaconPosition = null;
        Pair<ArrayList<INCellBase>, FloorPosition> wifiPosition = null;

        // Below 0.5 wifiPosition stays null, so only the beacon estimate can be used.
        if (building.Contribution2 < 0.5) {
            // Drop wifi readings that match no known device
            if ((wifi.size() > 0) && ((building.FilterWifiMeasurements > 0) && (building.DevicePoints.size() > 0) && (null != building.Devices))) {
                ArrayList<BeaconReading> itemsToRemove = new ArrayList<>();

                for (int i = 0, s = wifi.size(); i < s; i++) {
                    BeaconReading reading = wifi.get(i);
                    INDevice itemFound = null;

                    for (int j = 0, d = building.Devices.size(); j < d; j++) {
                        INDevice currentDevice = building.Devices.get(j);

                        // A reading is kept if its beaconId equals either MAC of a known device in
                        // lower case; readings whose id is upper case never match.
                        if (currentDevice.MacAddress.toLowerCase().equals(reading.beaconId) ||
                                currentDevice.MacAddressInternal.toLowerCase().equals(reading.beaconId)
                        ) {
                            itemFound = currentDevice;
                            break;
                        }
                    }

                    if (null == itemFound) {
                        itemsToRemove.add(reading);
                    }
                }

                wifi.removeAll(itemsToRemove);
            }

            // Locate by beacons
            if (devices.size() > 0) {
                beaconPosition = beaconLocator.locate(devices);
            }

            if ((null != beaconPosition) && (beaconPosition.first != null)) {
                for (int i = 0; i < beaconPosition.first.size(); i++) {
                    // The first returned cell is marked 1 and the others 3, for listeners that
                    // read cell State.
                    beaconPosition.first.get(i).State = (i == 0)
                            ? 1
                            : 3;
                }
            }
        } else {
            // Locate by beacons
            if (devices.size() > 0) {
                beaconPosition = beaconLocator.locate(devices);
            }

            // Locate by wifi
            if (wifi.size() > 0) {
                wifiPosition = wifiLocator.locate(wifi);
            }

            if ((null != wifiPosition) && (wifiPosition.first != null)) {
                for (int i = 0; i < wifiPosition.first.size(); i++) {
                    wifiPosition.first.get(i).State = (i == 0)
                            ? 1
                            : 3;
                }
            }
        }

        if ((null != beaconPosition) && (null == wifiPosition)) {
            position = new FloorPosition();
            position.X = beaconPosition.second.X;
            position.Y = beaconPosition.second.Y;
            position.FloorIndex = beaconPosition.second.FloorIndex;
            beaconCells = beaconPosition.first;
        } else if ((null == beaconPosition) && (null != wifiPosition)) {
            position = new FloorPosition();
            position.X = wifiPosition.second.X;
            position.Y = wifiPosition.second.Y;
            position.FloorIndex = wifiPosition.second.FloorIndex;
            wifiCells = wifiPosition.first;
        } else if ((null != beaconPosition) && (null != wifiPosition)) {
            position = new FloorPosition();
            // Contribution2 weights wifi; e.g. 0.7 with beacon X 10 and wifi X 20 gives 0.3*10 +
            // 0.7*20 = 17. The floor comes from the beacon estimate.
            position.X = (1.0f - building.Contribution2) * beaconPosition.second.X + building.Contribution2 * wifiPosition.second.X;
            position.Y = (1.0f - building.Contribution2) * beaconPosition.second.Y + building.Contribution2 * wifiPosition.second.Y;
            position.FloorIndex = beaconPosition.second.FloorIndex;
            beaconCells = beaconPosition.first;
            wifiCells = wifiPosition.first;
        }

        if (null != position) {
            if (null != listener) {
                listener.onCells(
                        this,
                        beaconCells,
                        wifiCells);
            }

            // Estimates with X or Y at or below 0 are not reported or kept as lastPosition, but
            // stay in position, which getLastLocation reads.
            if ((position.X > 0) &&
                    (position.Y > 0)) {
                // Limit the move from the last position by the elapsed time
                if (null != lastPosition) {
                    final double diffX = position.X - lastPosition.X;
                    final double diffY = position.Y - lastPosition.Y;
                    final double sqrtDiffX = Math.pow(diffX, 2);
                    final double sqrtDiffY = Math.pow(diffY, 2);
                    final double diff = Math.sqrt(sqrtDiffX + sqrtDiffY);

                    double stepX = 0;
                    double stepY = 0;

                    if (diff > 0) {
                        stepX = diffX / diff;
                        stepY = diffY / diff;
                    }

                    double dt = 0;

                    // After stop() lastRangeTime is 0, so dt is 0 and the position stays at
                    // lastPosition for that scan.
                    if (lastRangeTime > 0) {
                        dt = (System.currentTimeMillis() - lastRangeTime) * 0.001d;
                    }

                    // Caps travel at Mscale units per second. E.g. last (100,100), new (130,140):
                    // diff 50, unit step (0.6,0.8); with dt 2 s and Mscale 10 the move is
                    // min(20,50)=20, giving (112,116).
                    final float MPixel = building.Mscale * 1.0F;
                    final double distance = Math.min(MPixel * dt, diff);
                    final float scaledPositionX = lastPosition.X + (float) (stepX * distance);
                    final float scaledPositionY = lastPosition.Y + (float) (stepY * distance);
                    position.X = scaledPositionX;
                    position.Y = scaledPositionY;
                }

                // Check the floor
                if (position.FloorIndex != -1) {
                    // Add current floor
                    floorFilter.add(position.FloorIndex);
                }

                // Compute current floor
                position.FloorIndex = (int) (floorFilter.average() + 0.5d);

                new StringBuilder("LOCATING currentPositionX=")
                        .append(position.X)
                        .append(" currentPositionY=")
                        .append(position.Y)
                        .append(" FloorNumber=")
                        .append(position.FloorIndex);

                if (listener != null) {
                    listener.onPosition(
                            this,
                            position.X,
                            position.Y,
                            position.FloorIndex);
                }

                // Stores the same object; the next updatePosition allocates a new one, so the two
                // do not alias later.
                lastPosition = position;
            }
        }

    }

    @Override
    public final void onStartRange(RadioScanner scanner) {
        // running flips only when the dispatched task runs, so scans delivered before then are
        // ignored.
        INDispatch.getInstance().executeOn(0, () -> beginRunning());
    }

    private void beginRunning() {
        running = true;

        if (listener != null) {
            listener.onStart(this);
        }

        new StringBuilder("SCANNER STARTED WITH STATE: ")
                .append(phase);
    }

    @Override
    public final void onStopRange(RadioScanner scanner) {
        INDispatch.getInstance().executeOn(0, () -> endRunning());
    }

    private void endRunning() {
        running = false;

        if (listener != null) {
            listener.onStop(this);
        }

        new StringBuilder("SCANNER STOPED WITH STATE: ")
                .append(phase);
    }

    /**
     * Kept for the next MEASURING sample and forwarded to the listener.
     */
    @Override
    public final void onFieldVector(MagneticReading field) {
        magneticReading = field;

        if (listener != null) {
            listener.onMagnetic(this, magneticReading);
        }
    }

    @Override
    public final void onRawHeading(float heading) {
        this.heading = heading;

        if (listener != null) {
            listener.onHeading(this, this.heading);
        }
    }

    @Override
    public final void onHeading(double heading) {
        this.bearing = (float) heading;

        if (listener != null) {
            listener.onBearing(this, bearing);
        }
    }

    /**
     * Stored with the time it arrived and forwarded to the listener.
     */
    @Override
    public final void onPositionChanged(PointF displacement) {
        this.displacement = displacement;
        displacementTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onDisplacement(this, this.displacement);
        }
    }

    /**
     * The PendingIntent and callback registration variants do nothing; only the
     * callback-and-looper request answers.
     */
    @Override
    public final void removeLocationUpdates(PendingIntent pendingIntent) {
    }

    @Override
    public final void removeLocationUpdates(@NonNull LocationEngineCallback<LocationEngineResult> locationEngineCallback) {
    }

    @Override
    public final void requestLocationUpdates(@NonNull LocationEngineRequest locationEngineRequest, PendingIntent pendingIntent) throws SecurityException {
    }


    /**
     * Never calls back unless running, a building is set and position is non-null. The local point
     * is converted with a third argument of 0.0; the resulting Location has provider "indoors",
     * only latitude and longitude set, and empty extras.
     */
    @Override
    public final void getLastLocation(@NonNull  final LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        if (!running) {
            return;
        }

        if (building == null) {
            return;
        }

        if (position == null) {
            return;
        }

        // Build a location from the current indoor position
        Location fakeLocation = new Location("indoors");
        PointF pos = new PointF(position.X, position.Y);

        com.mapbox.geojson.Point posGlobal = INConverter.convertLocalPointFToGlobalPoint(building, pos, 0.0d);

        fakeLocation.setLatitude(posGlobal.latitude());
        fakeLocation.setLongitude(posGlobal.longitude());
        fakeLocation.setExtras(new Bundle());

        // Success callback with last known location
        callback.onSuccess(LocationEngineResult.create(fakeLocation));
    }

    /**
     * Answers once, synchronously, with the same conversion as getLastLocation; request and looper
     * are ignored and no later updates follow.
     */
    @Override
    public final void requestLocationUpdates(@NonNull LocationEngineRequest request, @NonNull LocationEngineCallback<LocationEngineResult> callback, @Nullable Looper looper) throws SecurityException {
        if (!running) {
            return;
        }

        if (building == null) {
            return;
        }

        if (position == null) {
            return;
        }

        // Build a location from the current indoor position
        Location fakeLocation = new Location("indoors");
        PointF pos = new PointF(position.X, position.Y);

        com.mapbox.geojson.Point posGlobal = INConverter.convertLocalPointFToGlobalPoint(building, pos, 0.0d);

        fakeLocation.setLatitude(posGlobal.latitude());
        fakeLocation.setLongitude(posGlobal.longitude());
        fakeLocation.setExtras(new Bundle());

        // Success callback with last known location
        callback.onSuccess(LocationEngineResult.create(fakeLocation));
    }

    /**
     * Asks the platform whether the GPS provider is enabled.
     */
    public final boolean isGpsEnabled() {
        Boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (isGPSEnabled == null) {
            isGPSEnabled = Boolean.FALSE;
        }

        return isGPSEnabled;
    }

    /**
     * False when the device has no Bluetooth adapter or it is switched off.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter != null) {
            if (adapter.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Kept only for the periodic timer in startLocating.
        this.lastLocation = location;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    /**
     * MEASURING records samples into a cell, LLOCATING computes the position, and RLOCATING is
     * accepted but does nothing in onRange.
     */
    public enum Phase {
        MEASURING,
        LLOCATING,
        RLOCATING
    }
}
