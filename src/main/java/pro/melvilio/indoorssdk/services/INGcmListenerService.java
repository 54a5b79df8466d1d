/*
 * Turns each incoming GCM message into a high-importance system notification, using the "message"
 * entry as its text and the app label as its title.
 */
package pro.melvilio.indoorssdk.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import pro.melvilio.indoorssdk.R;

public class INGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // This is null when the bundle has no "message" key, and the notification is then shown
        // without text.
        String message = data.getString("message");

        String NOTIFICATION_CHANNEL_ID = getString(R.string.notifier_local_channel);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel with an existing id again does not
        // change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        // The id is the current time cast to int, so each message gets its own notification
        // instead of replacing the previous one.
        notificationManager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(message)
                .setAutoCancel(true)
                .build());
    }
}
