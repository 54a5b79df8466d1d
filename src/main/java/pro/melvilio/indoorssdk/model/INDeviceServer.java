/*
 * Models a device server record with a name, a URL, a Wi‑Fi SSID, a local-requests setting, an
 * application link, timestamps and a deleted marker. Gson annotations map each field to a JSON
 * key, and INObjectFieldAnnotation gives it a column and filter name. Getters and setters expose
 * the fields. The class is Parcelable through writeToParcel, the Parcel constructor and CREATOR,
 * which must handle the nine fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Tags the class with the slug "deviceserver" and the URL path "/inap/deviceservers/".
 */
@INObjectAnnotation(
        slug = "deviceserver",
        url = "/inap/deviceservers/"
)
public class INDeviceServer extends INObject {
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @Expose
    @SerializedName("url")
    @INObjectFieldAnnotation(column = "url", filter = "url")
    public String Url;
    @Expose
    @SerializedName("wifi_ssid")
    @INObjectFieldAnnotation(column = "wifi_ssid", filter = "wifi_ssid")
    public String WifiSSID;
    /**
     * Held as an int rather than a boolean, both in JSON and in the parcel.
     */
    @Expose
    @SerializedName("use_local_requests")
    @INObjectFieldAnnotation(column = "use_local_requests", filter = "use_local_requests")
    public int UseLocalRequests;
    /**
     * As in INDevicePoint, the JSON key and filter name are "application", while the column is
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
    
    /**
     * Fills all nine persisted fields in declaration order; the no-argument constructor leaves
     * them at Java defaults (null, 0).
     */
    public INDeviceServer(Long _id, String _name, String _url, String _wifiSSID, int _use_local_requests, long _applicationId, long _createdAt, long _updatedAt, int _deleted) {
        super();
        Id = _id;
        Name = _name;
        Url = _url;
        WifiSSID = _wifiSSID;
        UseLocalRequests = _use_local_requests;
        ApplicationId = _applicationId;
        CreatedAt = _createdAt;
        UpdatedAt = _updatedAt;
        Deleted = _deleted;
    }

    public INDeviceServer() {
        super();
    }
    
    @Override
    public Long getId() {
        return Id;
    }
    
    public void setId(Long _id) {
        Id = _id;
    }
    
    public String getName() {
        return Name;
    }
    
    public void setName(String _name) {
        Name = _name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String _url) {
        Url = _url;
    }
    
    public String getWifiSSID() {
        return WifiSSID;
    }
    
    public void setWifiSSID(String _wifiSSID) {
        WifiSSID = _wifiSSID;
    }

    public int getUseLocalRequests() {
        return UseLocalRequests;
    }

    public void setUseLocalRequests(int _use_local_requests) {
        UseLocalRequests = _use_local_requests;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long _applicationId) {
        ApplicationId = _applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long _createdAt) {
        CreatedAt = _createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long _updatedAt) {
        UpdatedAt = _updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int _deleted) {
        Deleted = _deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue so a null Long survives, and writeString also accepts null
        // for Name, Url and WifiSSID. The order must match the reads in the Parcel constructor
        // field for field.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Url);
        dest.writeString(this.WifiSSID);
        dest.writeInt(this.UseLocalRequests);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INDeviceServer(Parcel in) {
        // Reads the fields back in exactly the order writeToParcel wrote them; any mismatch would
        // shift later values into the wrong fields.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Url = in.readString();
        this.WifiSSID = in.readString();
        this.UseLocalRequests = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Lets Android rebuild INDeviceServer instances and arrays from a parcel by delegating to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<INDeviceServer> CREATOR = new Parcelable.Creator<INDeviceServer>() {
        @Override
        public INDeviceServer createFromParcel(Parcel source) {
            return new INDeviceServer(source);
        }

        @Override
        public INDeviceServer[] newArray(int size) {
            return new INDeviceServer[size];
        }
    };
}
