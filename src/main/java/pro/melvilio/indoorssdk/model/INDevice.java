/*
 * Holds one device record that Gson fills from JSON and that copies itself across Android parcels
 * in a fixed field order. Its field annotations pair JSON and filter keys with column names.
 * GetUniqueId builds one lower-case identifier from the two MAC address fields, preferring the
 * internal one. The positional constructor and the Parcel constructor set the same nine fields,
 * and neither sets DevicePoint.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "device", url = "/inap/devices/")
public class INDevice extends INObject implements Parcelable {

    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    /**
     * The JSON and filter key device_point holds a plain int reference stored in column
     * device_point_id; the DevicePoint object is separate and is not filled from this value here.
     */
    @SerializedName("device_point")
    @Expose
    @INObjectFieldAnnotation(column = "device_point_id", filter = "device_point")
    public int DevicePointId;

    @SerializedName("mac_address")
    @Expose
    @INObjectFieldAnnotation(column = "mac_address", filter = "mac_address")
    public String MacAddress;

    @SerializedName("mac_address_internal")
    @Expose
    @INObjectFieldAnnotation(column = "mac_address_internal", filter = "mac_address_internal")
    public String MacAddressInternal;

    @SerializedName("application")
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @SerializedName("created_at")
    @Expose
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @SerializedName("updated_at")
    @Expose
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Has no annotations and is not parceled, so it is null after unparceling until other code
     * assigns it.
     */
    public INDevicePoint DevicePoint;

    /**
     * Lower-cased internal MAC address, else the MAC address, else an empty string.
     */
    public String GetUniqueId() {
        // Only null triggers the fallback, so an empty internal address returns "" even when
        // MacAddress is set. For example, internal null and MacAddress "AA:BB" gives "aa:bb". Both
        // null gives "", so callers cannot tell a missing address from an empty one.
        if (this.MacAddressInternal != null) {
            return this.MacAddressInternal.toLowerCase();
        } else {
            if(this.MacAddress != null) {
                return this.MacAddress.toLowerCase();
            } else {
                return "";
            }
        }
    }

    /**
     * Parameter order matches the Parcel read order but is purely positional, so the two ints or
     * the three longs can be swapped without any error.
     */
    public INDevice(Long id, String name, int devicePointId, String macAddress, String macAddressInternal, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Name = name;
        this.DevicePointId = devicePointId;
        this.MacAddress = macAddress;
        this.MacAddressInternal = macAddressInternal;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    public INDevice() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    /**
     * @return Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return DevicePointId
     */
    public int getDevicePointId() {
        return DevicePointId;
    }

    /**
     * @param DevicePointId DevicePointId
     */
    public void setDevicePointId(int DevicePointId) {
        this.DevicePointId = DevicePointId;
    }

    /**
     * @return MacAddress
     */
    public String getMacAddress() {
        return MacAddress;
    }

    /**
     * @param MacAddress MacAddress
     */
    public void setMacAddress(String MacAddress) {
        this.MacAddress = MacAddress;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values in the order the Parcel constructor reads them. Id uses writeValue so
        // a null key survives, and DevicePoint is not written.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.DevicePointId);
        dest.writeString(this.MacAddress);
        dest.writeString(this.MacAddressInternal);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * @see #setMacAddressInternal(String)
     */
    public String getMacAddressInternal() {
        return MacAddressInternal;
    }

    /**
     * @param macAddressInternal macAddressInternal
     * @see #getMacAddressInternal()
     */
    public void setMacAddressInternal(String macAddressInternal) {
        this.MacAddressInternal = macAddressInternal;
    }

    protected INDevice(Parcel in) {
        // Reads must stay in exact write order because a parcel is an untyped sequence; one
        // mismatch shifts every later field.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.DevicePointId = in.readInt();
        this.MacAddress = in.readString();
        this.MacAddressInternal = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * The Android Parcelable contract requires this static CREATOR to rebuild instances; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<INDevice> CREATOR = new Creator<INDevice>() {
        @Override
        public INDevice createFromParcel(Parcel source) {
            return new INDevice(source);
        }

        @Override
        public INDevice[] newArray(int size) {
            return new INDevice[size];
        }
    };
}
