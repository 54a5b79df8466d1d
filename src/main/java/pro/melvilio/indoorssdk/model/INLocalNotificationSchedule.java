/*
 * Holds one schedule row for a local notification: start and end times, an active flag, a deleted
 * flag, and the ids of the notification and application it belongs to. Gson annotations map the
 * exposed fields to JSON keys, and each INObjectFieldAnnotation gives a field a database column
 * and a filter name. Instances come from three places: the ten-argument constructor, which the DAO
 * uses when reading rows; the no-argument constructor; or a Parcel. The parcel writer and reader
 * must list fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "localnotificationschedule", url = "/innotification/localnotificationschedules/")
public class INLocalNotificationSchedule extends INObject {

    /**
     * Boxed so it can be null before the row is first inserted; the DAO treats null as having no
     * key yet.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("start")
    @INObjectFieldAnnotation(column = "start", filter = "start")
    public long Start;
    /**
     * Carries no Gson annotations, so it is not one of the exposed JSON fields. Its field
     * annotation reuses the start column under the filter name start_gte. It is not written to the
     * parcel, so a parcelled copy reads back 0.
     */
    @INObjectFieldAnnotation(column = "start", filter = "start_gte")
    public float StartGte;
    @Expose
    @SerializedName("end")
    @INObjectFieldAnnotation(column = "end", filter = "end")
    public long End;
    @Expose
    @SerializedName("local_notification")
    @INObjectFieldAnnotation(column = "local_notification_id", filter = "local_notification")
    public long LocalNotificationId;
    /**
     * An int flag, as is Deleted; the DAO binds both with bindLong and reads them back with
     * getInt.
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;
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
     * Has no annotations and is neither parcelled nor bound by the DAO, so it stays null unless
     * code sets it after loading.
     */
    public INLocalNotification LocalNotification;

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getStart() {
        return this.Start;
    }

    public void setStart(long Start) {
        this.Start = Start;
    }

    public long getEnd() {
        return this.End;
    }

    public void setEnd(long End) {
        this.End = End;
    }

    public long getLocalNotificationId() {
        return this.LocalNotificationId;
    }

    public void setLocalNotificationId(long LocalNotificationId) {
        this.LocalNotificationId = LocalNotificationId;
    }

    public int getActive() {
        return this.Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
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

    public float getStartGte() {
        return this.StartGte;
    }

    public void setStartGte(float StartGte) {
        this.StartGte = StartGte;
    }

    /**
     * Parcelable entry point: createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<INLocalNotificationSchedule> CREATOR = new Parcelable.Creator<INLocalNotificationSchedule>() {
        @Override
        public INLocalNotificationSchedule createFromParcel(Parcel source) {
            return new INLocalNotificationSchedule(source);
        }

        @Override
        public INLocalNotificationSchedule[] newArray(int size) {
            return new INLocalNotificationSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue rather than writeLong because Id may be null. The reader mirrors these
        // nine writes in the same order, so a new field must be added at the same position in
        // both.
        dest.writeValue(this.Id);
        dest.writeLong(this.Start);
        dest.writeLong(this.End);
        dest.writeLong(this.LocalNotificationId);
        dest.writeInt(this.Active);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INLocalNotificationSchedule(Parcel in) {
        // readValue returns the boxed Long written above, or null when the id was null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Start = in.readLong();
        this.End = in.readLong();
        this.LocalNotificationId = in.readLong();
        this.Active = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Argument order matches the DAO's column order, with StartGte third, so readEntity can pass
     * cursor values straight through.
     */
    public INLocalNotificationSchedule(Long Id, long Start, float StartGte,
                                       long End, long LocalNotificationId, int Active, long ApplicationId,
                                       long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Start = Start;
        this.StartGte = StartGte;
        this.End = End;
        this.LocalNotificationId = LocalNotificationId;
        this.Active = Active;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves every field at its default: Id null, numbers 0, LocalNotification null.
     */
    public INLocalNotificationSchedule() {
    }

}
