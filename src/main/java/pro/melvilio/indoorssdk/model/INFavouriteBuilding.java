/*
 * Holds one favourite-building record that links a building, a user and an application, with
 * timestamps and a deleted flag. Gson reads and writes the exposed fields under their JSON names,
 * and the INObjectFieldAnnotation on each field pairs it with a column and a filter name. The
 * Parcelable methods let the object pass between Android components. INFavouriteBuildingDao stores
 * it through the full constructor and the setters, and Id is its only nullable field.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "favouritebuilding", url = "/infavourite/favouritebuildings/")
public class INFavouriteBuilding extends INObject {
    /**
     * Boxed so that null can stand for "no key yet". The DAO leaves a null Id unbound, and SQLite
     * then assigns one on insert.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The column names match INFavouriteBuildingDao's schema. For example, JSON {"building": 12}
     * sets BuildingId to 12, and the DAO stores it in building_id.
     */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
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
     * Kept as an int to match the INTEGER NOT NULL column and the getInt read in the DAO.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Argument order follows the DAO's column order, and readEntity relies on that when it builds
     * an instance from a cursor row.
     */
    public INFavouriteBuilding(Long id,
                               long buildingId,
                               long userId,
                               long applicationId,
                               long createdAt,
                               long updatedAt,
                               int deleted) {
        Id = id;
        BuildingId = buildingId;
        UserId = userId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id null and every primitive at zero; the fields are then filled through the setters
     * or by direct assignment.
     */
    public INFavouriteBuilding() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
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
     * No file descriptors are written, so the contents bitmask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag and can carry null, which writeLong cannot, so it is used
        // for Id. The remaining fields use fixed-width writes.
        dest.writeValue(Id);
        dest.writeLong(BuildingId);
        dest.writeLong(UserId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INFavouriteBuilding(Parcel in) {
        // Reads must follow the exact order of writeToParcel. Swapping two readLong calls would
        // silently exchange values such as BuildingId and UserId, since both are longs.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        BuildingId = in.readLong();
        UserId = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<INFavouriteBuilding> CREATOR = new Parcelable.Creator<INFavouriteBuilding>() {
        @Override
        public INFavouriteBuilding createFromParcel(Parcel source) {
            return new INFavouriteBuilding(source);
        }

        @Override
        public INFavouriteBuilding[] newArray(int size) {
            return new INFavouriteBuilding[size];
        }
    };
}
