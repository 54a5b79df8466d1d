/*
 * Checks that a push message ends up as a notification. The test asks the package manager which
 * service the manifest declares for the RECEIVE action, runs that service with the push intent,
 * and reads the text and title of the single notification it posted.
 */
package pro.melvilio.indoorssdk.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class INGcmListenerServiceTest {

    @Test
    public void aPushMessageIsShownAsANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a push message comes as the RECEIVE intent to the service the manifest declares for it
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "technopark-sender")
                .putExtra("message", "The conference hall of corpus ABV is open until 22:00.");
        // Resolving through the package manager makes the test follow whatever service the
        // manifest declares, instead of naming a class. If none is declared, receiver is null and
        // the next line fails.
        ResolveInfo receiver = app.getPackageManager().resolveService(push, 0);
        // create and then startCommand, with flags 0 and start id 1, deliver the push intent the
        // way the system starts a service.
        Robolectric.buildService(Class.forName(receiver.serviceInfo.name).asSubclass(Service.class), push).create().startCommand(0, 1);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("The conference hall of corpus ABV is open until 22:00.", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Technopark Strogino", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
