package pro.melvilio.indoors3dengine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the external AR engine's messenger service (INARController looks it up by name); a
 * test hands the controller the binder to talk to.
 */
public class INARMessengerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
