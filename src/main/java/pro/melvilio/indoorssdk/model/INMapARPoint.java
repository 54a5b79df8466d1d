/*
 * Holds one point record: a position (X, Y), an orientation (Roll, Pitch, Yaw), a range, an active
 * flag, ids linking it to an asset, floor, building and application, and timestamps with a deleted
 * flag. The same fifteen values move three ways. They travel as JSON through the Gson annotations,
 * as SQLite rows through INMapARPointDao (which uses the full constructor and the setters), and as
 * Android Parcels through writeToParcel and the Parcel constructor. The Floor, Asset and Distance
 * fields take part in none of these.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug and url strings belong to the project's own annotation. On each field, the Gson
 * annotations give the JSON key, and INObjectFieldAnnotation pairs that key with a table column
 * and a filter name; for example, the JSON key "asset" goes with column asset_id.
 */
@INObjectAnnotation(slug = "maparpoint", url = "/inar/maparpoints/")
public class INMapARPoint extends INObject implements Parcelable {

    /**
     * Boxed Long so that a missing id can be null. The DAO leaves a null id unbound, and the
     * parcel code writes it with writeValue.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("asset")
    @INObjectFieldAnnotation(column = "asset_id", filter = "asset")
    public long AssetId;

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
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("roll")
    @INObjectFieldAnnotation(column = "roll", filter = "roll")
    public float Roll;

    @Expose
    @SerializedName("pitch")
    @INObjectFieldAnnotation(column = "pitch", filter = "pitch")
    public float Pitch;

    @Expose
    @SerializedName("yaw")
    @INObjectFieldAnnotation(column = "yaw", filter = "yaw")
    public float Yaw;

    @Expose
    @SerializedName("range")
    @INObjectFieldAnnotation(column = "range", filter = "range")
    public int Range;

    /**
     * Active and Deleted are ints rather than booleans, matching the INTEGER NOT NULL columns in
     * the DAO.
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;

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

    public INFloor Floor;

    public INARAsset Asset;

    public float Distance;

    /**
     * Argument order is the column order used by INMapARPointDao.readEntity for columns 0 to 14.
     * Swapping two arguments of the same type, such as x and y, would compile and silently swap
     * the values.
     */
    public INMapARPoint(Long id, long assetId, float x, float y, long floorId, long buildingId, float roll, float pitch, float yaw, int range, int active, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.AssetId = assetId;
        this.X = x;
        this.Y = y;
        this.FloorId = floorId;
        this.BuildingId = buildingId;
        this.Roll = roll;
        this.Pitch = pitch;
        this.Yaw = yaw;
        this.Range = range;
        this.Active = active;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves Id null and every number at zero, for callers that fill the fields one by one.
     */
    public INMapARPoint() {
    }

    /**
     * Overrides INObject's accessor. It returns null until an id has been set, read from a row or
     * received.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public long getAssetId() {
        return AssetId;
    }

    public void setAssetId(long assetId) {
        this.AssetId = assetId;
    }

    public float getX() {
        return X;
    }

    public void setX(float x) {
        this.X = x;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        this.Y = y;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        this.FloorId = floorId;
    }

    public float getRoll() {
        return Roll;
    }

    public void setRoll(float roll) {
        this.Roll = roll;
    }

    public float getPitch() {
        return Pitch;
    }

    public void setPitch(float pitch) {
        this.Pitch = pitch;
    }

    public float getYaw() {
        return Yaw;
    }

    public void setYaw(float yaw) {
        this.Yaw = yaw;
    }

    public int getRange() {
        return Range;
    }

    public void setRange(int range) {
        this.Range = range;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        this.Active = active;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order
     * and with matching types. A Parcel carries no names, so changing only one side would shift
     * every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker and handles null, which writeLong cannot do for a boxed
        // Long.
        dest.writeValue(this.Id);
        dest.writeLong(this.AssetId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeFloat(this.Roll);
        dest.writeFloat(this.Pitch);
        dest.writeFloat(this.Yaw);
        dest.writeInt(this.Range);
        dest.writeInt(this.Active);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        this.BuildingId = buildingId;
    }

    /**
     * Mirror of writeToParcel: Id comes through readValue with the Long class loader, then the
     * fourteen primitives in write order.
     */
    protected INMapARPoint(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AssetId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.Roll = in.readFloat();
        this.Pitch = in.readFloat();
        this.Yaw = in.readFloat();
        this.Range = in.readInt();
        this.Active = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild INMapARPoint objects, and arrays of them, from a Parcel.
     */
    public static final Creator<INMapARPoint> CREATOR = new Creator<INMapARPoint>() {
        @Override
        public INMapARPoint createFromParcel(Parcel source) {
            return new INMapARPoint(source);
        }

        @Override
        public INMapARPoint[] newArray(int size) {
            return new INMapARPoint[size];
        }
    };
}
