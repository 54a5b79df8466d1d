/*
 * Holds one room event as a plain model used in three ways. Its annotations give each field a
 * database column, a filter name and a JSON key for Gson, and its getters and setters are what
 * INRoomEventDao uses to bind and read rows. The Parcelable methods let it pass through a Parcel,
 * whose format is positional, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. The Room field has no annotations and is neither written to the parcel
 * nor set by either constructor, so it comes back null after unparcelling.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * INRoomEvent
 */
@INObjectAnnotation(slug = "roomevent", url = "/inevent/roomevents/")
public class INRoomEvent extends INObject {

    /**
     * Id is a boxed Long so it can be null before the row exists; the DAO leaves a null id unbound
     * so SQLite assigns the key.
     */
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @Expose()
    @SerializedName("id")
    public Long Id;

    @INObjectFieldAnnotation(column = "title", filter = "title")
    @Expose()
    @SerializedName("title")
    public String Title;

    @INObjectFieldAnnotation(column = "description", filter = "description")
    @Expose()
    @SerializedName("description")
    public String Description;

    @INObjectFieldAnnotation(column = "image", filter = "image")
    @Expose()
    @SerializedName("image")
    public String Image;

    /**
     * The JSON key and filter are gallery while the column is gallery_id, so the same value goes
     * by different names in the payload and in the table; RoomId and ApplicationId below follow
     * the same pattern.
     */
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    @Expose()
    @SerializedName("gallery")
    public long GalleryId;

    /**
     * Active is an int rather than a boolean, matching the INTEGER NOT NULL column it is stored
     * in.
     */
    @INObjectFieldAnnotation(column = "active", filter = "active")
    @Expose()
    @SerializedName("active")
    public int Active;

    public INRoom Room;

    @INObjectFieldAnnotation(column = "room_id", filter = "room")
    @Expose()
    @SerializedName("room")
    public long RoomId;

    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @Expose()
    @SerializedName("application")
    public long ApplicationId;

    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @Expose()
    @SerializedName("created_at")
    public long CreatedAt;

    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @Expose()
    @SerializedName("updated_at")
    public long UpdatedAt;

    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @Expose()
    @SerializedName("deleted")
    public int Deleted;

    /**
     * Constructor
     * @param id
     * @param title
     * @param description
     * @param image
     * @param galleryId
     * @param active
     * @param roomId
     * @param applicationId
     * @param createdAt
     * @param updatedAt
     * @param deleted
     */
    public INRoomEvent(Long id, String title, String description, String image, long galleryId, int active, long roomId, long applicationId, long createdAt, long updatedAt, int deleted) {
        // Parameter order follows the column order that INRoomEventDao.readEntity reads, so
        // reordering parameters here means reordering that call too.
        this.Id = id;
        this.Title = title;
        this.Description = description;
        this.Image = image;
        this.GalleryId = galleryId;
        this.Active = active;
        this.RoomId = roomId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Constructor
     */
    public INRoomEvent() {
        // Leaves Id and the strings null and the numbers 0, for callers that fill the fields
        // afterwards.
        super();
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long galleryId) {
        GalleryId = galleryId;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public long getRoomId() {
        return RoomId;
    }

    public void setRoomId(long roomId) {
        RoomId = roomId;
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Id survives the round trip where
        // writeLong could not carry it. The writes below must stay in the same order as the reads
        // in the Parcel constructor.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeInt(this.Active);
        dest.writeLong(this.RoomId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INRoomEvent(Parcel in) {
        // Reads back in exactly the write order; readValue with Long's class loader returns the
        // Long or null that was written.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Active = in.readInt();
        this.RoomId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR: it rebuilds events through the protected Parcel
     * constructor and allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<INRoomEvent> CREATOR
            = new Parcelable.Creator<INRoomEvent>() {
        @Override
        public INRoomEvent createFromParcel(Parcel source) {
            return new INRoomEvent(source);
        }

        @Override
        public INRoomEvent[] newArray(int size) {
            return new INRoomEvent[size];
        }
    };
}
