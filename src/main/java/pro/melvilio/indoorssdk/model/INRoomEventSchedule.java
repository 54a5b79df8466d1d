/*
 * Holds one schedule row that links a start value and an end value to an event id, as a
 * Gson-mapped, Parcelable model. Each stored field carries a Gson JSON name plus a column and
 * filter name through INObjectFieldAnnotation. INRoomEventScheduleDao builds rows through the full
 * constructor and reads values back through the getters. writeToParcel and the Parcel constructor
 * must keep the same field order, since Parcel reads are positional.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Class-level annotation tying this type to a slug and a path; each field below adds its own
 * column and filter name the same way.
 */
@INObjectAnnotation(slug = "roomeventschedule", url = "/inevent/roomeventschedules/")
public class INRoomEventSchedule extends INObject {

    public INRoomEvent RoomEvent;

    /**
     * Boxed Long so an unsaved object can have no key; a null Id is left unbound on insert, the
     * database assigns one, and the DAO writes it back here.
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
     * Full constructor in table column order; INRoomEventScheduleDao.readEntity calls it with
     * cursor values, so a new stored field must be added here, in the table, in both bindValues
     * methods and in the parcel code together.
     */
    public INRoomEventSchedule(Long Id, long Start, long End, long EventId,
            int Active, long ApplicationId, long CreatedAt, long UpdatedAt,
            int Deleted) {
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
     * No-argument constructor, which Gson uses to create the object before filling fields; Id
     * starts null and every primitive starts at zero.
     */
    public INRoomEventSchedule() {
    }

    /**
     * Overrides the INObject accessor, so code holding an INObject reference gets this row's key;
     * null until the object is saved or arrives with an id.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getStart() {
        return Start;
    }

    public void setStart(long start) {
        Start = start;
    }

    public long getEnd() {
        return End;
    }

    public void setEnd(long end) {
        End = end;
    }

    public long getEventId() {
        return EventId;
    }

    public void setEventId(long eventId) {
        EventId = eventId;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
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

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong because Id may be null; it writes a type tag before the
        // value so readValue can restore null.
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

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two reads, such as
     * Start and End, would silently exchange their values with no error.
     */
    protected INRoomEventSchedule(Parcel in) {
        // readValue returns Object, so the result is cast back to Long; a null written by
        // writeValue comes back as null.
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
     * Android uses this CREATOR to rebuild single instances and arrays from a parcel, for example
     * when one is passed through an Intent or Bundle.
     */
    public static final Parcelable.Creator<INRoomEventSchedule> CREATOR = new Parcelable.Creator<INRoomEventSchedule>() {
        @Override
        public INRoomEventSchedule createFromParcel(Parcel source) {
            return new INRoomEventSchedule(source);
        }

        @Override
        public INRoomEventSchedule[] newArray(int size) {
            return new INRoomEventSchedule[size];
        }
    };
}
