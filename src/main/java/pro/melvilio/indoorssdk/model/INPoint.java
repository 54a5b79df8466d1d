/*
 * Models a point with x and y coordinates that belongs to a room and has an owner, plus
 * application, timestamp and deleted fields. Gson annotations give each field's JSON key, and
 * INObjectFieldAnnotation gives a column and a filter name. The nine-argument constructor sets
 * every stored field. Parcelable support writes and reads those same nine fields in one fixed
 * order, while the Owner reference carries no annotations and is not parceled.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "point",
        url = "/inmap/points/"
)
public class INPoint extends INObject {

    /**
     * Boxed so that it can be null when no id has been assigned.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON keys "room" and "owner" carry numeric ids, stored under the room_id and owner_id
     * column names.
     */
    @Expose
    @SerializedName("room")
    @INObjectFieldAnnotation(column = "room_id", filter = "room")
    public long RoomId;
    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;
    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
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
     * Has no annotations and is set by neither constructor nor the Parcel constructor, so it stays
     * null unless calling code assigns it.
     */
    public INOwner Owner;

    /**
     * Takes the stored fields in the same order as the annotated field declarations.
     */
    public INPoint(Long id, long roomId, long ownerId, float x, float y, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.RoomId = roomId;
        this.OwnerId = ownerId;
        this.X = x;
        this.Y = y;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Creates a point with all fields at their defaults and Id null, to be filled through setters.
     */
    public INPoint() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getRoomId() {
        return RoomId;
    }

    public void setRoomId(long roomId) {
        RoomId = roomId;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
    }

    public float getX() {
        return X;
    }

    public void setX(float x) {
        X = x;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        Y = y;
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
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue, which tags it, so null is preserved. The other eight fields
        // use primitive writers, and the Parcel constructor must read them back in this order and
        // with matching types.
        dest.writeValue(this.Id);
        dest.writeLong(this.RoomId);
        dest.writeLong(this.OwnerId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INPoint(Parcel in) {
        // Returns null when a null Id was written, otherwise the Long value.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.RoomId = in.readLong();
        this.OwnerId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android locates this static field by name to recreate points from a Parcel and to allocate
     * arrays of them.
     */
    public static final Parcelable.Creator<INPoint> CREATOR = new Parcelable.Creator<INPoint>() {
        @Override
        public INPoint createFromParcel(Parcel source) {
            return new INPoint(source);
        }

        @Override
        public INPoint[] newArray(int size) {
            return new INPoint[size];
        }
    };
}
