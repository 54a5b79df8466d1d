/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (Google Play services' GCM receiver,
 * not served by a registry). Plain stand-in: a push message comes as a
 * com.google.android.c2dm.intent.RECEIVE intent started at the service (its data in the extras,
 * the sender under "from"), and is handed to onMessageReceived. No push server is asked.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only RECEIVE reaches a callback; Play services also reports deleted and sent messages.
        if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
