package pro.melvilio.indoors3dengine;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

/**
 * Stand-in for the external AR engine's messenger service; it takes the controller's commands
 * and does nothing with them.
 */
public class INARMessengerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Messenger(new Handler(Looper.getMainLooper())).getBinder();
    }
}
