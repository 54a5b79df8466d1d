/*
 * Describes one raw beacon sighting (UUID, major, minor, MAC, RSSI, battery) together with its
 * building, application, timestamps and deleted flag. Each field is mapped three ways: to JSON
 * through Gson annotations, to a storage column and query filter through the SDK's
 * INObjectFieldAnnotation, and to an Android Parcel. GetUniqueId combines UUID, major and minor
 * into one text key. The Parcel write and read methods must stay in the same field order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Attaches the slug "rawbeacon" and the relative URL path to this type for code that reads
 * INObjectAnnotation.
 */
@INObjectAnnotation(slug = "rawbeacon", url = "/inmeasurement/rawbeacons/")
public class INRawBeacon extends INObject {

    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    @Expose
    @SerializedName("uuid")
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;

    @Expose
    @SerializedName("major")
    @INObjectFieldAnnotation(column = "major", filter = "major")
    public int Major;

    @Expose
    @SerializedName("minor")
    @INObjectFieldAnnotation(column = "minor", filter = "minor")
    public int Minor;

    @Expose
    @SerializedName("mac_address")
    @INObjectFieldAnnotation(column = "mac_address", filter = "mac_address")
    public String MacAddress;


    @Expose
    @SerializedName("rssi")
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    public int RSSI;


    @Expose
    @SerializedName("battery")
    @INObjectFieldAnnotation(column = "battery", filter = "battery")
    public int Battery;


    /**
     * The names differ here: the JSON key and filter are "building", but the column is
     * "building_id". Renaming one does not rename the others.
     */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("state")
    @INObjectFieldAnnotation(column = "state", filter = "state")
    public int State;

    /**
     * Same split as BuildingId: the JSON key and filter are "application", while the column is
     * "application_id".
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    public String GetUniqueId() {
        // For example, UUID "ABC", Major 1 and Minor 2 give "abc:1:2". Lowercasing lets the same
        // beacon match whatever case its UUID was stored in. A null UUID raises a
        // NullPointerException.
        return UUID.toLowerCase() + ":" + Major + ":" + Minor;
    }

    public INRawBeacon() {
    }

    /**
     * The UUID is lowercased on the way in, so it must not be null. Id, BuildingId, State,
     * ApplicationId, the timestamps and Deleted keep their defaults (null or 0).
     */
    public INRawBeacon(String name, String UUID, int major, int minor, String mac, int rssi, int bat) {
        Name = name;
        this.UUID = UUID.toLowerCase();
        Major = major;
        Minor = minor;
        MacAddress = mac;
        RSSI = rssi;
        Battery = bat;
    }

    /**
     * Unlike the shorter constructor, this one stores the UUID exactly as given, without
     * lowercasing.
     */
    public INRawBeacon(Long id, String name, String UUID, int major, int minor, String mac, int rssi, int bat, long buildingId, int state, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        this.UUID = UUID;
        Major = major;
        Minor = minor;
        MacAddress = mac;
        RSSI = rssi;
        Battery = bat;
        BuildingId = buildingId;
        State = state;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getMajor() {
        return Major;
    }

    public void setMajor(int major) {
        Major = major;
    }

    public int getMinor() {
        return Minor;
    }

    public void setMinor(int minor) {
        Minor = minor;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public int getBattery() {
        return Battery;
    }

    public void setBattery(int battery) {
        Battery = battery;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout, and INRawBeacon(Parcel) must read the same
        // types in the same order. Id uses writeValue because it may be null, which writeLong
        // cannot carry.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.UUID);
        dest.writeInt(this.Major);
        dest.writeInt(this.Minor);
        dest.writeString(this.MacAddress);
        dest.writeInt(this.RSSI);
        dest.writeInt(this.Battery);
        dest.writeLong(this.BuildingId);
        dest.writeInt(this.State);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INRawBeacon(Parcel in) {
        // Fields are read back in exactly the order writeToParcel wrote them. Reordering either
        // side shifts every later value.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.UUID = in.readString();
        this.Major = in.readInt();
        this.Minor = in.readInt();
        this.MacAddress = in.readString();
        this.RSSI = in.readInt();
        this.Battery = in.readInt();
        this.BuildingId = in.readLong();
        this.State = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel. It
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<INRawBeacon> CREATOR = new Parcelable.Creator<INRawBeacon>() {
        @Override
        public INRawBeacon createFromParcel(Parcel source) {
            return new INRawBeacon(source);
        }

        @Override
        public INRawBeacon[] newArray(int size) {
            return new INRawBeacon[size];
        }
    };
}
