/*
 * Holds one owner event as a plain model that moves between three forms: Gson reads and writes the
 * @Expose fields under their JSON keys, INObjectFieldAnnotation gives each field a column and a
 * filter name, and the Parcelable methods copy the same eleven values in a fixed order. The
 * class-level annotation supplies a slug and a URL path for the type. The Owner reference takes
 * part in none of these forms.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "ownerevent", url = "/inevent/ownerevents/")
public class INOwnerEvent extends INObject {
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
     * The JSON key gallery, the column gallery_id and the field GalleryId name the same value;
     * owner and application follow the same pattern.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;

    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;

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

    public INOwner Owner;

    /**
     * Leaves Id and the Strings null and every primitive field 0.
     */
    public INOwnerEvent(){

    }

    /**
     * Arguments follow the field order; Owner is not among them and stays null.
     */
    public INOwnerEvent(Long id, String title, String description, String image, long galleryId, int active, long ownerId, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Title = title;
        this.Description = description;
        this.Image = image;
        this.GalleryId = galleryId;
        this.Active = active;
        this.OwnerId = ownerId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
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

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        this.OwnerId = ownerId;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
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
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for Id because it is a Long that may be null, which writeLong could
        // not carry; the read side mirrors it with readValue.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeInt(this.Active);
        dest.writeLong(this.OwnerId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads of the same type would
     * silently exchange values, such as GalleryId and OwnerId, rather than fail.
     */
    protected INOwnerEvent(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Active = in.readInt();
        this.OwnerId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<INOwnerEvent> CREATOR = new Parcelable.Creator<INOwnerEvent>() {
        @Override
        public INOwnerEvent createFromParcel(Parcel source) {
            return new INOwnerEvent(source);
        }

        @Override
        public INOwnerEvent[] newArray(int size) {
            return new INOwnerEvent[size];
        }
    };
}
