/*
 * Holds one point-cloud point as a data object that Gson maps to JSON, INPointCloudPointDao stores
 * in SQLite, and Android passes around as a Parcelable. The same twelve public fields serve all
 * three routes. The full constructor, getters and setters are what the DAO calls. The annotations
 * tie each field to a JSON key and a table column. writeToParcel and the Parcel constructor copy
 * the fields in one fixed order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "pointcloudpoint",
        url = "/inar/pointcloudpoints/")
public class INPointCloudPoint extends INObject {

    /**
     * Id is a boxed Long so that null can mean the object is not yet stored. In that case the DAO
     * binds no value and SQLite assigns one.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * The JSON key pointcloudchunk differs from the column pointcloudchunk_id. A rename must keep
     * both in step with INPointCloudPointDao. The building and application fields follow the same
     * pattern.
     */
    @Expose
    @SerializedName("pointcloudchunk")
    @INObjectFieldAnnotation(column = "pointcloudchunk_id", filter = "pointcloudchunk")
    public long PointCloudChunkId;

    @Expose
    @SerializedName("identifier")
    @INObjectFieldAnnotation(column = "identifier", filter = "identifier")
    public long Identifier;

    /**
     * The coordinates and confidence are floats. The DAO stores them as REAL and reads them back
     * with getFloat, so they survive a round trip at float precision.
     */
    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;

    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;

    @Expose
    @SerializedName("z")
    @INObjectFieldAnnotation(column = "z", filter = "z")
    public float Z;

    @Expose
    @SerializedName("confidence")
    @INObjectFieldAnnotation(column = "confidence", filter = "confidence")
    public float Confidence;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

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
     * Kept as an int, matching the DAO's INTEGER column and its getInt read.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * The argument order follows the DAO's column ordinals, since INPointCloudPointDao.readEntity
     * passes the twelve columns in that order. Adding a field means changing both.
     */
    public INPointCloudPoint(Long id, long pointCloudChunkId, long identifier, float x,
                             float y, float z, float confidence, long buildingId,
                             long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.PointCloudChunkId = pointCloudChunkId;
        this.Identifier = identifier;
        this.X = x;
        this.Y = y;
        this.Z = z;
        this.Confidence = confidence;
        this.BuildingId = buildingId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves Id null and every numeric field zero. Gson uses a no-argument constructor like this
     * one when it is present.
     */
    public INPointCloudPoint() {
    }

    /**
     * Overrides the superclass accessor. The DAO's bindValues, getKey and hasKey read the key
     * through it.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getPointCloudChunkId() {
        return this.PointCloudChunkId;
    }

    public void setPointCloudChunkId(long pointCloudChunkId) {
        this.PointCloudChunkId = pointCloudChunkId;
    }

    public long getIdentifier() {
        return this.Identifier;
    }

    public void setIdentifier(long identifier) {
        this.Identifier = identifier;
    }

    public float getX() {
        return this.X;
    }

    public void setX(float x) {
        this.X = x;
    }

    public float getY() {
        return this.Y;
    }

    public void setY(float y) {
        this.Y = y;
    }

    public float getZ() {
        return this.Z;
    }

    public void setZ(float z) {
        this.Z = z;
    }

    public float getConfidence() {
        return this.Confidence;
    }

    public void setConfidence(float confidence) {
        this.Confidence = confidence;
    }

    public long getBuildingId() {
        return this.BuildingId;
    }

    public void setBuildingId(long buildingId) {
        this.BuildingId = buildingId;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the order in which the Parcel constructor reads, or every later
     * value shifts. Id uses writeValue because, unlike writeLong, it accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeLong(this.PointCloudChunkId);
        dest.writeLong(this.Identifier);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeFloat(this.Z);
        dest.writeFloat(this.Confidence);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INPointCloudPoint(Parcel in) {
        // readValue returns null here when writeToParcel wrote a null Id.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.PointCloudChunkId = in.readLong();
        this.Identifier = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.Z = in.readFloat();
        this.Confidence = in.readFloat();
        this.BuildingId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parcelable requires this field so the platform can rebuild single instances and arrays of
     * this type from a Parcel.
     */
    public static final Parcelable.Creator<INPointCloudPoint> CREATOR = new Parcelable.Creator<INPointCloudPoint>() {
        @Override
        public INPointCloudPoint createFromParcel(Parcel source) {
            return new INPointCloudPoint(source);
        }

        @Override
        public INPointCloudPoint[] newArray(int size) {
            return new INPointCloudPoint[size];
        }
    };
}
