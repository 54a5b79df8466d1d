/*
 * Holds one placement of an infomat on a floor as a plain data object. InfomatId and FloorId refer
 * to other records by id, and X and Y give the position as floats. The @Expose fields are read and
 * written by Gson under their JSON names, tied to columns and filter names by
 * INObjectFieldAnnotation, and carried through a Parcel by writeToParcel and the Parcel
 * constructor. Infomat and Floor are outside all of these, so after parsing or unparceling they
 * are null and only the ids remain.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The place of an infomat on a floor.
 */
@INObjectAnnotation(slug = "infomatpoint", url = "/ininfo/infomatpoints/")
public class INInfomatPoint extends INObject {
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Id of the referenced infomat, with JSON key infomat and column infomat_id. It is primitive,
     * so a point never has a missing infomat id, only 0.
     */
    @Expose
    @SerializedName("infomat")
    @INObjectFieldAnnotation(column = "infomat_id", filter = "infomat")
    public long InfomatId;
    /**
     * Float coordinates on the floor. The parcel uses the same float width, so precision does not
     * change there.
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
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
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
     * Int flag kept as it is in JSON, the column and the parcel.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Related objects, filled in by INService; not serialized, stored or parceled.
     */
    public INInfomat Infomat;
    /**
     * Like Infomat, not parceled; FloorId is what survives a round trip through a Parcel.
     */
    public INFloor Floor;

    /**
     * Argument order matches the columns used by INInfomatPointDao.readEntity.
     */
    public INInfomatPoint(Long id, long infomatId, float x, float y, long floorId, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        InfomatId = infomatId;
        X = x;
        Y = y;
        FloorId = floorId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id, Infomat and Floor null and every numeric field 0.
     */
    public INInfomatPoint() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getInfomatId() {
        return InfomatId;
    }

    public void setInfomatId(long infomatId) {
        InfomatId = infomatId;
    }

    public float getX() {
        return X;
    }

    public void setX(float x) {
        X = x;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        Y = y;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        FloorId = floorId;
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
        // writeValue lets a null Id through. This order must match the reads in the Parcel
        // constructor field for field, floats included.
        dest.writeValue(Id);
        dest.writeLong(InfomatId);
        dest.writeFloat(X);
        dest.writeFloat(Y);
        dest.writeLong(FloorId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INInfomatPoint(Parcel in) {
        // Reads back in writeToParcel's order. Swapping X and Y here would not fail, but it would
        // mirror the point.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        InfomatId = in.readLong();
        X = in.readFloat();
        Y = in.readFloat();
        FloorId = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Static CREATOR that Android looks up by name to unparcel points.
     */
    public static final Parcelable.Creator<INInfomatPoint> CREATOR = new Parcelable.Creator<INInfomatPoint>() {
        @Override
        public INInfomatPoint createFromParcel(Parcel source) {
            return new INInfomatPoint(source);
        }

        @Override
        public INInfomatPoint[] newArray(int size) {
            return new INInfomatPoint[size];
        }
    };
}
