/*
 * Registers this device for push messages. It asks InstanceID for a GCM registration token for the
 * current application's sender id, fills an INGCMDevice record and posts it through the object
 * service. registerDevice returns true only when the token request and the post return without
 * throwing.
 */
package unnamed;

import com.google.android.gms.iid.InstanceID;

import java.util.TimeZone;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INGCMDevice;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INService;

public final class DeviceRegistrar {

    private INCoreConfiguration _configuration;

    private INService service;
    private INObjectService objectService;

    public DeviceRegistrar(INCoreConfiguration configuration,
                           INService service,
                           INObjectService objectService) {
        this._configuration = configuration;
        this.service = service;
        this.objectService = objectService;
    }

    public final boolean registerDevice() {
        // Without a current application or its SenderId there is no sender to request a token for,
        // so the method returns false before any network call.
        if ((this.service.currentApplication != null) && (this.service.currentApplication.SenderId != null)) {

            try {

                final InstanceID instanceID = InstanceID.getInstance(_configuration.getApplicationContext());
                // getToken can throw, for example when the network fails. Any exception in this
                // block makes registerDevice return false.
                final String registrationToken = instanceID.getToken(this.service.currentApplication.SenderId,
                        "GCM", null);

                INGCMDevice device = new INGCMDevice();

                device.Name = "";
                device.Active = 1;
                device.Timezone = TimeZone.getDefault().getDisplayName();
                device.RegistrationId = registrationToken;

                // AccountId is set only when a profile is present. Otherwise it keeps whatever
                // default INGCMDevice gives it.
                if (this.service.currentProfile != null) {
                    device.AccountId = this.service.currentProfile.Id;
                }

                device.ApplicationId = this.service.currentApplication.Id;

                device.CreatedAt = 0L;
                device.UpdatedAt = 0L;
                device.Deleted = 0;

                this.objectService.postObject(device);
                return true;
            } catch (Exception e) {
                String msg = "Failed to complete token refresh:" + e;
                return false;
            }
        } else {
            return false;
        }
    }
}
