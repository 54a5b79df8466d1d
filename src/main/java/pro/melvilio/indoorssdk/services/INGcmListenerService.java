package pro.melvilio.indoorssdk.services;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class INGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Текст сообщения пока не используется
        data.getString("message");
    }
}
