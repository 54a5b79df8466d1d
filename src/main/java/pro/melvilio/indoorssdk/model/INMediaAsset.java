/*
 * Holds one media asset (title, description, image and file strings, a duration, and owning
 * gallery and application ids) as a plain mutable record shared by three mappings. Each persisted
 * field carries a column/filter annotation, a Gson JSON key and @Expose, so one field names a
 * database column, a JSON key and a filter value. INMediaAssetDao reads and writes the same eleven
 * values through the getters, setters and full constructor. writeToParcel and the Parcel
 * constructor move those eleven values through an Android Parcel in one shared order, and
 * ImageGallery sits outside all three mappings.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 *  Medias asset for media points on map.
 *  This is one media point content
 * */
@INObjectAnnotation(url = "/inmedia/mediaassets/", slug="mediaasset")
public class INMediaAsset extends INObject {
    /**
     * Boxed Long so it can be null before the first insert; the DAO then leaves the id unbound and
     * stores the row id SQLite assigns.
     */
    @INObjectFieldAnnotation(column = "id", filter="id")
    @SerializedName("id")
    @Expose
    public Long Id;

    @INObjectFieldAnnotation(column = "title", filter="title")
    @SerializedName("title")
    @Expose
    public String Title;

    @INObjectFieldAnnotation(column = "description", filter="description")
    @SerializedName("description")
    @Expose
    public String Description;

    @INObjectFieldAnnotation(column = "image", filter="image")
    @SerializedName("image")
    @Expose
    public String Image;

    /**
     * The JSON and filter name is gallery while the column is gallery_id, unlike the fields above
     * where all three names agree.
     */
    @INObjectFieldAnnotation(column = "gallery_id", filter="gallery")
    @SerializedName("gallery")
    @Expose
    public long GalleryId;

    @INObjectFieldAnnotation(column = "file", filter="file")
    @SerializedName("file")
    @Expose
    public String File;

    @INObjectFieldAnnotation(column = "duration", filter="duration")
    @SerializedName("duration")
    @Expose
    public int Duration;

    @INObjectFieldAnnotation(column = "application_id", filter="application")
    @SerializedName("application")
    @Expose
    public long ApplicationId;

    @INObjectFieldAnnotation(column = "created_at", filter="created_at")
    @SerializedName("created_at")
    @Expose
    public long CreatedAt;

    @INObjectFieldAnnotation(column = "updated_at", filter="updated_at")
    @SerializedName("updated_at")
    @Expose
    public long UpdatedAt;

    @INObjectFieldAnnotation(column = "deleted", filter="deleted")
    @SerializedName("deleted")
    @Expose
    public int Deleted;

    /**
     * Not annotated, not bound by the DAO and not written to the parcel, so it is null after
     * loading from the database or unparceling and has to be filled separately.
     */
    public INImageGallery ImageGallery;

    /**
     * getId, getApplicationId and getUpdatedAt override INObject methods, so callers holding an
     * INObject reference read these fields.
     */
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

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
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

    public INMediaAsset() {
    }

    /**
     * Parameter order matches the DAO's column order, which readEntity relies on when it builds an
     * asset from a cursor row; ImageGallery is not set here.
     */
    public INMediaAsset(Long id, String title, String description, String image, long galleryId, String file,
                        int duration, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Title = title;
        Description = description;
        Image = image;
        GalleryId = galleryId;
        File = file;
        Duration = duration;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the persisted fields in a fixed order that the Parcel constructor reads back one for
     * one; adding, removing or reordering a field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong because Id may be null: it writes a type tag first, and
        // readValue gives null back for a null id.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeString(this.File);
        dest.writeInt(this.Duration);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Must mirror writeToParcel exactly in type and position of each read.
     */
    protected INMediaAsset(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.File = in.readString();
        this.Duration = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild assets and arrays of them from a
     * parcel.
     */
    public static final Parcelable.Creator<INMediaAsset> CREATOR = new Parcelable.Creator<INMediaAsset>() {
        @Override
        public INMediaAsset createFromParcel(Parcel source) {
            return new INMediaAsset(source);
        }

        @Override
        public INMediaAsset[] newArray(int size) {
            return new INMediaAsset[size];
        }
    };
}
