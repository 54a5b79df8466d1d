/*
 * Holds one news item record with three mappings kept side by side: Gson names for JSON,
 * INObjectFieldAnnotation column and filter names for storage and querying, and a Parcel layout
 * for passing the object between Android components. The all-argument constructor takes values in
 * the same order as the innews_ownernews table columns, which is how INOwnerNewsDao.readEntity
 * builds instances. writeToParcel and the Parcel constructor must write and read fields in the
 * same order. The Owner and ImageGallery references sit outside all three mappings and are not
 * restored from a row or a parcel.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.ApplicationRecord;

@INObjectAnnotation(slug = "ownernews", url = "/innews/ownernews/")
public class INOwnerNews extends INObject implements ApplicationRecord {

    /**
     * Id is a boxed Long so a record not yet stored can hold null; its JSON key, column and filter
     * names are all "id".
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
     * The JSON key and filter are "gallery" while the column is "gallery_id"; the names are
     * independent, so renaming one leaves the others unchanged.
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

    /**
     * Carries no annotations, so it is outside the JSON and column mappings, the constructor and
     * the parcel; it stays null unless set directly.
     */
    public INOwner Owner;

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    /**
     * Same mapping as the neighbouring fields; only the annotation order differs.
     */
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @Expose
    @SerializedName("updated_at")
    public long UpdatedAt;
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Like Owner, unmapped and not parceled, so it is null after unparceling.
     */
    public INImageGallery ImageGallery;

    /**
     * Parameter order equals the column order of innews_ownernews, so INOwnerNewsDao.readEntity
     * can pass cursor values positionally.
     */
    public INOwnerNews(Long id, String title, String description, String image, long galleryId, int active, long ownerId, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Title = title;
        Description = description;
        Image = image;
        GalleryId = galleryId;
        Active = active;
        OwnerId = ownerId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves every field at its default: null Id and strings, zero for the numbers.
     */
    public INOwnerNews() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long GalleryId) {
        this.GalleryId = GalleryId;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long OwnerId) {
        this.OwnerId = OwnerId;
    }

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
        // writeValue, unlike writeLong, records a type tag and so can carry a null Id; the Parcel
        // constructor reads it back with readValue.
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
     * Reads fields in exactly the order writeToParcel wrote them; swapping two reads of the same
     * type, such as CreatedAt and UpdatedAt, would silently exchange their values.
     */
    protected INOwnerNews(Parcel in) {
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
     * Android looks up this static CREATOR to rebuild INOwnerNews instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<INOwnerNews> CREATOR = new Parcelable.Creator<INOwnerNews>() {
        @Override
        public INOwnerNews createFromParcel(Parcel source) {
            return new INOwnerNews(source);
        }

        @Override
        public INOwnerNews[] newArray(int size) {
            return new INOwnerNews[size];
        }
    };
}
