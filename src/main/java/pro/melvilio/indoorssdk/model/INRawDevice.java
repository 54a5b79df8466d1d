/*
 * Holds one Wi-Fi reading (SSID, BSSID, signal strength) along with building, application,
 * timestamp and deletion fields. It carries three mappings at once: Gson names on the annotated
 * fields, INObjectFieldAnnotation column and filter names, and Android Parcel serialization.
 * INRawDeviceDao persists the nine annotated fields through the getters, setters and nine-argument
 * constructor. State and TimeStamp travel only through the parcel.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "rawdevice", url = "/inmeasurement/rawdevices/")
public class INRawDevice extends INObject {
    /**
     * Id is a boxed Long so that an object without a key can hold null, which INRawDeviceDao reads
     * as having no key.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("ssid")
    @INObjectFieldAnnotation(column = "ssid", filter = "ssid")
    public String SSID;

    @Expose
    @SerializedName("bssid")
    @INObjectFieldAnnotation(column = "bssid", filter = "bssid")
    public String BSSID;

    @Expose
    @SerializedName("rssi")
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    public int RSSI;

    /**
     * The JSON and filter name is "building", while the column name is "building_id"; both
     * spellings must be kept when editing this field.
     */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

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

    /**
     * These two fields have no Gson or INObjectFieldAnnotation markers and no DAO column, so
     * writeToParcel is the only place here that carries them.
     */
    public int State;
    public long TimeStamp;

    @Override
    public Long getId() {
        return this.Id;
    }

    /**
     * Lowercases the BSSID, so "AA:BB" and "aa:bb" give the same id. A null BSSID gives "" rather
     * than null.
     */
    public String GetUniqueId() {
        return (this.BSSID != null) ? this.BSSID.toLowerCase() : "";
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String sSID) {
        this.SSID = sSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String bSSID) {
        this.BSSID = bSSID;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int rSSI) {
        this.RSSI = rSSI;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        this.BuildingId = buildingId;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    public void setId(Long id) {
        Id = id;
    }

    public INRawDevice() {
    }

    /**
     * Fills only the reading itself. Id stays null, and the building, application, timestamps and
     * deleted flag stay 0.
     */
    public INRawDevice(String SSID, String BSSID, int RSSI, long timeStamp) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.RSSI = RSSI;
        this.TimeStamp = timeStamp;
    }

    /**
     * The argument order matches the column order that INRawDeviceDao.readEntity passes in.
     */
    public INRawDevice(Long id, String SSID, String BSSID, int RSSI, long buildingId, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.RSSI = RSSI;
        this.BuildingId = buildingId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in exactly the
     * same sequence. writeValue is used for Id because it can be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.SSID);
        dest.writeString(this.BSSID);
        dest.writeInt(this.RSSI);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
        dest.writeInt(this.State);
        dest.writeLong(this.TimeStamp);
    }

    /**
     * The reads must mirror writeToParcel one for one; a swapped pair would silently put values
     * into the wrong fields.
     */
    protected INRawDevice(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.SSID = in.readString();
        this.BSSID = in.readString();
        this.RSSI = in.readInt();
        this.BuildingId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
        this.State = in.readInt();
        this.TimeStamp = in.readLong();
    }

    /**
     * Android uses this creator to rebuild INRawDevice objects and arrays from a Parcel, going
     * through the protected constructor.
     */
    public static final Parcelable.Creator<INRawDevice> CREATOR = new Parcelable.Creator<INRawDevice>() {
        @Override
        public INRawDevice createFromParcel(Parcel source) {
            return new INRawDevice(source);
        }

        @Override
        public INRawDevice[] newArray(int size) {
            return new INRawDevice[size];
        }
    };
}
