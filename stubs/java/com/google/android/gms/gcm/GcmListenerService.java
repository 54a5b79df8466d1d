/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (Google Play services' GCM receiver,
 * not served by a registry). Plain stand-in: a service whose subclasses get the messages handed to
 * onMessageReceived; nothing delivers push messages here.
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
    public IBinder onBind(Intent intent) {
        return null;
    }
}
