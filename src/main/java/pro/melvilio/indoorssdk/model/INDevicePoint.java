/*
 * Models a device point: a record with planar coordinates, a floor and application link,
 * timestamps and a deleted marker. Gson annotations map the fields to JSON keys, and
 * INObjectFieldAnnotation gives each field a storage column and a filter name. INDevicePointDao
 * reads and writes these fields through the getters, setters and the eight-argument constructor.
 * The class also implements Parcelable, through writeToParcel, the Parcel constructor and CREATOR,
 * which must write and read the fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Tags the class with the slug "devicepoint" and the URL path "/inap/devicepoints/".
 */
@INObjectAnnotation(
        slug = "devicepoint",
        url = "/inap/devicepoints/"
)
public class INDevicePoint extends INRadioPoint {
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    /**
     * The JSON key and filter name are "floor", but the column is "floor_id", matching
     * INDevicePointDao.
     */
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
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /* Related objects */
    public INDevice Device;
    /**
     * Device and Floor are not set by either constructor, not stored by the DAO and not written to
     * the parcel, so they stay null unless assigned after loading.
     */
    public INFloor Floor;
    
    /**
     * Parameter order matches the column order INDevicePointDao.readEntity reads from the cursor
     * (id, x, y, floor, application, created, updated, deleted).
     */
    public INDevicePoint(Long _id, float _x, float _y, long _floor_id, long _applicationId, long _createdAt, long _updatedAt, int _deleted) {
        super();
        Id = _id;
        X = _x;
        Y = _y;
        FloorId = _floor_id;
        ApplicationId = _applicationId;
        CreatedAt = _createdAt;
        UpdatedAt = _updatedAt;
        Deleted = _deleted;
    }

    public INDevicePoint() {
        super();
    }
    
    @Override
    public Long getId() {
        return Id;
    }
    
    public void setId(Long _id) {
        Id = _id;
    }
    
    @Override
    public long getFloorId() {
        return FloorId;
    }
    
    public void setFloorId(long _floorId) {
        FloorId = _floorId;
    }

    @Override
    public float getX() {
        return X;
    }
    
    public void setX(float _x) {
        X = _x;
    }

    @Override
    public float getY() {
        return Y;
    }
    
    public void setY(float _y) {
        Y = _y;
    }

    /**
     * Power is inherited from INRadioPoint; neither the DAO nor the parcel methods carry it.
     */
    public float getPower() {
        return Power;
    }

    public void setPower(float _power) {
        Power = _power;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long _applicationId) {
        ApplicationId = _applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long _createdAt) {
        CreatedAt = _createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long _updatedAt) {
        UpdatedAt = _updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int _deleted) {
        Deleted = _deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for Id because it is a nullable Long; it records a type tag so a null
        // can be restored. The write order here must match the read order in the Parcel
        // constructor exactly.
        dest.writeValue(this.Id);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INDevicePoint(Parcel in) {
        // readValue returns null when a null Id was written; the remaining reads are in the same
        // order as writeToParcel.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.FloorId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays from a parcel; it delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<INDevicePoint> CREATOR = new Parcelable.Creator<INDevicePoint>() {
        @Override
        public INDevicePoint createFromParcel(Parcel source) {
            return new INDevicePoint(source);
        }

        @Override
        public INDevicePoint[] newArray(int size) {
            return new INDevicePoint[size];
        }
    };
}
