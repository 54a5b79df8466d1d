/*
 * Holds one panorama asset record and maps it three ways: Gson names for JSON,
 * INObjectFieldAnnotation column and filter names, and a Parcel layout. The mapped fields are Id,
 * three text fields plus Thumbnail, an application id, two long timestamps and an int deleted
 * value; the class holds no references to other records. writeToParcel and the Parcel constructor
 * handle the same nine fields in the same order, and CREATOR lets Android rebuild instances from a
 * Parcel.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "panoramaasset", url = "/inpanorama/panoramaassets/")
public class INPanoramaAsset extends INObject {

    /**
     * Id is a boxed Long so an asset not yet stored can hold null; JSON key, column and filter are
     * all "id".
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
     * Thumbnail is a second nullable string carried through the JSON, column mapping, constructor
     * and parcel just like Image.
     */
    @Expose
    @SerializedName("thumbnail")
    @INObjectFieldAnnotation(column = "thumbnail", filter = "thumbnail")
    public String Thumbnail;
    /**
     * JSON key and filter are "application" while the column is "application_id"; the names are
     * independent of each other.
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @Expose
    @SerializedName("updated_at")
    public long UpdatedAt;
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Sets every mapped field in one call, in declaration order.
     */
    public INPanoramaAsset(Long id, String title, String description, String image, String thumbnail, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Title = title;
        Description = description;
        Image = image;
        Thumbnail = thumbnail;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves every field at its default: null Id and strings, zero for the numbers.
     */
    public INPanoramaAsset() {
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

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String Thumbnail) {
        this.Thumbnail = Thumbnail;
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
        // writeValue stores a type tag along with the value, so a null Id survives the round trip;
        // readValue in the Parcel constructor restores it.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeString(this.Thumbnail);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Must read in writeToParcel's exact order; reordering two reads of the same type, such as the
     * two timestamps, would swap their values without any error.
     */
    protected INPanoramaAsset(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.Thumbnail = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild INPanoramaAsset instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<INPanoramaAsset> CREATOR = new Parcelable.Creator<INPanoramaAsset>() {
        @Override
        public INPanoramaAsset createFromParcel(Parcel source) {
            return new INPanoramaAsset(source);
        }

        @Override
        public INPanoramaAsset[] newArray(int size) {
            return new INPanoramaAsset[size];
        }
    };
}
