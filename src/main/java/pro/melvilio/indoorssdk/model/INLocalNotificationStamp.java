/*
 * Holds one record linking a local notification to an application, with created and updated times
 * and a deleted flag. Gson annotations name the exposed JSON keys, and INObjectFieldAnnotation
 * gives each field a column and filter name. The DAO builds instances through the six-argument
 * constructor, and Parcel support writes and reads the six fields in one fixed order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "localnotificationstamp", url = "/instat/localnotificationstamps/")
public class INLocalNotificationStamp extends INObject {

    /**
     * Nullable so a new record can be inserted without an id and receive SQLite's rowid.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Its JSON key is localnotification and its column localnotification_id, with no underscore
     * between the words, unlike the schedule entity's local_notification.
     */
    @Expose
    @SerializedName("localnotification")
    @INObjectFieldAnnotation(column = "localnotification_id", filter = "localnotification")
    public long LocalNotificationId;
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
     * Kept as an int, which the DAO widens with bindLong and reads back with getInt.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getLocalNotificationId() {
        return this.LocalNotificationId;
    }

    public void setLocalNotificationId(long LocalNotificationId) {
        this.LocalNotificationId = LocalNotificationId;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    /**
     * Parcelable factory; createFromParcel hands the parcel to the protected constructor below.
     */
    public static final Parcelable.Creator<INLocalNotificationStamp> CREATOR = new Parcelable.Creator<INLocalNotificationStamp>() {
        @Override
        public INLocalNotificationStamp createFromParcel(Parcel source) {
            return new INLocalNotificationStamp(source);
        }

        @Override
        public INLocalNotificationStamp[] newArray(int size) {
            return new INLocalNotificationStamp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue so a null id survives. The constructor below must read these
        // six values in this same order, or every later field shifts.
        dest.writeValue(this.Id);
        dest.writeLong(this.LocalNotificationId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INLocalNotificationStamp(Parcel in) {
        // Casts the boxed value back; it is null when the written id was null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.LocalNotificationId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parameters follow the DAO's column order, so readEntity passes cursor values straight in.
     */
    public INLocalNotificationStamp(Long Id, long LocalNotificationId,
                                    long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.LocalNotificationId = LocalNotificationId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id null and the numeric fields 0.
     */
    public INLocalNotificationStamp() {
    }

}
