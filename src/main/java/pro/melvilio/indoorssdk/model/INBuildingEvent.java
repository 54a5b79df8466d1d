/*
 * Holds one building event record that Gson fills from JSON, INBuildingEventDao stores, and
 * Android passes between components as a Parcel. Each exposed field carries a JSON key plus an
 * INObjectFieldAnnotation column and filter name, and the column names equal those in
 * INBuildingEventDao.Properties. The 11-argument constructor takes fields in table column order,
 * which INBuildingEventDao.readEntity relies on. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Class-level slug and url metadata; nothing in this class reads them.
 */
@INObjectAnnotation(
        slug = "buildingevent",
        url = "/inevent/buildingevents/"
)
public class INBuildingEvent extends INObject {

    /**
     * A boxed Long so the id can be null before the row is stored. INBuildingEventDao binds
     * nothing for a null id, then copies the assigned row id back through setId.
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
     * The JSON key is gallery while the column is gallery_id. BuildingId and ApplicationId follow
     * the same pattern.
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
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    public INBuilding Building;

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
     * INBuildingEventDao.readEntity passes cursor values positionally, so reordering these
     * parameters would silently swap same-typed fields such as the longs.
     */
    public INBuildingEvent(Long Id, String Title, String Description, String Image, long GalleryId, int Active, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Active = Active;
        this.BuildingId = BuildingId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Empty instance for callers such as Gson that set fields after construction.
     */
    public INBuildingEvent() {
    }

    @Override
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

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }

    @Override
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

    @Override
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

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Id survives the round trip, which
        // writeLong could not express.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeInt(this.Active);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INBuildingEvent(Parcel in) {
        // Reads must follow writeToParcel's order exactly, since a Parcel carries no field names.
        // The class loader lets readValue rebuild the boxed Long.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Active = in.readInt();
        this.BuildingId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<INBuildingEvent> CREATOR = new Parcelable.Creator<INBuildingEvent>() {
        @Override
        public INBuildingEvent createFromParcel(Parcel source) {
            return new INBuildingEvent(source);
        }

        @Override
        public INBuildingEvent[] newArray(int size) {
            return new INBuildingEvent[size];
        }
    };


}
