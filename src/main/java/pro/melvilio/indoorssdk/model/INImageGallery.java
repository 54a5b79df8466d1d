/*
 * Holds one image gallery record as a plain data object that three mechanisms read from the same
 * public fields. Gson fills and writes the @Expose fields under their serialized names,
 * INImageGalleryDao copies them to and from table columns, and the Parcel constructor and
 * writeToParcel carry them between Android components. INObjectFieldAnnotation ties each field to
 * a column and a filter name. ImageAssets is outside all three paths, so it stays null after
 * parsing, loading or unparceling until it is set again.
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
 * A gallery of image assets.
 */
@INObjectAnnotation(slug = "imagegallery", url = "/inmedia/imagegalleries/")
public class INImageGallery extends INObject {
    /**
     * Boxed so it can be null: a gallery not yet inserted has no id, and INImageGalleryDao writes
     * the SQLite row id back here after insert.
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
    /**
     * Stored as an int flag rather than a boolean, in the same form in JSON, in the column and in
     * the parcel.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Related objects, filled in by INService; not serialized, stored or parceled.
     */
    public ArrayList<INImageAsset> ImageAssets;

    /**
     * Argument order matches the columns used by INImageGalleryDao.readEntity.
     */
    public INImageGallery(Long id, String title, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Title = title;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id, Title and ImageAssets null and every numeric field 0.
     */
    public INImageGallery() {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue instead of writeLong because Id may be null. The field order here must
        // be the exact order the Parcel constructor reads.
        dest.writeValue(Id);
        dest.writeString(Title);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INImageGallery(Parcel in) {
        // Reads in the same order writeToParcel wrote, so a new field must be added at the same
        // place in both.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        Title = in.readString();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild galleries from a parcel, and
     * newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<INImageGallery> CREATOR = new Parcelable.Creator<INImageGallery>() {
        @Override
        public INImageGallery createFromParcel(Parcel source) {
            return new INImageGallery(source);
        }

        @Override
        public INImageGallery[] newArray(int size) {
            return new INImageGallery[size];
        }
    };
}
