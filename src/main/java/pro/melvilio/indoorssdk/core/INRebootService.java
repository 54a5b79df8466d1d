/*
 * Runs as a queued background job that starts the INNotifier service, using startForegroundService
 * from Android 8.0 (API level O) onward and startService on older versions.
 */
package pro.melvilio.indoorssdk.core;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

public class INRebootService extends JobIntentService {
    public static final int JOB_ID = 2;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Intent service = new Intent(this, INNotifier.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        }
        else {
            startService(service);
        }
    }
}
