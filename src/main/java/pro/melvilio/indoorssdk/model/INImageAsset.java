/*
 * Holds one image asset record and carries it between Gson JSON, annotation-described column and
 * filter names, and Android Parcels. INImageAssetDao creates instances with the nine-argument
 * constructor and refreshes them through the setters. Id is a boxed Long that stays null until a
 * key is known, and the remaining numeric fields are primitives that default to 0.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * INImageAsset model object
 */
@INObjectAnnotation(slug = "imageasset", url = "/inmedia/imageassets/")
public class INImageAsset extends INObject {

    /**
     * Null marks an object without a key. The DAO's hasKey tests exactly this, and insert fills it
     * in through setId.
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
     * JSON key "gallery" maps to column "gallery_id" with filter "gallery". The column name must
     * match INImageAssetDao.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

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
     * The parameter order follows the table's column order used by INImageAssetDao.readEntity. The
     * three adjacent strings and the five numeric values are easy to transpose without a compile
     * error.
     */
    public INImageAsset(Long id, String title, String description, String image, long galleryId, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Title = title;
        Description = description;
        Image = image;
        GalleryId = galleryId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id and the strings null and the primitives 0 until they are set, for example by Gson.
     */
    public INImageAsset() {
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
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. INImageAsset(Parcel) must read in the same
     * sequence, because a Parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type so that a null Id survives the trip, which writeLong
        // could not do.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Mirrors writeToParcel step for step. Inserting a field in only one of the two shifts every
     * later value.
     */
    protected INImageAsset(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling INImageAsset objects or
     * arrays.
     */
    public static final Parcelable.Creator<INImageAsset> CREATOR = new Parcelable.Creator<INImageAsset>() {
        @Override
        public INImageAsset createFromParcel(Parcel source) {
            return new INImageAsset(source);
        }

        @Override
        public INImageAsset[] newArray(int size) {
            return new INImageAsset[size];
        }
    };

}
