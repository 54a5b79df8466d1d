/*
 * Holds one infomat record as a plain data object shared by three paths. Gson reads and writes the
 * @Expose fields under their JSON names, INInfomatDao maps them to columns, and writeToParcel with
 * the Parcel constructor moves them between Android components. INObjectFieldAnnotation gives each
 * field a column and a filter name; ApplicationId, for example, is the JSON key application, the
 * column application_id and the filter application. All three paths use the same eight fields, so
 * a new field must be added to each.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * An information kiosk; Expires is a unix time in seconds, 0 for none.
 */
@INObjectAnnotation(slug = "infomat", url = "/ininfo/infomats/")
public class INInfomat extends INObject {
    /**
     * Boxed so it can be null before insert; INInfomatDao fills it from the row id afterwards.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    /**
     * Name and LicenseKey may be null; they are the only nullable columns besides Id.
     */
    @Expose
    @SerializedName("license_key")
    @INObjectFieldAnnotation(column = "license_key", filter = "license_key")
    public String LicenseKey;
    @Expose
    @SerializedName("expires")
    @INObjectFieldAnnotation(column = "expires", filter = "expires")
    public long Expires;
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
    /**
     * Int flag carried unchanged through JSON, the column and the parcel.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Argument order matches the columns used by INInfomatDao.readEntity.
     */
    public INInfomat(Long id, String name, String licenseKey, long expires, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        LicenseKey = licenseKey;
        Expires = expires;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id, Name and LicenseKey null and all numeric fields 0, so Expires starts as 0.
     */
    public INInfomat() {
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

    public String getLicenseKey() {
        return LicenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        LicenseKey = licenseKey;
    }

    public long getExpires() {
        return Expires;
    }

    public void setExpires(long expires) {
        Expires = expires;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue so a null Id is kept. Parcels carry no field names, so the Parcel
        // constructor depends on this write order to read the fields back.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeString(LicenseKey);
        dest.writeLong(Expires);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INInfomat(Parcel in) {
        // Must read each field in the order writeToParcel wrote it, Id first and Deleted last.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        Name = in.readString();
        LicenseKey = in.readString();
        Expires = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name when unparceling infomats.
     */
    public static final Parcelable.Creator<INInfomat> CREATOR = new Parcelable.Creator<INInfomat>() {
        @Override
        public INInfomat createFromParcel(Parcel source) {
            return new INInfomat(source);
        }

        @Override
        public INInfomat[] newArray(int size) {
            return new INInfomat[size];
        }
    };
}
