/*
 * Holds one favourite-owner record that links an owner, a user and an application, with timestamps
 * and a deleted flag. Gson maps the exposed fields to JSON by their serialized names, and the
 * INObjectFieldAnnotation on each field names a column and a filter for it. The Parcelable
 * constructor and writeToParcel move the object between Android components, and they must keep the
 * same field order. Only Id is nullable; every other field is a primitive that defaults to zero.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "favouriteowner", url = "/infavourite/favouriteowners/")
public class INFavouriteOwner extends INObject {
    /**
     * Boxed so that null can mean the record has no key yet.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * JSON {"owner": 5} sets OwnerId to 5, and the annotation names owner_id as its column and
     * owner as its filter.
     */
    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;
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
    /**
     * An int, not a boolean, matching the other primitive fields.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * The arguments come in the same order as the annotated fields, from id through deleted.
     */
    public INFavouriteOwner(Long id,
                            long ownerId,
                            long userId,
                            long applicationId,
                            long createdAt,
                            long updatedAt,
                            int deleted) {
        Id = id;
        OwnerId = ownerId;
        UserId = userId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id null and the primitives at zero; the fields are then set through the setters or
     * directly.
     */
    public INFavouriteOwner() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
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

    /**
     * Nothing written holds a file descriptor, so the contents bitmask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue because it may be null and writeLong cannot encode null;
        // writeValue also records a type tag.
        dest.writeValue(Id);
        dest.writeLong(OwnerId);
        dest.writeLong(UserId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INFavouriteOwner(Parcel in) {
        // Reads must mirror writeToParcel exactly. Swapping OwnerId and UserId would go unnoticed,
        // since both are read as longs.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        OwnerId = in.readLong();
        UserId = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android needs this static field to recreate instances from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<INFavouriteOwner> CREATOR = new Parcelable.Creator<INFavouriteOwner>() {
        @Override
        public INFavouriteOwner createFromParcel(Parcel source) {
            return new INFavouriteOwner(source);
        }

        @Override
        public INFavouriteOwner[] newArray(int size) {
            return new INFavouriteOwner[size];
        }
    };
}
