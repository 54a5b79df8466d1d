/*
 * Holds one schedule entry with a start, an end and the id of the event it belongs to, plus
 * application, timestamp, active and deleted fields. Each persisted field carries three names: a
 * JSON key for Gson, and a column and a filter name in INObjectFieldAnnotation. The column values
 * match those in INOwnerEventScheduleDao. The same fields also travel between Android components
 * as a Parcelable, written and read back in one fixed order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "ownereventschedule", url = "/inevent/ownereventschedules/")
public class INOwnerEventSchedule extends INObject {

    /**
     * Boxed Long so an entry not yet stored can have no id. The primitive fields below default to
     * 0 instead.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("start")
    @INObjectFieldAnnotation(column = "start", filter = "start")
    public long Start;

    @Expose
    @SerializedName("end")
    @INObjectFieldAnnotation(column = "end", filter = "end")
    public long End;

    /**
     * The JSON key and filter are "event" while the column is "event_id", so the three names
     * cannot be assumed equal when adding fields.
     */
    @Expose
    @SerializedName("event")
    @INObjectFieldAnnotation(column = "event_id", filter = "event")
    public long EventId;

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
     * Has no annotations and is never written to a parcel or set by a constructor, so it is
     * outside the column mapping and is lost in a parcel round trip.
     */
    public INOwnerEvent OwnerEvent;

    /**
     * The parameter order matches the column order that INOwnerEventScheduleDao.readEntity passes
     * in.
     */
    public INOwnerEventSchedule(Long Id, long Start, long End, long EventId, int Active, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Start = Start;
        this.End = End;
        this.EventId = EventId;
        this.Active = Active;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id null and every primitive field 0.
     */
    public INOwnerEventSchedule() {}

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getStart() {
        return Start;
    }

    public void setStart(long Start) {
        this.Start = Start;
    }

    public long getEnd() {
        return End;
    }

    public void setEnd(long End) {
        this.End = End;
    }

    public long getEventId() {
        return EventId;
    }

    public void setEventId(long EventId) {
        this.EventId = EventId;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the value, so a null Id survives the trip. The
        // order of writes here must equal the order of reads in the Parcel constructor, or every
        // later field reads the wrong bytes.
        dest.writeValue(this.Id);
        dest.writeLong(this.Start);
        dest.writeLong(this.End);
        dest.writeLong(this.EventId);
        dest.writeInt(this.Active);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INOwnerEventSchedule(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote. readValue gives null when a null Id
        // was written.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Start = in.readLong();
        this.End = in.readLong();
        this.EventId = in.readLong();
        this.Active = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and arrays from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<INOwnerEventSchedule> CREATOR = new Parcelable.Creator<INOwnerEventSchedule>() {
        @Override
        public INOwnerEventSchedule createFromParcel(Parcel source) {
            return new INOwnerEventSchedule(source);
        }

        @Override
        public INOwnerEventSchedule[] newArray(int size) {
            return new INOwnerEventSchedule[size];
        }
    };
}
