/*
 * Holds one icon placed on a floor plan: its floor, building and owning application ids, an x/y
 * position, a scale, a description id, timestamps and a deleted flag. Gson maps the fields to JSON
 * keys through @SerializedName. INIconDao moves the same values to and from SQLite columns, and
 * writeToParcel with the Parcel constructor copies them through an Android Parcel. The field order
 * used by the full constructor, the DAO column indexes and the parcel must stay the same. The
 * IconDescription object reference is carried only in memory.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug and url values belong to INObjectAnnotation, and each field's column and filter names
 * sit on INObjectFieldAnnotation; the column names match those INIconDao uses.
 */
@INObjectAnnotation(slug = "icon", url = "/inmap/icons/")
public class INIcon extends INObject {
    /**
     * Boxed Long so null can mean "no key yet": INIconDao leaves the key parameter unbound for
     * null and then writes the SQLite row id back through setId.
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

    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;

    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;

    @Expose
    @SerializedName("scale")
    @INObjectFieldAnnotation(column = "scale", filter = "scale")
    public float Scale;

    /**
     * Only this id is exposed, stored and parceled; the IconDescription object below is never
     * filled by the code shown.
     */
    @Expose
    @SerializedName("icondescription")
    @INObjectFieldAnnotation(column = "icondescription_id", filter = "icondescription")
    public long IconDescriptionId;

    /**
     * Has no Gson or column annotation and is neither written to the parcel nor bound by
     * INIconDao, so it is null after JSON-free construction, a database read or unparceling unless
     * set elsewhere.
     */
    public INIconDescription IconDescription;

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
     * Kept as an int flag, stored in an INTEGER NOT NULL column and bound as a long.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Parameter order matches INIconDao's column order 0 to 10, which readEntity relies on when it
     * builds an entity straight from a cursor row.
     */
    public INIcon(Long id, long floor_id, long building_id, float x, float y, float scale, long iconDescriptionId, long application_id,
                  long created_at, long updated_at, int deleted) {
        this.Id = id;
        this.FloorId = floor_id;
        this.BuildingId = building_id;
        this.X = x;
        this.Y = y;
        this.Scale = scale;
        this.IconDescriptionId = iconDescriptionId;
        this.ApplicationId = application_id;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    /**
     * Leaves every field at its default (null Id, zero numbers), so an instance made this way has
     * no key until one is set or assigned on insert.
     */
    public INIcon() {
    }

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public long getFloorId() {
        return this.FloorId;
    }

    /**
     * The int is widened to long on assignment; a call with a long argument, such as INIconDao's
     * cursor.getLong value, resolves to the long overload instead.
     */
    public void setFloorId(int floor_id) {
        this.FloorId = floor_id;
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

    public float getScale() {
        return this.Scale;
    }

    public void setScale(float scale) {
        this.Scale = scale;
    }

    public long getIconDescriptionId() {
        return this.IconDescriptionId;
    }

    public void setIconDescriptionId(long icondescription_id) {
        this.IconDescriptionId = icondescription_id;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long application_id) {
        this.ApplicationId = application_id;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long created_at) {
        this.CreatedAt = created_at;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long updated_at) {
        this.UpdatedAt = updated_at;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in INIcon(Parcel); writeValue is used for Id
        // because it records a type tag and so carries null, which writeLong cannot.
        dest.writeValue(this.Id);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeFloat(this.Scale);
        dest.writeLong(this.IconDescriptionId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public long getBuildingId() {
        return this.BuildingId;
    }

    public void setBuildingId(long building_id) {
        this.BuildingId = building_id;
    }

    public void setFloorId(long floor_id) {
        this.FloorId = floor_id;
    }

    protected INIcon(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote; readValue returns null for a null
        // Id and otherwise the boxed Long.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.Scale = in.readFloat();
        this.IconDescriptionId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Required by Parcelable so the platform can rebuild INIcon objects, and arrays of them, from
     * a Parcel.
     */
    public static final Parcelable.Creator<INIcon> CREATOR = new Parcelable.Creator<INIcon>() {
        @Override
        public INIcon createFromParcel(Parcel source) {
            return new INIcon(source);
        }

        @Override
        public INIcon[] newArray(int size) {
            return new INIcon[size];
        }
    };
}
