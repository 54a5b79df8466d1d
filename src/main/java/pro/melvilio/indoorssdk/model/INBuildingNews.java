/*
 * Holds one building news record, which moves through three channels: Gson JSON (by the
 * SerializedName keys on Expose fields), the database through INBuildingNewsDao, and Android
 * Parcels. INBuildingNewsDao builds instances with the eleven-argument constructor in column order
 * and refreshes them through the setters. writeToParcel and the Parcel constructor move the same
 * eleven scalar fields in one fixed order, and the two must stay in step. INObjectFieldAnnotation
 * pairs each field with a column name and a filter name; for example, GalleryId uses column
 * gallery_id and filter "gallery".
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.ApplicationRecord;

/**
 * Node "/innews/buildingnews/"
 * Short description Building news
 *
 */
@INObjectAnnotation(slug="buildingnews", url="/innews/buildingnews/")
public class INBuildingNews extends INObject implements ApplicationRecord {
    /**
     * Id is a boxed Long so it can be null for a record not yet stored. The DAO then leaves it
     * unbound and writes the generated row id back through setId.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter="id")
    public Long Id;

    /**
     * Title
     */
    @Expose
    @SerializedName("title")
    @INObjectFieldAnnotation(column = "title", filter="title")
    public String Title;

    /**
     * Description
     */
    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter="description")
    public String Description;

    /**
     * Image
     */
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter="image")
    public String Image;

    /**
     * Gallery
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter="gallery")
    public long GalleryId;

    /**
     * Active
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter="active")
    public int Active;

    /**
     * Building
     */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter="building")
    public long BuildingId;

    /**
     * Application
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter="application")
    public long ApplicationId;

    /**
     * Timestamp when this record was created
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter="created_at")
    public long CreatedAt;

    /**
     * Timestamp when this record was last updated
     */
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter="updated_at")
    public long UpdatedAt;

    /**
     * This field distinguishes deleted records
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter="deleted")
    public int Deleted;


    /**
     * Building and ImageGallery carry no Expose or field annotation, are not set by this class and
     * are not written to the Parcel, so an unparcelled copy has both null.
     */
    public INBuilding Building;
    public INImageGallery ImageGallery;

    /**
     * Constructor
     *
     * @param Id
     * @param Title
     * @param Description
     * @param Image
     * @param GalleryId
     * @param Active
     * @param BuildingId
     * @param ApplicationId
     * @param CreatedAt
     * @param UpdatedAt
     * @param Deleted
     */
    public INBuildingNews(Long Id, String Title, String Description, String Image, long GalleryId, int Active, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        // Parameter order matches the column order that INBuildingNewsDao.readEntity passes, from
        // id through deleted. Reordering parameters here means changing that call too.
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
     * Leaves every field at its default: Id, Title, Description and Image null, and all numeric
     * fields 0.
     */
    public INBuildingNews () {
    }

    /**
     * Overrides an inherited declaration. It returns null until an id has been assigned by insert,
     * JSON or setId.
     */
    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return this.Image;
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
        return this.Active;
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

    /**
     * Overrides an inherited declaration from INObject or ApplicationRecord and returns the
     * application this record belongs to.
     */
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

    /**
     * Also overrides an inherited declaration, exposing the last-update timestamp through the
     * supertype.
     */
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

    //----------------------------------------------
    // Parcelable interface list
    //----------------------------------------------

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for Id because, unlike writeLong, it records a type tag and so can
        // carry null. The Parcel constructor reads it back with readValue.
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

    protected INBuildingNews(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them. Inserting or moving a field
        // on only one side shifts every later value into the wrong field.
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
     * Android finds this static CREATOR field by name to rebuild INBuildingNews instances from a
     * Parcel, and it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<INBuildingNews> CREATOR = new Parcelable.Creator<INBuildingNews>() {
        @Override
        public INBuildingNews createFromParcel(Parcel source) {
            return new INBuildingNews(source);
        }

        @Override
        public INBuildingNews[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new INBuildingNews[size];
        }
    };
}
