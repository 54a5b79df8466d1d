/*
 * Holds one cell record (floor, building and application ids, X/Y coordinates, two timestamps and
 * an int Deleted value) so it can move three ways. Gson maps the JSON keys named in
 * @SerializedName. The column names in @INObjectFieldAnnotation match the columns INLocalCellDao
 * creates. The Parcelable methods carry a cell between Android components. The fields are public
 * and are also reached through getters and setters, several of which override INCellBase. The one
 * required order is in parceling: INLocalCell(Parcel) must read the fields exactly as
 * writeToParcel writes them.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Location of cell
 */
@INObjectAnnotation(slug = "localcell", url = "/inmeasurement/cells/")
public class INLocalCell extends INCellBase {

    /**
     * The id is a boxed Long so a cell without an id can exist. INLocalCellDao binds nothing for a
     * null id, so SQLite assigns one, and the DAO then stores it back through setId.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    /**
     * X and Y are floats but are bound as doubles into REAL columns and read back with getFloat.
     * Widening a float to double is exact, so a coordinate survives the database round trip
     * unchanged.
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
     * The parameters come in the DAO's column order 0 to 8, and INLocalCellDao.readEntity calls
     * this constructor by position. FloorId, BuildingId, ApplicationId, CreatedAt and UpdatedAt
     * are all long, so swapping two of them would compile and silently misplace values.
     */
    public INLocalCell(Long Id, long FloorId, long BuildingId, float X, float Y, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.FloorId = FloorId;
        this.BuildingId = BuildingId;
        this.X = X;
        this.Y = Y;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id null and every primitive field at zero, so INLocalCellDao.hasKey reports false for
     * such a cell.
     */
    public INLocalCell() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    @Override
    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        this.FloorId = floorId;
    }

    @Override
    public float getX() {
        return X;
    }

    public void setX(float x) {
        this.X = x;
    }

    @Override
    public float getY() {
        return Y;
    }

    public void setY(float y) {
        this.Y = y;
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
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the layout that INLocalCell(Parcel) reads back. writeValue is used
     * for Id because it stores a type tag and can carry null, which writeLong cannot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    @Override
    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    /**
     * Reads mirror writeToParcel field for field. Reading two longs out of order would not throw;
     * it would just exchange values such as FloorId and BuildingId.
     */
    protected INLocalCell(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild cells from a Parcel. newArray only
     * allocates an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<INLocalCell> CREATOR = new Parcelable.Creator<INLocalCell>() {
        @Override
        public INLocalCell createFromParcel(Parcel source) {
            return new INLocalCell(source);
        }

        @Override
        public INLocalCell[] newArray(int size) {
            return new INLocalCell[size];
        }
    };
}
