package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Point (point cloud)
 */
@INObjectAnnotation(slug = "pointcloudpoint", url = "/inar/pointcloudpoints/")
public class INPointCloudLocalPoint extends INObject {
    /**
     * Identifier
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Point cloud chunk identifier
     */
    @Expose
    @SerializedName("pointcloudchunk")
    @INObjectFieldAnnotation(column = "pointcloudchunk_id", filter = "pointcloudchunk")
    public long PointCloudChunkId;

    /**
     * Point identifier
     */
    @Expose
    @SerializedName("identifier")
    @INObjectFieldAnnotation(column = "identifier", filter = "identifier")
    public long Identifier;

    /**
     * X coordinate
     */
    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;

    /**
     * Y coordinate
     */
    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;

    /**
     * Z coordinate
     */
    @Expose
    @SerializedName("z")
    @INObjectFieldAnnotation(column = "z", filter = "z")
    public float Z;

    /**
     * Confidence
     */
    @Expose
    @SerializedName("confidence")
    @INObjectFieldAnnotation(column = "confidence", filter = "confidence")
    public float Confidence;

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
     * Flag showing this point is to be deleted
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Constructor
     */
    public INPointCloudLocalPoint() {
        super();
    }

    /**
     * Constructor
     *
     * @param Id               Identifier
     * @param PointCloudChunkId Point chunk identifier
     * @param Identifier       Point identifier
     * @param X                X coordinate
     * @param Y                Y coordinate
     * @param Z                Z coordinate
     * @param Confidence       Confidence
     * @param BuildingId       Building identifier
     * @param ApplicationId    Application identifier
     * @param CreatedAt        Created
     * @param UpdatedAt        Updated
     * @param Deleted          Flag showing this point is to be deleted
     */
    public INPointCloudLocalPoint(Long Id, long PointCloudChunkId, long Identifier, float X, float Y, float Z, float Confidence, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        super();
        // Id may be null for a point not yet stored; the other eleven values are primitives and
        // always carry a value, 0 by default.
        this.Id = Id;
        // PointCloudChunkId links the point to a chunk's Id; it is a primitive long, so a point
        // with no chunk holds 0, not null.
        this.PointCloudChunkId = PointCloudChunkId;
        // Identifier is stored apart from Id and is not the database key.
        this.Identifier = Identifier;
        this.X = X;
        this.Y = Y;
        this.Z = Z;
        this.Confidence = Confidence;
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
     * Get {@link #PointCloudChunkId}
     *
     * @return {@link #PointCloudChunkId}
     */
    public long getPointCloudChunkId() {
        return PointCloudChunkId;
    }

    /**
     * Set {@link #PointCloudChunkId}
     *
     * @param pointCloudChunkId {@link #PointCloudChunkId}
     */
    public void setPointCloudChunkId(long pointCloudChunkId) {
        PointCloudChunkId = pointCloudChunkId;
    }

    /**
     * Get {@link #Identifier}
     *
     * @return {@link #Identifier}
     */
    public long getIdentifier() {
        return Identifier;
    }

    /**
     * Set {@link #Identifier}
     *
     * @param identifier {@link #Identifier}
     */
    public void setIdentifier(long identifier) {
        Identifier = identifier;
    }

    /**
     * Get {@link #X}
     *
     * @return {@link #X}
     */
    public float getX() {
        return X;
    }

    /**
     * Set {@link #X}
     *
     * @param x {@link #X}
     */
    public void setX(float x) {
        X = x;
    }

    /**
     * Get {@link #Y}
     *
     * @return {@link #Y}
     */
    public float getY() {
        return Y;
    }

    /**
     * Set {@link #Y}
     *
     * @param y {@link #Y}
     */
    public void setY(float y) {
        Y = y;
    }

    /**
     * Get {@link #Z}
     *
     * @return {@link #Z}
     */
    public float getZ() {
        return Z;
    }

    /**
     * Set {@link #Z}
     *
     * @param z {@link #Z}
     */
    public void setZ(float z) {
        Z = z;
    }

    /**
     * Get {@link #Confidence}
     *
     * @return {@link #Confidence}
     */
    public float getConfidence() {
        return Confidence;
    }

    /**
     * Set {@link #Confidence}
     *
     * @param confidence {@link #Confidence}
     */
    public void setConfidence(float confidence) {
        Confidence = confidence;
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
        // Id is written with writeValue because it may be null; the Parcel constructor reads it
        // back with readValue.
        parcel.writeValue(Id);
        // The twelve writes must keep the exact order and types of the reads in the Parcel
        // constructor; for example, moving X before Identifier would make a reader take float
        // bytes as a long.
        parcel.writeLong(PointCloudChunkId);
        parcel.writeLong(Identifier);
        // The coordinates and Confidence are written as 4-byte floats, so they unparcel unchanged
        // with no rounding.
        parcel.writeFloat(X);
        parcel.writeFloat(Y);
        parcel.writeFloat(Z);
        parcel.writeFloat(Confidence);
        parcel.writeLong(BuildingId);
        parcel.writeLong(ApplicationId);
        parcel.writeLong(CreatedAt);
        parcel.writeLong(UpdatedAt);
        // Deleted is an int, matching its JSON and column type.
        parcel.writeInt(Deleted);
    }

    /**
     * Creator to work with parcel
     */
    public static final Parcelable.Creator<INPointCloudLocalPoint> CREATOR = new Parcelable.Creator<INPointCloudLocalPoint>() {
        @Override
        public INPointCloudLocalPoint createFromParcel(Parcel input) {
            // Delegates to the protected Parcel constructor, which mirrors writeToParcel.
            return new INPointCloudLocalPoint(input);
        }

        @Override
        public INPointCloudLocalPoint[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new INPointCloudLocalPoint[size];
        }
    };

    /**
     * Reads data from {@link Parcel}
     *
     * @param parcel Parcel
     */
    protected INPointCloudLocalPoint(Parcel parcel) {
        super();

        // A null Id written by writeValue comes back as null, so an unsaved point stays unsaved.
        Id = (Long) parcel.readValue(Long.class.getClassLoader());
        PointCloudChunkId = parcel.readLong();
        Identifier = parcel.readLong();
        // X, Y, Z and Confidence must be read as floats in this order, the same order
        // writeToParcel used.
        X = parcel.readFloat();
        Y = parcel.readFloat();
        Z = parcel.readFloat();
        Confidence = parcel.readFloat();
        BuildingId = parcel.readLong();
        ApplicationId = parcel.readLong();
        CreatedAt = parcel.readLong();
        UpdatedAt = parcel.readLong();
        // The last read must match the last write; any extra or missing field misaligns everything
        // after it.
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
