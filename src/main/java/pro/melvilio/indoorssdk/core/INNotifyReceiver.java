/*
 * Routes system and SDK broadcasts to INNotifier's lifecycle. Bluetooth turning off stops the
 * service and Bluetooth turning on starts it; the START action and connectivity changes start it
 * only while Bluetooth is enabled. The SCHEDULE action posts the notification parcelled by
 * scheduleLocalNotification and records it through INCore, and boot completion queues
 * INRebootService.
 */
package pro.melvilio.indoorssdk.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.JobIntentService;

public class INNotifyReceiver extends BroadcastReceiver {

    /**
     * Holds the most recently built service intent; each use rebuilds it.
     */
    private Intent serviceIntent;

    @Override
    public IBinder peekService(Context context, Intent intent) {
        return super.peekService(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Stopping on TURNING_OFF runs INNotifier's onDestroy, whose restart broadcast
                // comes back here as START; isEnabled is already false at that point, so the
                // service stays stopped.
                if (bluetoothState == BluetoothAdapter.STATE_TURNING_OFF) {
                    //stop service if it is running
                    serviceIntent = new Intent(context, INNotifier.class);
                    context.stopService(serviceIntent);
                }
                if (bluetoothState == BluetoothAdapter.STATE_ON) {
                    //start service in background
                    startNotifierService(context);
                }
                break;
            case INNotifier.IN_NOTIFICATION_SERVICE_START:
                //check if bluetooth is currently enabled
                if (isBluetoothEnabled()) {
                    //start service in background
                    startNotifierService(context);
                }
                break;
            case INNotifier.IN_NOTIFICATION_SERVICE_SCHEDULE:
                //show scheduled notification
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Missing extras default to id 0 and application id 0. The id is the local
                // notification's id, so a later post with the same id replaces it.
                Notification notification = intent.getParcelableExtra("notification");
                int localId = intent.getIntExtra("local_notification_id", 0);
                long applicationId = intent.getLongExtra("application_id", 0);

                notificationManager.notify(localId, notification);

                // Initializes INCore first, because this broadcast can arrive in a process where
                // the service never ran.
                INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(context.getApplicationContext()));
                INCore.getInstance().getService().saveLocalNotificationStamp(localId, applicationId);
                break;
            case Intent.ACTION_BOOT_COMPLETED:
                // Boot handling is handed to INRebootService through JobIntentService under its
                // own JOB_ID.
                JobIntentService.enqueueWork(context, INRebootService.class, INRebootService.JOB_ID, intent);
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                //check if bluetooth is currently enabled
                if (isBluetoothEnabled()) {
                    //start service in background
                    startNotifierService(context);
                }
                break;
        }
    }

    /**
     * Returns false when the device has no Bluetooth adapter at all.
     */
    private static boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return true;
        }
        return false;
    }

    private void startNotifierService(Context context) {
        try {
            serviceIntent = new Intent(context, INNotifier.class);
            // On Android O and later the service must be started as a foreground service, which
            // INNotifier.onCreate satisfies by calling startForeground. Any exception from
            // starting is caught and dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
