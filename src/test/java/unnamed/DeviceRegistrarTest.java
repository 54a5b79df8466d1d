/*
 * Checks that logging a user in leaves the backend with a push registration for this device, tied
 * to the logged-in profile. The core is started and the buildings are loaded first. Authentication
 * then runs through SdkTestSupport.call, and the test's assertion is on the result that call
 * returns. Last, the server's device store is searched by the token InstanceID issues for the
 * application's SenderId in the "GCM" scope.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.services.INService;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrarTest {

    @Test
    public void loginRegistersTheDeviceForPushWithTheServer() throws Exception {
        INService service = SdkTestSupport.startCore().getService();
        SdkTestSupport.loadBuildings(service);

        // a user logs in to the application
        assertEquals(true, SdkTestSupport.call(cb -> service.authenticateInApplication(service.currentApplication, "anna@technopark.example", "anna-password", cb)));

        // the server has this device's push token, for the user and the application
        String token = InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken(service.currentApplication.SenderId, "GCM", null);
        // A record without an "account" adds null, so several records may share the token and only
        // one of them has to name the current profile.
        List<Long> accounts = new ArrayList<>();
        for (JsonObject device : BackendServer.store().find("/inpush/devices/gcm/", "registration_id", token)) {
            // Every record found for the token must name application 1, whatever account it
            // carries.
            assertEquals(1L, device.get("application").getAsLong());
            accounts.add(device.has("account") ? device.get("account").getAsLong() : null);
        }
        assertTrue(accounts.contains(service.currentProfile.Id));
    }
}
