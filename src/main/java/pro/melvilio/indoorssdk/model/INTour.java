/*
 * Carries one tour record between the server's JSON, the local table and Android parcels. Gson
 * fills each @Expose field from the JSON key in @SerializedName, and INObjectFieldAnnotation gives
 * the field's column and filter name. Image, Title and Description may be null. The numbers are
 * primitives that stay 0 when missing from the JSON. Id is boxed so an unsaved tour can have none.
 * writeToParcel and the Parcel constructor form a pair whose field order must agree.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * A tour through media points.
 */
@INObjectAnnotation(slug = "tour", url = "/intour/tours/")
public class INTour extends INObject {
    /**
     * Boxed so that it can be null before the tour has a stored or server id.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * The JSON key is gallery but the column is gallery_id; Gson reads it into a long, so only the
     * gallery's id is kept here.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    @Expose
    @SerializedName("title")
    @INObjectFieldAnnotation(column = "title", filter = "title")
    public String Title;
    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;
    @Expose
    @SerializedName("duration")
    @INObjectFieldAnnotation(column = "duration", filter = "duration")
    public int Duration;
    /**
     * The JSON key is application and the column is application_id, as in the other models.
     */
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
     * Related objects, filled in by INService; not serialized, stored or parceled.
     */
    public ArrayList<INTourPoint> TourPoints;

    /**
     * Argument order matches the columns used by INTourDao.readEntity.
     */
    public INTour(Long id, String image, long galleryId, String title, String description, int duration, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Image = image;
        GalleryId = galleryId;
        Title = title;
        Description = description;
        Duration = duration;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    public INTour() {
    }

    /**
     * Overrides INObject so generic SDK code can read the key without knowing the subtype.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in a fixed order that the Parcel constructor reads back the same way,
        // so a field added or moved must change both. writeString keeps null strings, and
        // writeValue keeps a null Id.
        dest.writeValue(Id);
        dest.writeString(Image);
        dest.writeLong(GalleryId);
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeInt(Duration);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INTour(Parcel in) {
        // Reads back exactly what writeToParcel wrote, step by step; a mismatch would shift every
        // later value.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        Image = in.readString();
        GalleryId = in.readLong();
        Title = in.readString();
        Description = in.readString();
        Duration = in.readInt();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Lets Parcel rebuild INTour objects and arrays through the constructor above.
     */
    public static final Parcelable.Creator<INTour> CREATOR = new Parcelable.Creator<INTour>() {
        @Override
        public INTour createFromParcel(Parcel source) {
            return new INTour(source);
        }

        @Override
        public INTour[] newArray(int size) {
            return new INTour[size];
        }
    };
}
