/*
 * Holds one room news record and moves it between three forms: JSON through the Gson-annotated
 * fields, a database row through INRoomNewsDao, and an Android Parcel through writeToParcel and
 * the Parcel constructor. The eleven annotated fields are the shared state. The DAO reads and
 * writes them through the getters and setters and through the full constructor, whose argument
 * order matches the table's column order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.ApplicationRecord;

/**
 * Новости комнаты.
 */
@INObjectAnnotation(slug = "roomnews", url = "/innews/roomnews/")
public class INRoomNews extends INObject implements ApplicationRecord {

    /**
     * Id is a boxed Long so it can be null before the record is stored. In that case INRoomNewsDao
     * leaves the key unbound on insert and then writes the generated row id back here.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("title")
    @INObjectFieldAnnotation(column = "title", filter = "title")
    public String Title;

    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    /**
     * The JSON key "gallery" and the column "gallery_id" both land here. As a primitive it holds 0
     * when nothing sets it, and the table declares the column NOT NULL.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    /**
     * Active and Deleted are stored as int rather than boolean. The DAO binds them with bindLong
     * and reads them back with getInt.
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;

    @Expose
    @SerializedName("room")
    @INObjectFieldAnnotation(column = "room_id", filter = "room")
    public long RoomId;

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
     * ImageGallery and Room carry no annotations and are not written to the parcel or bound by the
     * DAO. A copy that is loaded from the table or unparceled therefore has them null until other
     * code assigns them.
     */
    public INImageGallery ImageGallery;

    public INRoom Room;

    /**
     * The argument order follows table columns 0 to 10, and INRoomNewsDao.readEntity depends on it
     * when it builds an entity from a cursor row. Swapping two parameters of the same type, such
     * as RoomId and ApplicationId, would compile but silently swap the two values.
     */
    public INRoomNews(Long Id, String Title, String Description, String Image, long GalleryId,
                      int Active, long RoomId, long ApplicationId, long CreatedAt, long UpdatedAt,
                      int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Active = Active;
        this.RoomId = RoomId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * The empty constructor lets code that fills the fields afterwards, such as Gson, create an
     * instance.
     */
    public INRoomNews() {
    }

    /**
     * A null result means the record has no stored key yet, which INRoomNewsDao.hasKey checks.
     */
    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public long getGalleryId() {
        return this.GalleryId;
    }

    public void setGalleryId(long GalleryId) {
        this.GalleryId = GalleryId;
    }

    public int getActive() {
        return this.Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public long getRoomId() {
        return this.RoomId;
    }

    public void setRoomId(long RoomId) {
        this.RoomId = RoomId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written with writeValue, which records a type tag and so can carry null. The
        // primitive fields use writeLong and writeInt instead.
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

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two methods shifts every later value.
     */
    protected INRoomNews(Parcel in) {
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
     * CREATOR is the static entry Android looks up to rebuild INRoomNews objects from a Parcel,
     * and newArray sizes arrays of them.
     */
    public static final Parcelable.Creator<INRoomNews> CREATOR = new Parcelable.Creator<INRoomNews>() {
        @Override
        public INRoomNews createFromParcel(Parcel source) {
            return new INRoomNews(source);
        }

        @Override
        public INRoomNews[] newArray(int size) {
            return new INRoomNews[size];
        }
    };
}
