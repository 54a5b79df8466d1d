/*
 * Runs repeated timed scan windows on a worker thread, collecting BLE advertisements and Wi-Fi
 * signal readings and reporting them to a RangeListener. start spawns scanRunnable, which prepares
 * the adapters and starts a BLE scan whose callback appends to the shared bleResults. For each
 * window the worker then prunes stale entries, parses beacon identifiers from the advertisement
 * bytes, drops duplicates and other UUIDs, sorts by signal strength and calls onRange. Wi-Fi
 * readings come either from the system scan results or, in active scan mode, from samples that
 * onModelsLoaded merges into wifiScanList under the scanner's lock. In tool configurations the
 * worker also keeps persistent raw beacon and device lists and reports them through onRangeRaw,
 * and stopRange and stopMonitor end a session by clearing scanning and interrupting the thread.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.services.INService;

/*
 * Handles radio hardware
 */

public final class RadioScanner implements ModelListCallback {
    /**
     * Loop flag read by the worker at the top of each window; set by start, cleared by stopRange
     * and stopMonitor.
     */
    public boolean scanning;
    private String TAG = "INRadioScanner";
    /**
     * Maximum age in milliseconds of a BLE entry before it is discarded; prepareAdapters sets it,
     * like scanMode, scanDurationMs and pauseMs, according to whether a building is set.
     */
    private int maxAgeMs;
    private int scanMode;
    /**
     * Length of one reporting window in milliseconds: 3000 with a building, 5000 without.
     */
    int scanDurationMs;
    /**
     * Interval in milliseconds used both to retry getting the LE scanner and between MAC address
     * sends in active scan mode.
     */
    int pauseMs;
    public boolean useWifi;
    public boolean useBle;

    /**
     * When true, Wi-Fi readings come from samples merged by onModelsLoaded instead of the system
     * Wi-Fi scan results.
     */
    public boolean activeScan;
    public Thread scanThread;
    public INBuilding building;

    /**
     * Persistent raw lists for tool configurations; created and cleared at session start, then
     * updated in place window after window.
     */
    ArrayList<INRawBeacon> rawBeacons;
    ArrayList<INRawDevice> rawDevices;
    /**
     * Shared with scanCallback: the callback appends, and the worker prunes and copies while
     * holding the list's lock.
     */
    List<BleEntry> bleResults;
    /**
     * Target for onModelsLoaded merges; replaced at each window start and read back at the end,
     * both times under the scanner's monitor.
     */
    List<WifiEntry> wifiScanList;

    /**
     * Holds the last list built from the system Wi-Fi scan results.
     */
    private List<WifiEntry> wifiResults;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private Context context;
    private WifiManager wifiManager;
    public RangeListener listener;

    INService service;

    /**
     * The worker body; runs once per session on scanThread and loops one window at a time until
     * scanning is cleared or the thread is interrupted.
     */
    public Runnable scanRunnable = new Runnable() {
        @Override
        public final synchronized void run() {
            // Gives the worker thread its own Looper; both return paths below quit it.
            Looper.prepare();

            // Without a usable Bluetooth adapter the session ends before any listener callback.
            if (!prepareAdapters()) {
                Looper.myLooper().quit();
                return;
            }

            if (bleResults == null) {
                bleResults = Collections.synchronizedList(new ArrayList<>());
            }

            // Drops entries left from a previous session so they are not reported in the first
            // window.
            bleResults.clear();

            // clear current raw state
            if (INCore.getInstance().getConfiguration().isTool()) {
                if (rawBeacons == null) {
                    rawBeacons = new ArrayList<>();
                }

                rawBeacons.clear();

                if (rawDevices == null) {
                    rawDevices = new ArrayList<>();
                }

                rawDevices.clear();

                // tell about clear action in public method
                if (listener != null) {
                    listener.onRangeRaw(RadioScanner.this, null, null);
                }
            }

            try {
                // Waits until the adapter hands out a scanner, checking again every pauseMs.
                // Interrupting the thread ends the wait.
                while (leScanner == null) {
                    leScanner = bluetoothAdapter.getBluetoothLeScanner();
                    if (leScanner == null) {
                        Thread.sleep(pauseMs);
                    }
                }

                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(scanMode)
                        .build();

                // A null filter list lets every advertisement reach scanCallback.
                leScanner.startScan(null, settings, scanCallback);

                if (useWifi) {
                    // Requests the first Wi-Fi scan so results exist when the first window ends.
                    wifiManager.startScan();
                }

                if (listener != null) {
                    listener.onStartRange(RadioScanner.this);
                }
            } catch (Exception ex) {
                String msg = ex.getMessage();
                // An interrupt while waiting for the scanner ends this session.
                if (ex instanceof InterruptedException) {
                    // Restoring the interrupt flag makes the window loop's condition false at
                    // once, so the worker goes straight to stopScan; other exceptions are
                    // swallowed and the windows still run.
                    Thread.currentThread().interrupt();
                }
            }

            while (scanning && !Thread.currentThread().isInterrupted()) {
                // Fresh local lists each window; they shadow the fields of the same names.
                List<WifiEntry> wifiResults = new ArrayList<>();
                List<BleEntry> bleResults = new ArrayList<>();
                // Swapping wifiScanList under the scanner's monitor, the same lock onModelsLoaded
                // holds, starts each active window with an empty merge target.
                synchronized (RadioScanner.this) {
                    wifiScanList = new ArrayList<>();
                }

                long scanStart = System.currentTimeMillis();

                // Runs until scanDurationMs has elapsed. In active mode each pass spins for
                // pauseMs and then sends the device's MAC address, so a 3000 ms window with a 1000
                // ms pause sends about three times; otherwise the loop just waits out the window.
                while (Math.abs(System.currentTimeMillis() - scanStart) < scanDurationMs) {
                    if (activeScan) {
                        long pauseAt = System.currentTimeMillis();
                        while (Math.abs(System.currentTimeMillis() - pauseAt) < pauseMs) {
                        }

                        // getMacAddress returns colon-separated hex such as AA:BB:CC:DD:EE:FF,
                        // which becomes AABBCCDDEEFF here.
                        String macAddress = getMacAddress().replace(":", "");
                        service.sendMacAddress(macAddress, building, response -> {
                        });
                    }
                }

                if (activeScan) {
                    synchronized (RadioScanner.this) {
                        // Copies under the lock so later merges by onModelsLoaded do not change
                        // the list being reported.
                        wifiResults = new ArrayList<>(wifiScanList);
                    }
                } else if (useWifi) {
                    // These results belong to the scan requested earlier, at session start or in
                    // the previous window; startScan below requests the next one.
                    List<android.net.wifi.ScanResult> wifiList = wifiManager.getScanResults();
                    WifiEntry entry;
                    RadioScanner.this.wifiResults = new ArrayList<>();

                    for (android.net.wifi.ScanResult scanResult : wifiList) {
                        entry = new WifiEntry();
                        entry.BSSID = scanResult.BSSID;
                        entry.SSID = scanResult.SSID;
                        entry.RSSI = scanResult.level;
                        // Wi-Fi timestamps are in seconds, unlike BLE timestamps, which are in
                        // milliseconds.
                        entry.timestamp = System.currentTimeMillis() / 1000;

                        RadioScanner.this.wifiResults.add(entry);
                    }

                    wifiResults = RadioScanner.this.wifiResults;
                    wifiManager.startScan();
                }

                if (useBle) {
                    // Takes a snapshot so entries the callback adds during filtering do not
                    // disturb the iterator. Entries older than maxAgeMs are first dropped from the
                    // shared list so it does not keep growing.
                    synchronized (RadioScanner.this.bleResults) {
                        Iterator<BleEntry> stale = RadioScanner.this.bleResults.iterator();
                        while (stale.hasNext()) {
                            if (Math.abs(System.currentTimeMillis() - stale.next().timestamp) > maxAgeMs) {
                                stale.remove();
                            }
                        }
                        bleResults = new ArrayList<>(RadioScanner.this.bleResults);
                    }

                    Iterator<BleEntry> it = bleResults.iterator();
                    BleEntry bleEntry;

                    while (it.hasNext()) {
                        bleEntry = it.next();

                        if (Math.abs(System.currentTimeMillis() - bleEntry.timestamp) > maxAgeMs) {
                            it.remove();
                        }
                    }
                }

                // If useBle is false the local bleResults stays empty and no beacons are reported.
                List<BleEntry> beaconResults = bleResults;
                List<WifiEntry> deviceResults = wifiResults;

                String msg = "Beacons scan results: " + beaconResults.size();
                msg = "Devices scan results: " + deviceResults.size();

                BeaconReading beaconReading;

                int i = 0;

                List<BeaconReading> beacons = new ArrayList<>();
                int beaconResultsSize = beaconResults.size();
                int beaconOffset;

                for (i = 0; i < beaconResultsSize; i++) {
                    BleEntry bleEntry = beaconResults.get(i);
                    // A negative offset means no beacon prefix was found, so the advertisement is
                    // skipped.
                    beaconOffset = findIBeaconOffset(bleEntry.scanRecord);

                    if (beaconOffset < 0) {
                        continue;
                    }

                    // Only negative RSSI values pass; a reading of 0 or above is dropped.
                    if (bleEntry.RSSI >= 0) {
                        continue;
                    }

                    // The 16 UUID bytes start four bytes after the prefix, at offset + 4 through
                    // offset + 19.
                    String uuid = uuidFromBytes(bleEntry.scanRecord, beaconOffset + 4);
                    // Big-endian 16-bit value: bytes 0x01 and 0x02 at offset + 20 and + 21 give 1
                    // * 256 + 2 = 258; minor is read the same way from offset + 22 and + 23.
                    int major = (((bleEntry.scanRecord[beaconOffset + 20]) & 0xff) * 0x100) + (((bleEntry.scanRecord[beaconOffset + 21]) & 0xff));
                    int minor = (((bleEntry.scanRecord[beaconOffset + 22]) & 0xff) * 0x100) + (((bleEntry.scanRecord[beaconOffset + 23]) & 0xff));
                    int batteryLevel = lastNonZeroByte(bleEntry.scanRecord, beaconOffset + 25);
                    // Readings with the same lowercase UUID, major and minor share a key; only the
                    // first in arrival order is kept below.
                    String key = uuid.toLowerCase() + ":" + major + ":" + minor;
                    beaconReading = new BeaconReading(key, bleEntry.RSSI, 0.0F, System.currentTimeMillis(), null);
                    boolean skip = false;

                    // Without a building or building UUID, beacons of any UUID are accepted and
                    // only deduplicated.
                    if (building == null || building.BeaconUUID == null) {
                        for (BeaconReading reading : beacons) {
                            if (beaconReading.beaconId.equals(reading.beaconId)) {
                                skip = true;

                                break;
                            }
                        }

                        if (!skip) {
                            beacons.add(beaconReading);
                        }

                        continue;
                    }

                    // skip
                    if (!uuid.equalsIgnoreCase(building.BeaconUUID)) {
                        continue;
                    }

                    // Only beacons whose UUID matches the building's, ignoring case, reach here;
                    // they are deduplicated by key the same way.
                    skip = false;

                    for (BeaconReading reading : beacons) {
                        if (beaconReading.beaconId.equals(reading.beaconId)) {
                            skip = true;

                            break;
                        }
                    }

                    if (!skip) {
                        beacons.add(beaconReading);
                    }
                }

                // Strongest first: a reading at -50 sorts ahead of one at -70.
                Collections.sort(beacons, (b1, b2) -> compareBeaconsByRssi(b1, b2));

                int deviceResultsSize = deviceResults.size();

                List<BeaconReading> devices = new ArrayList<>();
                WifiEntry deviceEntry;

                for (i = 0; i < deviceResultsSize; i++) {
                    deviceEntry = deviceResults.get(i);
                    // Each Wi-Fi entry becomes one reading keyed by its lowercase BSSID;
                    // duplicates are not removed here.
                    devices.add(new BeaconReading(deviceEntry.BSSID.toLowerCase(), deviceEntry.RSSI, 0.0F, System.currentTimeMillis(), null));
                }

                Collections.sort(devices, (b1, b2) -> compareDevicesByRssi(b1, b2));

                msg = "Beacons count: " + beacons.size();
                msg = "Devices count: " + devices.size();

                if (listener != null) {
                    listener.onRange(RadioScanner.this, beacons, devices);
                }

                // tools part
                if (!INCore.getInstance().getConfiguration().isTool()) {
                    // Outside tool configurations the window ends here and the next one starts.
                    continue;
                }

                beaconResults = bleResults;
                deviceResults = wifiResults;

                msg = "Beacons raw scan results: " + beaconResults.size();
                msg = "Devices raw scan results: " + deviceResults.size();

                int size;
                int index;

                size = rawBeacons.size();

                // mark all as not seen; matched ones are set back to 1 below
                for (i = 0; i < size; i++) {
                    rawBeacons.get(i).State = 2;
                }

                beaconResultsSize = beaconResults.size();

                for (i = 0; i < beaconResultsSize; i++) {
                    BleEntry bleOne = beaconResults.get(i);
                    beaconOffset = findIBeaconOffset(bleOne.scanRecord);

                    if (beaconOffset < 0) {
                        continue;
                    }

                    String name = bleOne.device.getName();
                    String address = bleOne.device.getAddress();
                    String uuid = uuidFromBytes(bleOne.scanRecord, beaconOffset + 4);
                    int major = (((bleOne.scanRecord[beaconOffset + 20]) & 0xff) * 0x100) + (((bleOne.scanRecord[beaconOffset + 21]) & 0xff));
                    int minor = (((bleOne.scanRecord[beaconOffset + 22]) & 0xff) * 0x100) + (((bleOne.scanRecord[beaconOffset + 23]) & 0xff));
                    int batteryLevel = lastNonZeroByte(bleOne.scanRecord, beaconOffset + 25);
                    // Unlike the ranging reading, the raw record carries device name, address and
                    // battery level.
                    INRawBeacon beacon = new INRawBeacon(name, uuid.toLowerCase(), major, minor, address, bleOne.RSSI, batteryLevel);

                    int rawBeaconsSize = rawBeacons.size();
                    boolean exist = false;

                    for (int j = 0; j < rawBeaconsSize; j++) {
                        INRawBeacon rawBeacon = rawBeacons.get(j);

                        // A match on UUID, major and minor updates the existing record in place;
                        // this loop never removes entries, and only session start clears the list.
                        if (beacon.UUID.toLowerCase().equalsIgnoreCase(rawBeacon.UUID.toLowerCase()) &&
                                beacon.Major == rawBeacon.Major &&
                                beacon.Minor == rawBeacon.Minor) {
                            rawBeacon.RSSI = beacon.RSSI;
                            rawBeacon.Battery = beacon.Battery;
                            rawBeacon.State = 1;
                            exist = true;

                            break;
                        }
                    }

                    if (!exist) {
                        rawBeacons.add(beacon);
                    }
                }

                // Raw lists are re-sorted each window, strongest RSSI first.
                Collections.sort(rawBeacons, (rb1, rb2) -> compareRawBeacons(rb1, rb2));

                size = rawDevices.size();

                // mark all as not seen; matched ones are set back to 1 below
                for (i = 0; i < size; i++) {
                    rawDevices.get(i).State = 2;
                }

                beaconResultsSize = deviceResults.size();

                for (i = 0; i < beaconResultsSize; i++) {
                    WifiEntry wifiEntry = deviceResults.get(i);
                    // Raw devices carry the entry's timestamp in seconds; a match below updates
                    // SSID, RSSI and State but keeps the stored timestamp.
                    INRawDevice newDevice = new INRawDevice(wifiEntry.SSID, wifiEntry.BSSID, wifiEntry.RSSI, wifiEntry.timestamp);

                    boolean exist = false;

                    int rawDevicesSize = rawDevices.size();

                    for (index = 0; index < rawDevicesSize; index++) {
                        INRawDevice rawDevice = rawDevices.get(index);

                        // update existed
                        if (newDevice.BSSID.equalsIgnoreCase(rawDevice.BSSID)) {
                            rawDevice.SSID = newDevice.SSID;
                            rawDevice.RSSI = newDevice.RSSI;
                            rawDevice.State = 1;
                            exist = true;

                            break;
                        }
                    }

                    // add new
                    if (!exist) {
                        rawDevices.add(newDevice);
                    }
                }

                Collections.sort(rawDevices, (rd1, rd2) -> compareRawDevices(rd1, rd2));

                msg = "Raw Beacons count: " + rawBeacons.size();
                msg = "Raw Devices count: " + rawDevices.size();

                if (listener != null) {
                    // The same two list objects are passed every window, so a listener holding
                    // them sees later updates.
                    listener.onRangeRaw(RadioScanner.this, rawBeacons, rawDevices);
                }
            }

            // Reached when scanning is cleared or the thread is interrupted; stops the BLE scan
            // and reports onStopRange.
            stopScan();

            Looper.myLooper().quit();
        }
    };

    /**
     * The four comparators order descending by RSSI and differ only in element type.
     */
    private static int compareBeaconsByRssi(BeaconReading b1, BeaconReading b2) {
        return Double.compare(b2.RSSI, b1.RSSI);
    }

    private static int compareDevicesByRssi(BeaconReading b1, BeaconReading b2) {
        return Double.compare(b2.RSSI, b1.RSSI);
    }

    private static int compareRawBeacons(INRawBeacon rb1, INRawBeacon rb2) {
        return Double.compare((rb2.RSSI), (rb1.RSSI));
    }

    private static int compareRawDevices(INRawDevice rd1, INRawDevice rd2) {
        return Double.compare((rd2.RSSI), (rd1.RSSI));
    }

    /**
     * Merges Wi-Fi samples into wifiScanList by lowercase BSSID: a new address is appended with
     * SSID "unknown", a known one gets the new RSSI and timestamp. Holding the scanner's monitor
     * serializes this with the worker's swap and copy of the list. Returns at once if wifiScanList
     * is null.
     */
    @Override
    public final synchronized void onModelsLoaded(List<MacRssiSample> samples) {
        List<WifiEntry> wifiResults;

        if (wifiScanList == null) {
            return;
        }

        wifiResults = new ArrayList<>();

        WifiEntry entry;

        wifiResults = new ArrayList<>();

        MacRssiSample s;

        int wifiResultsSize = samples.size();

        for (int i = 0; i < wifiResultsSize; i++) {
            entry = new WifiEntry();

            s = samples.get(i);

            // Lowercasing makes AA:BB and aa:bb the same address for the equality check below.
            entry.BSSID = s.MacAddress.toLowerCase();
            entry.SSID = "unknown";
            // The cast truncates toward zero, so -67.8 becomes -67.
            entry.RSSI = (int) s.RSSI;
            entry.timestamp = System.currentTimeMillis() / 1000;

            boolean exist = false;
            WifiEntry item1 = null;

            int wifiScanListSize = wifiScanList.size();

            for (int j = 0; j < wifiScanListSize; j++) {
                item1 = wifiScanList.get(j);

                if (entry.BSSID.equals(item1.BSSID)) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                wifiScanList.add(entry);
            } else if (item1 != null) {
                item1.RSSI = entry.RSSI;
                item1.timestamp = entry.timestamp;
            }
        }
    }

    /**
     * The listener must be non-null, since its class name is appended to TAG. A non-null service
     * gets this scanner as its delegate.
     */
    public RadioScanner(Context context, INService service, RangeListener listener) {
        this.TAG += "_" + listener.getClass().getSimpleName();

        this.context = context;
        this.listener = listener;
        this.service = service;

        if (service != null) {
            service._applicationWebSocketDelegate = this;
        }

        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The synchronized wrapper lets scanCallback append while the worker locks the list to
        // prune and copy it.
        this.bleResults = Collections.synchronizedList(new ArrayList<>());
        this.wifiResults = new ArrayList<>();
        this.wifiScanList = new ArrayList<>();
    }

    /**
     * Stops any running session first, then sets the session flags and starts a new worker; BLE is
     * always on. onStartRange is called here right away and again by the worker once the scan has
     * started.
     */
    final void start(INBuilding building, boolean useWifi, boolean activeScan) {
        stopRange();

        this.building = building;
        this.useWifi = useWifi;
        this.activeScan = activeScan;

        useBle = true;
        scanning = true;

        // A new Thread per session; the previous one is only interrupted, not joined.
        scanThread = new Thread(scanRunnable);
        scanThread.start();

        listener.onStartRange(this);
    }

    /**
     * Background monitoring: BLE only, no Wi-Fi and no active scan. With no building the windows
     * are 5 s long and the scan runs in low-power mode.
     */
    public final void startMonitor(INBuilding building) {
        // The listener hears onStopRange and onStartRange from start before onStartMonitor.
        start(building, false, false);

        listener.onStartMonitor(this);
    }

    /**
     * The worker notices the cleared flag or interrupt only at its next window check, since the
     * inner timing loop checks neither; it then calls stopScan itself.
     */
    final void stopRange() {
        scanning = false;

        if (scanThread != null) {
            scanThread.interrupt();
        }

        listener.onStopRange(this);
    }

    /**
     * Unlike stopRange, also stops the BLE scan from the calling thread and cancels any classic
     * discovery.
     */
    public final void stopMonitor() {
        scanning = false;

        if (scanThread != null) {
            scanThread.interrupt();
        }

        listener.onStopMonitor(this);

        stopScan();

        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Returns true only if a Bluetooth adapter exists and is, or can be, enabled; the timing
     * fields are set only then. Wi-Fi enabling is attempted when useWifi is set, and any failure
     * is ignored.
     */
    final boolean prepareAdapters() {
        // WiFi manager before BT
        if (wifiManager != null && useWifi) {
            try {
                // Turn on/ask device to turn on WiFi
                wifiManager.setWifiEnabled(true);
            } catch (Exception e) {
            }
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        boolean ready = (bluetoothAdapter != null);

        if (ready) {
            ready = bluetoothAdapter.isEnabled();

            // try to turn ON
            if (!ready) {
                // enable() only starts turning the adapter on; a true result lets the session
                // continue, and the worker then waits until getBluetoothLeScanner returns
                // non-null.
                ready = bluetoothAdapter.enable();
            }
        }

        if (ready) {
            // Without a building: 5000 ms windows in low-power mode; with one: 3000 ms windows in
            // low-latency mode. Both use 1000 ms pauses and a 7000 ms maximum age, so a BLE entry
            // outlives about two 3000 ms windows.
            if (building == null) {
                scanDurationMs = 5000;
                pauseMs = 1000;
                maxAgeMs = 7000;
                scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
            } else {
                scanDurationMs = 3000;
                pauseMs = 1000;
                maxAgeMs = 7000;
                scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
            }
        }

        return ready;
    }

    /**
     * One Wi-Fi reading; timestamp in seconds, RSSI from ScanResult.level or a truncated sample
     * value.
     */
    final class WifiEntry {
        String SSID;
        String BSSID;
        int RSSI;
        long timestamp;
    }

    /**
     * A class for storing a snapshot of state.
     */
    final class BleEntry {
        public BleEntry() {
        }

        /**
         * The received signal strength indicator (RSSI).
         */
        int RSSI;
        /**
         * The contents of the advertisement record.
         */
        byte[] scanRecord;
        /**
         * Timestamp of answer
         */
        long timestamp;
        /**
         * Bluetooth device
         */
        BluetoothDevice device;
    }

    /**
     * Records each non-empty advertisement with its RSSI, device and arrival time in milliseconds;
     * failures and batched results go only to the base class.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public final void onScanResult(int callbackType, ScanResult result) {
            if (result == null) {
                return;
            }

            // Empty records carry no beacon data and are not stored.
            if (result.getScanRecord().getBytes().length > 0) {
                BleEntry entry = new BleEntry();
                entry.RSSI = result.getRssi();
                entry.scanRecord = result.getScanRecord().getBytes();
                entry.device = result.getDevice();
                entry.timestamp = System.currentTimeMillis();

                bleResults.add(entry);

                String data = "Scanned Device name:" + entry.device.getName() + " and address:" + entry.device.getAddress();
            }
        }

        @Override
        public final void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public final void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }
    };

    /**
     * Stops the scan only while the adapter is enabled, fetching the scanner from the adapter
     * again rather than using leScanner; then reports onStopRange when a listener is set.
     */
    final void stopScan() {
        if (isBluetoothEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }

        if (listener != null) {
            listener.onStopRange(this);
        }
    }

    private boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Scans backward from the last byte down to fromIndex and returns the first non-zero byte
     * clamped to 0..100: 0x64 gives 100, 0x50 gives 80, a byte above 0x7F is negative as a signed
     * byte and gives 0, and an all-zero tail gives 0.
     */
    private static int lastNonZeroByte(byte[] data, int fromIndex) {
        int lastPos = data.length - 1;
        int position;
        int result = 0;

        for (position = lastPos; position >= fromIndex; position--) {
            if (data[position] != 0x00) {
                result = Math.min(Math.max(data[position], 0), 100);

                break;
            }
        }

        return result;
    }

    /**
     * Formats 16 bytes from start as uppercase hex in 8-4-4-4-12 groups joined by hyphens, 36
     * characters in all.
     */
    private static String uuidFromBytes(byte[] data, int start) {
        String hex = "";
        hex += toHex(Arrays.copyOfRange(data, start, start + 4));
        hex += "-";
        hex += toHex(Arrays.copyOfRange(data, start + 4, start + 6));
        hex += "-";
        hex += toHex(Arrays.copyOfRange(data, start + 6, start + 8));
        hex += "-";
        hex += toHex(Arrays.copyOfRange(data, start + 8, start + 10));
        hex += "-";
        hex += toHex(Arrays.copyOfRange(data, start + 10, start + 16));
        return hex;
    }

    /**
     * Looks for the interface named wlan0 and formats its hardware address as uppercase
     * colon-separated hex. A wlan0 without an address gives an empty string; no wlan0 or any
     * exception gives the fixed fallback below.
     */
    static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }
        } catch (Exception e) {
        }

        return "02:00:00:00:00:00";
    }

    /**
     * Masking with 0xFF makes a negative byte print as two digits, so (byte) -1 becomes FF.
     */
    static private String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Returns the index of the first four-byte prefix match, or -1 for null or no match. The bound
     * i + 25 < length ensures index i + 25 exists, covering major and minor at i + 20 to i + 23
     * and the battery search start; a 30-byte record is searched at i = 0 to 4.
     */
    static private int findIBeaconOffset(byte[] scanData) {
        if (scanData != null) {
            for (int i = 0; i + 25 < scanData.length; i++) {
                // prefix: company code (0x4c or 0x59), 0x00, 0x02, 0x15
                // followed by UUID + Major|Minor + TXPower + Battery
                if ((scanData[i] & 0xFF) == 0x4c || (scanData[i] & 0xFF) == 0x59) { // Check we have the correct Company Code for iBeacon data
                    if ((scanData[i + 1] & 0xFF) == 0x00) {
                        if ((scanData[i + 2] & 0xFF) == 0x02) {
                            if ((scanData[i + 3] & 0xFF) == 0x15) {
                                return i;
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }
}
