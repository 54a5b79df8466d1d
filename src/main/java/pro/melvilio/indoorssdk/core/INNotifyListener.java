/*
 * Listens to posted notifications and snoozes for 20 days, on Android O and later, any active
 * notification whose text contains the app's "running in background" string. The scan runs once
 * when the listener connects and again each time an ongoing notification is posted, so a re-posted
 * status notification is caught again.
 */
package pro.melvilio.indoorssdk.core;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import pro.melvilio.indoorssdk.R;

public class INNotifyListener extends NotificationListenerService  {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        // Only ongoing notifications trigger a rescan; the rescan then checks every active
        // notification, not just the posted one.
        boolean isOngoing = sbn.isOngoing();
        if (isOngoing) {
            snoozeOngoingNotifications();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        snoozeOngoingNotifications();
    }

    /**
     * getActiveNotifications returns notifications from every package visible to the listener, and
     * matching here is by text alone, not by package.
     */
    private void snoozeOngoingNotifications(){
        StatusBarNotification[] systemNotifications = getActiveNotifications();
        Log.d("BackgroundService", "Active notifications size : " + systemNotifications.length);

        //check all system notifications
        for (StatusBarNotification sn : systemNotifications) {
            Log.d("BackgroundService", "notification package  : " + sn.getPackageName());
            Log.d("BackgroundService", "notification id       : " + sn.getId());
            Log.d("BackgroundService", "notification key      : " + sn.getKey());
            Log.d("BackgroundService", "isOngoing             : " + sn.isOngoing());
            Log.d("BackgroundService", "isClearable           : " + sn.isClearable());
            Log.d("BackgroundService", "groupKey              : " + sn.getGroupKey());

            //check key contents
            Notification notification = sn.getNotification();
            Bundle bundle = notification.extras;
            CharSequence notificationTitle = bundle.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence notificationText = bundle.getCharSequence(Notification.EXTRA_TEXT);
            // Notifications lacking either a title or a text are skipped.
            if (notificationTitle != null && notificationText != null) {
                Log.d("BackgroundService", "title                : " + notificationTitle);
                Log.d("BackgroundService", "text                 : " + notificationText);
                //check contains phrase
                if (notificationText.toString().contains(getString(R.string.app_is_running_in_background))) {
                    //check API version to call snoozeNotification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 20 * 24 * 60 * 60 * 1000 is 1,728,000,000 ms, which is below the int
                        // maximum of 2,147,483,647, so the int arithmetic does not overflow.
                        snoozeNotification(sn.getKey(), 20 * 24 * 60 * 60 * 1000);  // Snooze for 20 days
                        Log.d("BackgroundService", "Snoozed notification  : " + notificationTitle);
                    }
                }
            }
        }
    }
}
