/*
 * Drives the positioning engine that INCore owns through Robolectric's shadow radios and sensors.
 * Each test loads one building with load and attaches a recording listener with start. The
 * listener keeps the first position and the latest heading and bearing in the test's fields.
 * Beacon and Wi-Fi scan results are queued in the shadows before prepare, and the test then idles
 * until a fix arrives. Sensor events are sent to the registered listeners once start has run.
 * After each test the engine is stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.services.INService;

/**
 * The positioning jobs of the engine INCore creates, fed through Robolectric's radios and sensors, with buildings of the
 * backend stand-in: corpus G (beacons 1:3 at (400, 200) and 1:4 at (100, 200) on its 2nd floor, 1:1 at (100, 200) on the 1st;
 * 10 map units a metre) and corpus ABV (Wi-Fi fingerprint cells at (300, 250) on its 1st floor and (600, 250) on its 2nd).
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorLocationEngineTest {
    /**
     * Holds x, y and the floor, all as floats; compareAndSet keeps only the first position, so
     * later updates cannot move the fix being checked. The floor is read back with an int cast.
     */
    private final AtomicReference<float[]> fix = new AtomicReference<>();
    private final AtomicReference<Float> heading = new AtomicReference<>();
    private final AtomicReference<Float> bearing = new AtomicReference<>();

    private IndoorLocationEngine start(INBuilding building) {
        IndoorLocationEngine engine = INCore.getInstance().getNavigation();
        engine.setBuilding(building);
        // The listener is set after setBuilding, and prepare is left to each test, so the position
        // test can queue scan results first.
        engine.listener = new NavigationListener() {
            @Override
            public void onPosition(IndoorLocationEngine e, float x, float y, int floor) {
                fix.compareAndSet(null, new float[]{x, y, floor});
            }

            @Override
            public void onHeading(IndoorLocationEngine e, float deg) {
                heading.set(deg);
            }

            @Override
            public void onBearing(IndoorLocationEngine e, float deg) {
                bearing.set(deg);
            }
        };
        return engine;
    }

    /**
     * INCore started afresh, the application's buildings loaded as the app's start does (0 is corpus G, 1 corpus ABV), and
     * one of them loaded as the map does, up to its cells and graph.
     */
    static INBuilding load(int index) throws Exception {
        INService service = SdkTestSupport.startCore().getService();
        INBuilding building = SdkTestSupport.loadBuildings(service).get(index);
        // A concurrent set, because the loader's part callback adds to it while idleUntil polls
        // it.
        Set<Object> parts = ConcurrentHashMap.newKeySet();
        service.loadBuilding(building, parts::add, updated -> { });
        // Cells and graph points are the last parts the positioning needs; a 30 s timeout fails
        // the test here.
        assertTrue(SdkTestSupport.idleUntil(() -> parts.contains(INCell.class) && parts.contains(INGraphPoint.class), 30000));
        return building;
    }

    @After
    public void stop() {
        // Stopping is attempted only once INCore reports itself initialized, so a test that failed
        // before any core started still reaches this safely.
        if (INCore.isInitialized())
            INCore.getInstance().getNavigation().stop();
    }

    /** An iBeacon advertisement of the building's UUID, as a scan result of the given strength. */
    private static ScanResult beacon(String uuid, int major, int minor, int rssi) {
        UUID id = UUID.fromString(uuid);
        // 62 bytes, of which 31 are written: 9 fixed bytes, the UUID's most and then least
        // significant halves, major and minor as big-endian shorts, and two single bytes. The rest
        // stays zero, and putShort keeps only the low 16 bits of major and minor.
        ByteBuffer record = ByteBuffer.allocate(62)
                .put(new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15})
                .putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits())
                .putShort((short) major).putShort((short) minor).put((byte) -59).put((byte) 87);
        // The address is built from major and minor in hex, so each beacon is a distinct device:
        // 1:4 becomes C0:00:00:00:01:04.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(String.format("C0:00:00:00:%02X:%02X", major, minor)),
                ScanRecord.parseFromBytes(record.array()), rssi, System.nanoTime());
    }

    @Test
    public void beaconsGiveThePositionOnTheirFloor() throws Exception {
        INBuilding building = load(0);
        // what the scan will hear from (200, 200) on the 2nd floor: 1:4 10 m away (-79 dBm), 1:3 20 m away (-85 dBm), and 1:1
        // below, through the slab
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(beacon(building.BeaconUUID, 1, 4, -79));
        shadowOf(scanner).addScanResult(beacon(building.BeaconUUID, 1, 3, -85));
        shadowOf(scanner).addScanResult(beacon(building.BeaconUUID, 1, 1, -95));
        // The results are queued before prepare, so the engine's first scan already hears all
        // three.
        start(building).prepare();
        assertTrue(SdkTestSupport.idleUntil(() -> fix.get() != null, 30000));
        float[] position = fix.get();

        // Worked: 10 m from 1:4 at x = 100 is 100 + 100 = 200, and 20 m from 1:3 at x = 400 is 400
        // - 200 = 200. Both circles meet at (200, 200), and the tolerance is 5 units, which is 0.5
        // m.
        assertEquals(200, position[0], 5);
        assertEquals(200, position[1], 5);
        // Floors are counted from 0, so 1 is the 2nd floor; the weak 1:1 from below must not pull
        // the fix down to the 1st floor.
        assertEquals(1, (int) position[2]);
    }

    @Test
    public void wifiScanMatchingAStoredCellGivesThatCell() throws Exception {
        INBuilding building = load(1);
        WifiManager wifi = (WifiManager) INCore.getInstance().getConfiguration().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // what the cell on the 2nd floor holds: the 2nd floor's access point strong, the 1st floor's weak
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("ABV-1", "02:4B:00:00:02:01", "", -75, 2412),
                ShadowScanResult.newInstance("ABV-2", "02:4B:00:00:02:02", "", -55, 2437)));
        start(building).prepare();
        assertTrue(SdkTestSupport.idleUntil(() -> fix.get() != null, 30000));
        float[] position = fix.get();

        // The strong ABV-2 and weak ABV-1 match the 2nd-floor cell at (600, 250), not the
        // 1st-floor one at (300, 250). The 1-unit tolerance means the fix is that cell's position
        // itself.
        assertEquals(600, position[0], 1);
        assertEquals(250, position[1], 1);
        assertEquals(1, (int) position[2]);
    }

    @Test
    public void accelerometerAndMagnetometerGiveTheHeading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The shadow manager only knows sensors added to it, so both are added before load starts
        // the core and start attaches the engine.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        INBuilding building = load(0);
        start(building);

        // the phone lies flat, its top towards the east: gravity along z, the field's north along -x and down
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        // Worked: the horizontal field (-30, 0) puts north along -x. With the screen up, the
        // phone's top (+y) points 90 degrees clockwise from it, which gives a heading of 90.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{-30f, 0f, -40f}).build());

        // The declination at the building's location, at altitude 0 and the current time, comes
        // from the platform's field model at run time. The bearing is then expected to be the
        // magnetic heading turned to true north by that amount, within 0.5 degrees.
        float declination = new GeomagneticField((float) building.getLocation().getLatitude(), (float) building.getLocation().getLongitude(),
                0f, System.currentTimeMillis()).getDeclination();
        assertEquals(90f, heading.get(), 0.5f);
        assertEquals(90f + declination, bearing.get(), 0.5f);
    }
}
