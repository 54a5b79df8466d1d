/*
 * Represents a room the user marked as favourite, as one object that can be filled from JSON by
 * Gson, from a database row, or from an Android Parcel. The Gson names are the API names (room,
 * user, application), while the column values in INObjectFieldAnnotation match the columns that
 * INFavouriteRoomDao creates (room_id, user_id, application_id). writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order, because Parcel data has no field
 * names. The seven-argument constructor is the one the DAO calls when it reads a row.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * A room the user marked as favourite.
 */
@INObjectAnnotation(slug = "favouriteroom", url = "/infavourite/favouriterooms/")
public class INFavouriteRoom extends INObject {
    /**
     * The key is a boxed Long, so it stays null until the entity has been stored or received with
     * an id.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key "room" fills this field, while the database column is named room_id.
     */
    @Expose
    @SerializedName("room")
    @INObjectFieldAnnotation(column = "room_id", filter = "room")
    public long RoomId;
    @Expose
    @SerializedName("user")
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    public long UserId;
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
     * Argument order matches the columns used by INFavouriteRoomDao.readEntity.
     */
    public INFavouriteRoom(Long id, long roomId, long userId, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        RoomId = roomId;
        UserId = userId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id null and every primitive field at 0. Gson can use this no-argument constructor
     * when it builds an object from JSON.
     */
    public INFavouriteRoom() {
    }

    /**
     * Overrides the INObject accessor; the DAO's getKey and hasKey read the key through it.
     */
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

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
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
        // 0 states that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because Id may be null, which writeLong cannot carry; readValue in
        // the Parcel constructor restores either null or the number.
        dest.writeValue(Id);
        dest.writeLong(RoomId);
        dest.writeLong(UserId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them. Swapping any two reads
     * would shift every value that follows.
     */
    protected INFavouriteRoom(Parcel in) {
        Id = (Long) in.readValue(Long.class.getClassLoader());
        RoomId = in.readLong();
        UserId = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android finds a Parcelable's CREATOR field by name to rebuild instances, and newArray
     * supplies typed arrays of this class.
     */
    public static final Parcelable.Creator<INFavouriteRoom> CREATOR = new Parcelable.Creator<INFavouriteRoom>() {
        @Override
        public INFavouriteRoom createFromParcel(Parcel source) {
            return new INFavouriteRoom(source);
        }

        @Override
        public INFavouriteRoom[] newArray(int size) {
            return new INFavouriteRoom[size];
        }
    };
}
