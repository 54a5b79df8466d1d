/*
 * Runs a background beacon monitor that posts enter and exit notifications for beacons near the
 * closest known building, and arms alarms for timed local notifications. onStartCommand resets the
 * beacon lists, starts a worker thread running monitorLoop and subscribes to location updates.
 * onLocationChanged picks nearestBuilding from the buildings that updateNotifications fetches
 * through INCore. Each loop cycle scans for ten seconds while onRange fills recentBeacons, then
 * compares the thinned readings with currentBeacons to find entered and exited beacons, throttling
 * repeats through timestamps in the SDK's SharedPreferences. releaseResources stops the scanner,
 * location updates and loop on destroy or task removal, and a broadcast to INNotifyReceiver then
 * asks for a restart.
 */
package pro.melvilio.indoorssdk.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INBeaconNotification;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INLocalNotificationSchedule;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

import unnamed.BeaconReading;
import unnamed.RadioScanner;
import unnamed.RangeListener;

public class INNotifier extends JobIntentService implements LocationListener, RangeListener {
    public static final String IN_NOTIFICATION_SERVICE_START = "pro.melvilio.indoorssdk.core.INNotifier.START";
    public static final String IN_NOTIFICATION_SERVICE_SCHEDULE = "pro.melvilio.indoorssdk.core.INNotifier.SCHEDULE";

    public static final int JOB_ID = 1;

    /**
     * Readings appended by onRange during scans and pruned there once older than 60 seconds; after
     * each scan the loop works on a thinned copy of this list.
     */
    private List<BeaconReading> recentBeacons;
    /**
     * Beacons seen in the previous completed cycle; each new scan is diffed against it and then
     * replaces it. onStartCommand resets it to empty and releaseResources sets it to null.
     */
    private List<BeaconReading> currentBeacons;
    /**
     * Filled by the updateNotifications callback; it stays null until the first fetch that returns
     * results, and the loop skips all beacon matching while it is null.
     */
    private ArrayList<INBeaconNotification> beaconNotifications;
    private ArrayList<INLocalNotificationSchedule> localNotificationSchedules;
    private ArrayList<INBuilding> buildings;
    private RadioScanner beaconScanner;
    /**
     * The loop keeps cycling while this is true; releaseResources clears it, and together with
     * loopThread it stops onStartCommand from starting a second loop.
     */
    private boolean loopRunning = false;
    private Thread loopThread;
    private LocationManager locationManager;
    private Location lastLocation;
    /**
     * Set by onLocationChanged only when the closest building is within 500 of the last location
     * by getDistance; while it is null the loop does not scan and waits ten minutes per pass.
     */
    private INBuilding nearestBuilding;
    /**
     * run is synchronized on this Runnable, so only one thread at a time can execute the loop
     * body.
     */
    private final Runnable monitorLoop = new Runnable() {
        @Override
        public synchronized void run() {
            // Requests monitoring objects before the first cycle; the results arrive through a
            // callback, so the first pass may still find beaconNotifications null.
            updateNotifications();

            while (loopRunning) {
                // Catches an interrupt that arrives outside a sleep; an interrupt during a sleep
                // surfaces as an exception in the catch below, and the loop then ends because
                // releaseResources has already cleared loopRunning.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                if (nearestBuilding != null) {
                    try {
                        // Ten-second scan window; readings delivered through onRange during this
                        // window are what the diff below works on.
                        beaconScanner.startMonitor(null);

                        Thread.sleep(10000);

                        beaconScanner.stopMonitor();

                        // Refreshes notification definitions every cycle, so server-side changes
                        // reach the matching below within roughly one 70-second cycle.
                        updateNotifications();

                        // Collapses repeated readings of a beacon, so a beacon seen many times in
                        // the window counts once in the enter and exit diffs.
                        List<BeaconReading> recentMonitoredBeacons = removeDuplicates(recentBeacons);

                        //check for enter regions
                        List<BeaconReading> enter = new ArrayList<>();
                        // A beacon is entered when its id is in this scan but not in
                        // currentBeacons. Example: previous {A, B}, now {B, C} gives enter {C},
                        // and the exit loop below gives exit {A}.
                        for (int i = 0; i < recentMonitoredBeacons.size(); i++) {
                            boolean isNew = true;
                            BeaconReading nearBeacon = recentMonitoredBeacons.get(i);
                            for (int j = 0; j < currentBeacons.size(); j++) {
                                BeaconReading previousBeacon = currentBeacons.get(j);
                                if (nearBeacon.beaconId.equals(previousBeacon.beaconId)) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                enter.add(nearBeacon);
                            }
                        }

                        //check for exit regions
                        List<BeaconReading> exit = new ArrayList<>();
                        for (int i = 0; i < currentBeacons.size(); i++) {
                            boolean stillPresent = false;
                            BeaconReading previousBeacon = currentBeacons.get(i);
                            for (int j = 0; j < recentMonitoredBeacons.size(); j++) {
                                BeaconReading nearBeacon = recentMonitoredBeacons.get(j);
                                if (previousBeacon.beaconId.equals(nearBeacon.beaconId)) {
                                    stillPresent = true;
                                    break;
                                }
                            }
                            if (!stillPresent) {
                                exit.add(previousBeacon);
                            }
                        }

                        // For each entered beacon, the first configured notification whose beacon
                        // id matches and whose enter title and message are non-empty fires; the
                        // break limits it to one notification per beacon per cycle.
                        if (beaconNotifications != null) {
                            if (enter.size() > 0) {
                                for (int i = 0; i < enter.size(); i++) {
                                    BeaconReading nearBeacon = enter.get(i);
                                    for (int k = 0; k < beaconNotifications.size(); k++) {
                                        INBeaconNotification beaconNotification = beaconNotifications.get(k);
                                        String beaconUid = beaconNotification.Beacon.GetUniqueId();
                                        // isRecentlyNotified is checked last because it writes the
                                        // current time when it returns false; thanks to
                                        // short-circuit evaluation, the timestamp is stored only
                                        // for a notification that actually fires.
                                        if (nearBeacon.beaconId.equals(beaconUid)
                                                && !beaconNotification.EnterTitle.equals("")
                                                && !beaconNotification.EnterMessage.equals("")
                                                && !isRecentlyNotified(beaconUid + ":enter")) {
                                            // The notification Id is reused as the status bar id,
                                            // so the enter and exit alerts of one beacon
                                            // notification replace each other instead of stacking.
                                            showNotification(beaconNotification.EnterTitle, beaconNotification.EnterMessage, beaconNotification.Id);
                                            // Records through the INCore service that this beacon
                                            // notification was delivered.
                                            sendBeaconNotification(beaconNotification);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Mirrors the enter handling, using the exit texts and a separate
                            // ":exit" throttle key, so enter and exit alerts are throttled
                            // independently.
                            if (exit.size() > 0) {
                                for (int i = 0; i < exit.size(); i++) {
                                    BeaconReading nearBeacon = exit.get(i);
                                    for (int k = 0; k < beaconNotifications.size(); k++) {
                                        INBeaconNotification beaconNotification = beaconNotifications.get(k);
                                        String beaconUid = beaconNotification.Beacon.GetUniqueId();
                                        if (nearBeacon.beaconId.equals(beaconUid)
                                                && !beaconNotification.ExitTitle.equals("")
                                                && !beaconNotification.ExitMessage.equals("")
                                                && !isRecentlyNotified(beaconUid + ":exit")) {
                                            showNotification(beaconNotification.ExitTitle, beaconNotification.ExitMessage, beaconNotification.Id);
                                            sendBeaconNotification(beaconNotification);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        //remember current
                        currentBeacons = recentMonitoredBeacons;

                        // A full cycle is about 70 seconds: a 10-second scan followed by this
                        // 60-second pause.
                        Thread.sleep(60000);
                    } catch (Exception ex) {
                        Log.e("INNotifier", "Service loop exception: " + ex.getMessage());
                        try {
                            Thread.sleep(60000);
                        } catch (Exception sleepEx) {
                            Log.e("INNotifier", "Service loop exception: " + sleepEx.getMessage());
                        }
                    }
                } else {
                    try {
                        // With no building in range, scanning stays off and nearestBuilding is
                        // rechecked only after ten minutes.
                        beaconScanner.stopMonitor();
                        Thread.sleep(600000);
                    } catch (Exception ex) {
                        Log.e("INNotifier", "Service loop exception: " + ex.getMessage());
                    }
                }
            }
        }
    };

    public INNotifier() {
        super();
    }

    /**
     * Queues work for this service under JOB_ID 1 through JobIntentService; onHandleWork does
     * nothing, so the effect comes from the service lifecycle callbacks.
     */
    public static void enqueueWork(Context context, Intent work) {
        Log.d("INNotifier", "enqueueWork");
        enqueueWork(context, INNotifier.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String statusTitle = "";
        try {
            // On Android O and later, a high-importance channel is created and the service goes to
            // the foreground with an ongoing status notification under id 1; on older versions, an
            // empty Notification is used. Any failure here is swallowed so that INCore setup below
            // still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String NOTIFICATION_CHANNEL_ID = getString(R.string.notifier);
                    NotificationChannel notificationChannel;
                    notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    assert notificationManager != null;
                    notificationManager.createNotificationChannel(notificationChannel);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

                    Notification notification = notificationBuilder.setOngoing(true)
                            .setSmallIcon(R.drawable.icon_notification)
                            .setContentTitle(getString(R.string.app_is_running_in_background))
                            .setContentText(getString(R.string.app_is_running_in_background))
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setCategory(Notification.CATEGORY_SERVICE)
                            .setTicker(statusTitle)
                            .build();
                    startForeground(1, notification);
                }
            } else {
                startForeground(1, new Notification());
            }
        } catch (Exception ignored) {

        }

        // INCore must be initialized before the loop and the preference helpers call
        // INCore.getInstance().
        INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(getApplicationContext()));
    }

    @Override
    public boolean onStopCurrentWork() {
        // Stops the whole service when the job system stops the current work; the return value
        // from super decides whether the work is rescheduled.
        stopSelf();
        return super.onStopCurrentWork();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task tears down scanning and then broadcasts a restart request.
        releaseResources();
        sendRestartBroadcast();
    }

    @Override
    public void onDestroy() {
        // Uses the same teardown and restart request as task removal.
        releaseResources();
        sendRestartBroadcast();
    }

    /**
     * Order matters: location updates and the scanner are stopped first, then loopRunning is
     * cleared before the interrupt, so the woken loop sees false and exits. Nulling loopThread
     * lets a later onStartCommand start a fresh loop.
     */
    private void releaseResources() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationManager = null;

        currentBeacons = null;

        if (beaconScanner != null) {
            beaconScanner.stopMonitor();
        }
        beaconScanner = null;

        loopRunning = false;
        if (loopThread != null) {
            loopThread.interrupt();
            loopThread = null;
        }
    }

    /**
     * An explicit broadcast to INNotifyReceiver with the START action; the receiver restarts this
     * service only if Bluetooth is enabled.
     */
    private void sendRestartBroadcast() {
        final Intent broadcastIntent = new Intent(IN_NOTIFICATION_SERVICE_START);
        broadcastIntent.setClass(this, INNotifyReceiver.class);
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onStartMonitor(RadioScanner rangeObject) {

    }

    @Override
    public void onStopMonitor(RadioScanner rangeObject) {

    }

    @Override
    public void onStartRange(RadioScanner rangeObject) {

    }

    @Override
    public void onStopRange(RadioScanner rangeObject) {

    }

    @Override
    public void onRange(RadioScanner rangeObject, List<BeaconReading> beaconReadings, List<BeaconReading> beacons) {
        // Each batch is appended, then every reading whose timestamp differs from the current time
        // by more than 60,000 ms in either direction is dropped. Example: a reading stamped at
        // 10,000 is removed by any onRange call after 70,000.
        recentBeacons.addAll(beaconReadings);

        //cleanup old beacons
        Iterator<BeaconReading> iterator = recentBeacons.iterator();
        while (iterator.hasNext()) {
            BeaconReading beacon = iterator.next();
            if (Math.abs(System.currentTimeMillis() - beacon.timestamp) > 60000) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onRangeRaw(RadioScanner rangeObject, ArrayList<INRawBeacon> beacons, ArrayList<INRawDevice> unknownDevices) {

    }

    /**
     * The TreeSet comparator returns 0 for readings with the same beaconId ignoring case, so add
     * drops a reading it finds equal to one already stored; other pairs compare as 1, which places
     * later readings after earlier ones.
     */
    private List<BeaconReading> removeDuplicates(List<BeaconReading> readings) {
        Set<BeaconReading> noDuplicates = new TreeSet<>((beacon, t1) -> {
            if (beacon.beaconId.equalsIgnoreCase(t1.beaconId)) {
                return 0;
            } else {
                return 1;
            }
        });

        noDuplicates.addAll(readings);

        return new ArrayList<>(noDuplicates);
    }

    /**
     * Records the delivered beacon notification through the INCore service.
     */
    private static void sendBeaconNotification(final INBeaconNotification notification) {
        INCore.getInstance().getService().saveBeaconNotificationStamp(notification);
    }

    /**
     * Posts a high-priority notification that opens this package's launcher activity when tapped.
     * Request code 0 with FLAG_UPDATE_CURRENT makes all beacon notifications share one
     * PendingIntent.
     */
    private void showNotification (String title, String message, long stamp) {

        Intent notificationIntent = new Intent(Intent.ACTION_MAIN, null);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel string serves as both the id and the user-visible name of the channel.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.notifier_beacon_channel);

        NotificationManager notificationManager = ensureNotificationChannel(NOTIFICATION_CHANNEL_ID);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        // The long stamp is narrowed to int for the notification id; values beyond the int range
        // keep only their low 32 bits, for example 4,294,967,301 becomes 5.
        notificationManager.notify((int) stamp, builder.build());
        Log.d("INNotifier", "Notification fired!. " + "Title: " + title + "Message: " + message);
    }

    /**
     * Builds the notification now and parcels it into a broadcast that INNotifyReceiver posts when
     * the alarm fires. The request code comes from schedule.Id, so each schedule has its own
     * PendingIntent, and scheduling the same Id again replaces its extras and its pending alarm.
     */
    public void scheduleLocalNotification(INLocalNotificationSchedule schedule) {
        String NOTIFICATION_CHANNEL_ID = getString(R.string.notifier_local_channel);
        ensureNotificationChannel(NOTIFICATION_CHANNEL_ID);

        Notification notification = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(schedule.LocalNotification.Title)
                .setContentText(schedule.LocalNotification.Message)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon_notification)
                .build();

        Intent notificationIntent = new Intent(getApplicationContext(), INNotifyReceiver.class);
        notificationIntent.putExtra("local_notification_id", schedule.LocalNotification.Id.intValue());
        notificationIntent.putExtra("application_id", schedule.LocalNotification.ApplicationId);
        notificationIntent.putExtra("notification", notification);
        notificationIntent.setAction(IN_NOTIFICATION_SERVICE_SCHEDULE);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int)(long)schedule.Id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Start is in seconds and is multiplied by 1000L to give epoch milliseconds, with the long
        // literal keeping the product in long; RTC_WAKEUP wakes the device at that wall-clock
        // time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, schedule.Start*1000L, pendingIntent);
    }

    /**
     * On Android O and later, creates or updates a high-importance channel with red lights;
     * calling it again for an existing id is allowed. The manager is returned on every version so
     * that callers can post notifications.
     */
    private NotificationManager ensureNotificationChannel (String channelId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(channel);
        }

        return notificationManager;
    }

    /**
     * The callback result is read by position: index 0 holds beacon notifications, 1 local
     * schedules and 2 buildings. Each refresh re-arms an alarm for every schedule that has a
     * LocalNotification.
     */
    public void updateNotifications () {
        INCore.getInstance().getService().getMonitoringObjects((results, error) -> {
            if (results != null) {
                beaconNotifications = (ArrayList<INBeaconNotification>) results.get(0);
                localNotificationSchedules = (ArrayList<INLocalNotificationSchedule>) results.get(1);
                buildings = (ArrayList<INBuilding>) results.get(2);

                Log.d("INNotifier", "Beacon notifications updated. Current size: " + beaconNotifications.size());
                Log.d("INNotifier", "Local notifications updated. Current size: " + localNotificationSchedules.size());
                Log.d("INNotifier", "Buildings updated. Current size: " + buildings.size());

                for (int i = 0; i < localNotificationSchedules.size(); i++) {
                    INLocalNotificationSchedule schedule = localNotificationSchedules.get(i);
                    if (schedule.LocalNotification != null) {
                        scheduleLocalNotification(schedule);
                    }
                }
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Also called directly from onStartCommand with the last known network location, which may
        // be null; in that case a fixed fallback coordinate is used for the distances.
        lastLocation = location;

        // With no buildings loaded, nearestBuilding keeps its previous value.
        if (buildings != null && buildings.size() > 0) {
            LatLng ll
                    = lastLocation != null ?
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()) :
                    new LatLng(55.7604729, 37.5163589); // fallback position when no location is known

            // Sorts the shared buildings list in place by distance to the position. Example:
            // distances 120 and 800 make the 120 building first, and it becomes nearestBuilding;
            // if the closest were 650, nearestBuilding would become null.
            Collections.sort(buildings, (building, t1) -> compareDistanceTo(ll, building, t1));
            INBuilding building = buildings.get(0);
            nearestBuilding = building.getDistance(ll) <= 500 ? building : null;
        }
    }

    private static int compareDistanceTo(LatLng ll, INBuilding a, INBuilding b) {
        return Double.compare(a.getDistance(ll), b.getDistance(ll));
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        //do nothing
    }

    @Override
    public void onProviderEnabled(String s) {
        //do nothing
    }

    @Override
    public void onProviderDisabled(String s) {
        //do nothing
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        //do nothing
    }

    /**
     * Returns true when the same key fired less than 120,000 ms (two minutes) ago, without
     * updating the stored time. Otherwise it stores now and returns false. A missing key reads as
     * 0, so the first call returns false. Example: stored 1,000,000 and now 1,100,000 gives a
     * difference of 100,000, so it returns true.
     */
    private boolean isRecentlyNotified(String taskId) {
        long now = new Date().getTime();
        long previous = getNotificationTime(taskId);

        if (now - previous < 120000) {
            return true;
        }

        saveNotificationTime(taskId, now);
        return false;
    }

    /**
     * Stores the time in the SharedPreferences held by the INCore configuration, under keys such
     * as "<beacon uid>:enter"; apply writes asynchronously.
     */
    public void saveNotificationTime(String sdkEnabledKey, long timestamp) {
        SharedPreferences preferences = INCore.getInstance().getConfiguration().getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(sdkEnabledKey, timestamp);
        editor.apply();
    }

    /**
     * Returns 0 for a key that was never written, which makes any real timestamp compare as long
     * ago.
     */
    public long getNotificationTime(String sdkEnabledKey) {
        SharedPreferences preferences = INCore.getInstance().getConfiguration().getSharedPreferences();
        return preferences.getLong(sdkEnabledKey, 0);
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        currentBeacons = new ArrayList<>();
        recentBeacons = new ArrayList<>();

        if(loopThread == null && !loopRunning) {
            if (beaconScanner == null) {
                beaconScanner = new RadioScanner(getApplicationContext(), null, this);
            }

            loopRunning = true;
            loopThread = new Thread(monitorLoop);
            loopThread.start();
        }

        // Location is wired up only once, and only with coarse or fine permission. The last
        // network location is evaluated immediately, then updates are requested every 60 s or 5 m
        // from each enabled provider, GPS and network.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                boolean locationGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean locationNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (locationGpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 5, this);
                }
                if (locationNetworkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 5, this);
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
