package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Local chunk (set of points)
 */
@INObjectAnnotation(slug = "pointcloudchunk", url = "/inar/pointcloudchunks/")
public class INPointCloudLocalChunk extends INPointCloudChunkBase {
    /**
     * Identifier
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Building identifier
     */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    /**
     * Application identifier
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    /**
     * Created
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    /**
     * Updated
     */
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    /**
     * Flag showing this chunk is to be deleted
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Constructor
     */
    public INPointCloudLocalChunk() {
        super();
    }

    /**
     * Constructor
     *
     * @param Id            Identifier
     * @param BuildingId    Building identifier
     * @param ApplicationId Application identifier
     * @param CreatedAt     Created
     * @param UpdatedAt     Updated
     * @param Deleted       Flag showing this chunk is to be deleted
     */
    public INPointCloudLocalChunk(Long Id, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        super();
        // Id may be null here; the DAO treats a null key as "not yet inserted" and assigns the row
        // id after insert.
        this.Id = Id;
        this.BuildingId = BuildingId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Get {@link #Id}
     *
     * @return {@link #Id}
     */
    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Set {@link #Id}
     *
     * @param id {@link #Id}
     */
    public void setId(Long id) {
        Id = id;
    }

    /**
     * Get {@link #BuildingId}
     *
     * @return {@link #BuildingId}
     */
    public long getBuildingId() {
        return BuildingId;
    }

    /**
     * Set {@link #BuildingId}
     *
     * @param buildingId {@link #BuildingId}
     */
    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    /**
     * Get {@link #ApplicationId}
     *
     * @return {@link #ApplicationId}
     */
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    /**
     * Set {@link #ApplicationId}
     *
     * @param applicationId {@link #ApplicationId}
     */
    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    /**
     * Get {@link #CreatedAt}
     *
     * @return {@link #CreatedAt}
     */
    public long getCreatedAt() {
        return CreatedAt;
    }

    /**
     * Set {@link #CreatedAt}
     *
     * @param createdAt {@link #CreatedAt}
     */
    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    /**
     * Get {@link #UpdatedAt}
     *
     * @return {@link #UpdatedAt}
     */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    /**
     * Set {@link #UpdatedAt}
     *
     * @param updatedAt {@link #UpdatedAt}
     */
    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    /**
     * Get {@link #Deleted}
     *
     * @return {@link #Deleted}
     */
    public int getDeleted() {
        return Deleted;
    }

    /**
     * Set {@link #Deleted}
     *
     * @param deleted {@link #Deleted}
     */
    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    /**
     * Writes Item's data into {@link Parcel}
     *
     * @param parcel    Parcel
     * @param itemFlags Item's flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int itemFlags) {
        // Id is written with writeValue because it is a boxed Long that may be null; readValue in
        // the Parcel constructor restores that null.
        parcel.writeValue(Id);
        // The write order here must match the read order in the Parcel constructor exactly, since
        // a Parcel carries no field names.
        parcel.writeLong(BuildingId);
        parcel.writeLong(ApplicationId);
        parcel.writeLong(CreatedAt);
        parcel.writeLong(UpdatedAt);
        // Deleted is kept as an int to match the int column and the int received under "deleted".
        parcel.writeInt(Deleted);
    }

    /**
     * Creator to work with parcel
     */
    public static final Parcelable.Creator<INPointCloudLocalChunk> CREATOR = new Parcelable.Creator<INPointCloudLocalChunk>() {
        @Override
        public INPointCloudLocalChunk createFromParcel(Parcel input) {
            // Delegates to the protected Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new INPointCloudLocalChunk(input);
        }

        @Override
        public INPointCloudLocalChunk[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new INPointCloudLocalChunk[size];
        }
    };

    /**
     * Reads data from {@link Parcel}
     *
     * @param parcel Parcel
     */
    protected INPointCloudLocalChunk(Parcel parcel) {
        // Only the six scalar fields travel through the Parcel; PointCloudPoints from the base
        // class is not read here.
        super();

        // readValue yields null when a null Id was written, so an unsaved chunk stays unsaved
        // after unparcelling.
        Id = (Long) parcel.readValue(Long.class.getClassLoader());
        BuildingId = parcel.readLong();
        ApplicationId = parcel.readLong();
        CreatedAt = parcel.readLong();
        UpdatedAt = parcel.readLong();
        // Reads must stay in the same sequence as writeToParcel, or later fields shift into the
        // wrong slot.
        Deleted = parcel.readInt();
    }

    /**
     * Return flags
     *
     * @return flags (0)
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so there are no special contents to
        // report.
        return 0;
    }
}
