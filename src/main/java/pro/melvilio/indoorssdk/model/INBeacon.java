/*
 * Holds one beacon record (UUID, major, minor, power, application and timestamps) and moves it
 * between JSON via Gson, the inbeacon_beacon table via INBeaconDao, and Android Parcels.
 * GetUniqueId joins UUID, major and minor into a single string key. Each field's annotations pair
 * its JSON key with a column and a filter name, and the Parcel writer and reader must keep the
 * same field order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug and url are metadata on the type; nothing in this class reads them.
 */
@INObjectAnnotation(
        slug = "beacon",
        url = "/inbeacon/beacons/"
)
public class INBeacon extends INObject {

    /**
     * A boxed Long, so a null Id marks a beacon not yet inserted; INBeaconDao leaves it unbound so
     * SQLite assigns one.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Besides Id, this is the only field that may be null; its TEXT column has no NOT NULL.
     */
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

    /**
     * A float here, but stored in a REAL column and bound as a double by INBeaconDao.
     */
    @Expose
    @SerializedName("power")
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;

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
     * Only the UUID is lowercased, so UUIDs that differ only in letter case give the same key; for
     * example, UUID "AB-CD", Major 1, Minor 2 gives "ab-cd:1:2". UUID must be non-null, because
     * toLowerCase is called on it.
     */
    public String GetUniqueId() {
        return UUID.toLowerCase() + ":" + Major + ":" + Minor;
    }

    /**
     * The argument order matches the column order INBeaconDao.readEntity passes, from Id through
     * Deleted.
     */
    public INBeacon(Long Id, String UUID, int Major, int Minor, float Power, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.UUID = UUID;
        this.Major = Major;
        this.Minor = Minor;
        this.Power = Power;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id and UUID null and every number 0, for Gson or for filling in later with the
     * setters.
     */
    public INBeacon() {

    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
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

    public float getPower() {
        return Power;
    }

    public void setPower(float power) {
        Power = power;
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
        // writeValue instead of writeLong because Id may be null; the type tag it writes lets the
        // reader give back null.
        dest.writeValue(this.Id);
        // writeString accepts null, so a missing UUID comes back as null.
        dest.writeString(this.UUID);
        dest.writeInt(this.Major);
        dest.writeInt(this.Minor);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later value.
     */
    protected INBeacon(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.UUID = in.readString();
        this.Major = in.readInt();
        this.Minor = in.readInt();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds beacons from a Parcel.
     */
    public static final Parcelable.Creator<INBeacon> CREATOR = new Parcelable.Creator<INBeacon>() {
        @Override
        public INBeacon createFromParcel(Parcel source) {
            return new INBeacon(source);
        }

        @Override
        public INBeacon[] newArray(int size) {
            return new INBeacon[size];
        }
    };
}
