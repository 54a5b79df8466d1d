/*
 * Holds one scheduled time span of a building event; Gson fills it from JSON and Android passes it
 * between components as a Parcel. Start and End are plain long values, and EventId refers to the
 * related event by id. The BuildingEvent reference is not annotated, not set by either constructor
 * and not parceled, so it stays null unless assigned elsewhere. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Class-level slug and url metadata; nothing in this class reads them.
 */
@INObjectAnnotation(
        slug = "buildingeventschedule",
        url = "/inevent/buildingeventschedules/"
)
public class INBuildingEventSchedule extends INObject {

    /**
     * A boxed Long so an unsaved schedule can have a null id. The parcel code uses writeValue and
     * readValue for it so that null survives.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Start and End share the long type, so swapping them in a constructor call compiles without
     * error.
     */
    @Expose
    @SerializedName("start")
    @INObjectFieldAnnotation(column = "start", filter = "start")
    public long Start;

    @Expose
    @SerializedName("end")
    @INObjectFieldAnnotation(column = "end", filter = "end")
    public long End;

    /**
     * The JSON key event maps to column event_id. The value names an event by id, while
     * BuildingEvent below can hold the object itself.
     */
    @Expose
    @SerializedName("event")
    @INObjectFieldAnnotation(column = "event_id", filter = "event")
    public long EventId;

    public INBuildingEvent BuildingEvent;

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
     * The long parameters Start, End and EventId, and then ApplicationId, CreatedAt and UpdatedAt,
     * sit next to each other, so callers must pass them in exactly this order.
     */
    public INBuildingEventSchedule(Long Id, long Start, long End, long EventId, int Active, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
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
     * Empty instance for Gson or other code that sets fields afterwards.
     */
    public INBuildingEventSchedule() {
    }

    /**
     * Implements the INObject getter; returns null until an id is assigned.
     */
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

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values in fixed order; the Parcel constructor must read the same nine in the same
        // order.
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

    protected INBuildingEventSchedule(Parcel in) {
        // readValue needs a class loader to rebuild the boxed Long, and a null written by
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
     * Static CREATOR that Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INBuildingEventSchedule> CREATOR = new Parcelable.Creator<INBuildingEventSchedule>() {
        @Override
        public INBuildingEventSchedule createFromParcel(Parcel source) {
            return new INBuildingEventSchedule(source);
        }

        @Override
        public INBuildingEventSchedule[] newArray(int size) {
            return new INBuildingEventSchedule[size];
        }
    };
}
