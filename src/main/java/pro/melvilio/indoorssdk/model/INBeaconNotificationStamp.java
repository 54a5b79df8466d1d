/*
 * Holds one record of a beacon notification stamp: a beacon notification id, an application id,
 * created and updated values, and a deleted flag. Gson annotations map each field to a JSON key,
 * and INObjectFieldAnnotation names the matching column and filter. The class annotation carries
 * the slug beaconnotificationstamp and the path /instat/beaconnotificationstamps/.
 * INBeaconNotificationStampDao reads and writes these fields through the accessors and the
 * all-fields constructor, and the same fields go to and from a Parcel in a fixed order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "beaconnotificationstamp", url = "/instat/beaconnotificationstamps/")
public class INBeaconNotificationStamp extends INObject {
    /**
     * Boxed so a record not yet stored can have a null id; the DAO binds nothing for a null id,
     * and SQLite assigns one.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * JSON key beaconnotification maps to column beaconnotification_id, the same column
     * INBeaconNotificationStampDao creates.
     */
    @Expose
    @SerializedName("beaconnotification")
    @INObjectFieldAnnotation(column = "beaconnotification_id", filter = "beaconnotification")
    public long BeaconNotificationId;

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


    public void setId(Long Id) {
        this.Id = Id;
    }
    @Override
    public Long getId() {
        return Id;
    }


    public void setBeaconNotificationId(long BeaconNotificationId) {
        this.BeaconNotificationId = BeaconNotificationId;
    }
    public long getBeaconNotificationId() {
        return BeaconNotificationId;
    }


    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }


    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }
    public long getCreatedAt() {
        return CreatedAt;
    }


    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }


    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }
    public int getDeleted() {
        return Deleted;
    }
    /**
     * Parameter order matches the DAO's column order, which its readEntity relies on when it
     * passes cursor values positionally.
     */
    public INBeaconNotificationStamp(Long Id, long BeaconNotificationId,
            long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.BeaconNotificationId = BeaconNotificationId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }
    /**
     * Leaves Id null and every primitive field at 0.
     */
    public INBeaconNotificationStamp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for Id so that a null survives the round trip. The order of writes
        // must match the reads in the Parcel constructor exactly, or values land in the wrong
        // fields.
        dest.writeValue(this.Id);
        dest.writeLong(this.BeaconNotificationId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INBeaconNotificationStamp(Parcel in) {
        // Reads in the same order writeToParcel wrote; readValue returns either a Long or null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.BeaconNotificationId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<INBeaconNotificationStamp> CREATOR = new Parcelable.Creator<INBeaconNotificationStamp>() {
        @Override
        public INBeaconNotificationStamp createFromParcel(Parcel source) {
            return new INBeaconNotificationStamp(source);
        }

        @Override
        public INBeaconNotificationStamp[] newArray(int size) {
            return new INBeaconNotificationStamp[size];
        }
    };
}
