/*
 * Stand-in for the AR engine's messenger service (pro.melvilio.indoors3dengine, a separate program,
 * not served), which INARController binds by name. On what=1 it keeps replyTo and answers what=3
 * with the Data "Started"; the commands that follow (what=4: UpdateBuilding and the others) are
 * kept as they came, not acted on.
 */
package pro.melvilio.indoors3dengine;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class INARMessengerService extends Service {
    /**
     * The data of each command received (Class, Method, Data).
     */
    public final List<Bundle> commands = new ArrayList<>();
    private Messenger client;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                client = msg.replyTo;
                Message started = Message.obtain(null, 3);
                Bundle data = new Bundle();
                data.putString("Data", "Started");
                started.setData(data);
                try { client.send(started); } catch (RemoteException e) { e.printStackTrace(); }
            } else if (msg.what == 4) {
                commands.add(msg.getData());
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
