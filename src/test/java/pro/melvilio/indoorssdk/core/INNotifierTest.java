/*
 * Drives INNotifier as Android would run it: INCore is started and signed in, a Bluetooth-on
 * broadcast makes INCore's receiver start the notifier, and the started intent is then run through
 * a ServiceController. The tests wait on the schedule alarm the notifier sets once its monitored
 * objects arrive, then feed it a location and scan results, fire its alarm, or simulate a boot,
 * and check the notifications posted and the stamps the backend stores. nextStartedNotifier
 * consumes one start request each time it is called, so the order of calls matters.
 */
package pro.melvilio.indoorssdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.services.INService;

@RunWith(RobolectricTestRunner.class)
public class INNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so tearDown can destroy the service a test started.
     */
    private ServiceController<INNotifier> notifier;

    @Before
    public void setUp() {
        // Each test relies on the adapter reporting Bluetooth as on, both for the broadcast and
        // for its LE scanner.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // Null when no notifier was built, or when a test destroyed it itself.
        if (notifier != null) {
            notifier.destroy();
        }
    }

    /**
     * The app has started the SDK and signed its application in; then Bluetooth comes on: INCore's receiver starts the
     * notifier, which runs as Android runs a started service.
     */
    private void startNotifierWithBluetooth() throws Exception {
        INService service = SdkTestSupport.startCore().getService();
        assertEquals(true, SdkTestSupport.call(cb -> service.authorizeApplicationWithClientId(SdkTestSupport.CLIENT_ID, SdkTestSupport.CLIENT_SECRET, cb)));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // The broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The notifier is built from the very intent that was started, then created and given one
        // start command with flags 0 and start id 1.
        notifier = Robolectric.buildService(INNotifier.class, nextStartedNotifier()).create().startCommand(0, 1);
    }

    private Intent nextStartedNotifier() {
        // getNextStartedService removes the intent it returns, so each call checks a new start
        // request; the assertion fails when none was made or when it targets another service.
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue("the notifier was started", started != null && started.getComponent().getClassName().equals(INNotifier.class.getName()));
        return started;
    }

    /** The alarm INNotifier sets for the schedule (the monitored objects have come). */
    private ShadowAlarmManager.ScheduledAlarm waitForScheduleAlarm() {
        // A one-element array lets the lambda store its find; the scan goes through every alarm
        // each time, so the last matching one is kept.
        ShadowAlarmManager.ScheduledAlarm[] found = new ShadowAlarmManager.ScheduledAlarm[1];
        waitFor(() -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                // Only alarms set with a PendingIntent have an operation; the schedule alarm is
                // the one whose saved intent carries IN_NOTIFICATION_SERVICE_SCHEDULE as its
                // action.
                if (alarm.operation != null && INNotifier.IN_NOTIFICATION_SERVICE_SCHEDULE.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    found[0] = alarm;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void nearAMonitoredBeaconItsNotificationIsPostedOnceAndStamped() throws Exception {
        // Location needs the fine permission and an enabled network provider before the simulated
        // fix below reaches the notifier.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Counted first, so the check after compares with what the backend already held for that
        // notification.
        int stampsBefore = stamps("/instat/beaconnotificationstamps/", "beaconnotification", 1);
        startNotifierWithBluetooth();
        waitForScheduleAlarm();

        // at corpus G, where beacon 1 (major 1, minor 1) is heard several times; then the loop's ten-minute wait is over
        Location atCorpusG = new Location(LocationManager.NETWORK_PROVIDER);
        atCorpusG.setLatitude(55.80305);
        atCorpusG.setLongitude(37.39750);
        atCorpusG.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp of the fix are set to now.
        atCorpusG.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(atCorpusG);
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        for (int i = 0; i < 3; i++) {
            // The same beacon three times, at RSSI -62, -63 and -64.
            shadowOf(scanner).addScanResult(iBeacon("5a4bcfce-174e-4bac-a814-092e77f6b7e5", 1, 1, -62 - i));
        }
        // The loop's thread is found once it is running; once it sits in a timed wait, the
        // interrupt ends that wait early instead of letting the test wait out its full length.
        Thread loop = notifierLoop();
        waitFor(() -> loop.getState() == Thread.State.TIMED_WAITING);
        loop.interrupt();

        // The stamp is posted asynchronously, so the test waits for the count to grow before
        // reading the notifications.
        waitFor(() -> stamps("/instat/beaconnotificationstamps/", "beaconnotification", 1) > stampsBefore);
        int welcomes = 0;
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Welcome to corpus G".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                assertEquals("The information desk is at the entrance.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                welcomes++;
            }
        }
        // Three scan results of one beacon still give a single notification.
        assertEquals(1, welcomes);
        assertEquals(stampsBefore + 1, stamps("/instat/beaconnotificationstamps/", "beaconnotification", 1));
    }

    @Test
    public void aScheduleShowsItsLocalNotificationAtItsTime() throws Exception {
        int stampsBefore = stamps("/instat/localnotificationstamps/", "localnotification", 1);
        startNotifierWithBluetooth();

        // The alarm's trigger time comes from the schedule the backend serves.
        ShadowAlarmManager.ScheduledAlarm alarm = waitForScheduleAlarm();
        assertEquals(1906894800000L, alarm.getTriggerAtMs());
        // Firing delivers the alarm's intent; the looper then has to run for the notifier to
        // handle it.
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by notification id 1.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Startup pitch night", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        waitFor(() -> stamps("/instat/localnotificationstamps/", "localnotification", 1) > stampsBefore);
    }

    @Test
    public void afterBootOrARestartBroadcastTheNotifierStartsAgain() throws Exception {
        // the device has booted: the process starts (with its providers), nothing of the SDK runs yet
        for (Field field : new Field[] {INCore.class.getDeclaredField("instance"), INCoreConfiguration.class.getDeclaredField("defaultInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The boot broadcast leaves a job scheduled under INRebootService.JOB_ID; if none was
        // scheduled, getPendingJob gives null and the next line throws.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(INRebootService.JOB_ID);
        assertEquals(INRebootService.class.getName(), job.getService().getClassName());
        // the job runs
        Robolectric.buildService(INRebootService.class).create().get().onHandleWork(new Intent(Intent.ACTION_BOOT_COMPLETED));
        notifier = Robolectric.buildService(INNotifier.class, nextStartedNotifier()).create().startCommand(0, 1);

        // stopped (by the system or an activity), it asks for its own restart
        notifier.destroy();
        // Cleared so tearDown does not destroy the service a second time.
        notifier = null;
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if destroying the notifier led to a new start request for it.
        nextStartedNotifier();
    }

    /** An iBeacon advertisement as the radio reports it (62 bytes, zero-padded). */
    private static ScanResult iBeacon(String uuid, int major, int minor, int rssi) {
        // The advertisement is built by hand: the fixed header first, then the UUID's 16 bytes
        // from its hex pairs at offsets 9 to 24, major and minor each high byte first at 25 to 28,
        // and the byte at 29; the rest stays zero. For major 1, bytes 25 and 26 are 0 and 1.
        byte[] record = new byte[62];
        byte[] head = {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        record[29] = (byte) -59;
        // The minor is appended to a fixed device address, so each single-digit minor gives its
        // own device, and minor 1 ends the address in 01.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:7C:8D:6A:3E:0" + minor),
                ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
    }

    private static int stamps(String url, String key, long id) {
        // The number of records the backend holds under that path whose given key equals the id.
        return BackendServer.store().find(url, key, id).size();
    }

    /** The notifier's monitor loop (its own thread). */
    private static Thread notifierLoop() {
        // Searches every live thread's stack for a run frame inside an inner class of INNotifier,
        // and returns the first thread found; it throws when no such thread is running.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(INNotifier.class.getName() + "$") && frame.getMethodName().equals("run")) {
                    return thread.getKey();
                }
            }
        }
        throw new AssertionError("no monitor loop");
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 40 s cap; a timeout fails the test with the message given.
        assertTrue("timed out", SdkTestSupport.idleUntil(condition, 40000));
    }
}
