/*
 * Models one panorama point: an x, y position and an angle on a floor of a building, linked by id
 * to a panorama asset, plus application, timestamp and deleted fields. Gson annotations name the
 * JSON key for each field. The INObjectFieldAnnotation column values match the columns that
 * INPanoramaPointDao creates. The eleven-argument constructor is the one the DAO calls when it
 * reads a row. The class is Parcelable: writeToParcel and the Parcel constructor move the same
 * eleven stored fields in one fixed order, while the Floor and PanoramaAsset references go through
 * neither the parcel nor the DAO.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "panoramapoint",
        url = "/inpanorama/panoramapoints/"
)
public class INPanoramaPoint extends INObject {

    /**
     * Boxed so that null can stand for a point that has no row id yet; it maps to the INTEGER
     * PRIMARY KEY column.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key "panorama_asset" carries the asset's numeric id, which is stored in this long
     * field and in the panorama_asset_id column.
     */
    @Expose
    @SerializedName("panorama_asset")
    @INObjectFieldAnnotation(column = "panorama_asset_id", filter = "panorama_asset")
    public long PanoramaAssetId;
    /**
     * Floats are stored in REAL columns: the DAO widens them to double when binding and narrows
     * them back with getFloat when reading.
     */
    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    /**
     * The JSON key "floor" supplies only the floor's id; the Floor object field further down is
     * not filled from it here.
     */
    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long _buildingId) {
        BuildingId = _buildingId;
    }

    /**
     * Carries no Gson or column annotations and is left null by both constructors, so code that
     * needs it must set it explicitly.
     */
    public INFloor Floor;
    @Expose
    @SerializedName("angle")
    @INObjectFieldAnnotation(column = "angle", filter = "angle")
    public float Angle;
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
     * Like Floor, this reference is not part of the JSON mapping, the DAO row or the parcel; only
     * PanoramaAssetId is.
     */
    public INPanoramaAsset PanoramaAsset;

    /**
     * Parameter order follows the DAO's column order, matching how readEntity passes cursor
     * values.
     */
    public INPanoramaPoint(Long id, long panoramaAssetId, float x, float y, long floorId, long buildingId, float angle, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.PanoramaAssetId = panoramaAssetId;
        this.X = x;
        this.Y = y;
        this.FloorId = floorId;
        this.BuildingId = buildingId;
        this.Angle = angle;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves every field at its default, with Id null, for callers that fill the object through
     * setters or by reflection.
     */
    public INPanoramaPoint() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getPanoramaAssetId() {
        return PanoramaAssetId;
    }

    public void setPanoramaAssetId(long panoramaAssetId) {
        PanoramaAssetId = panoramaAssetId;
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

    public float getAngle() {
        return Angle;
    }

    public void setAngle(float angle) {
        Angle = angle;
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
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag, so a null Id survives the round trip. The remaining writes
        // use fixed-width primitives, and the Parcel constructor must read them in exactly this
        // order and with these types, or every later field would be shifted.
        dest.writeValue(this.Id);
        dest.writeLong(this.PanoramaAssetId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeFloat(this.Angle);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INPanoramaPoint(Parcel in) {
        // readValue returns a Long, or null when a null Id was written.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.PanoramaAssetId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.Angle = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild points from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<INPanoramaPoint> CREATOR = new Parcelable.Creator<INPanoramaPoint>() {
        @Override
        public INPanoramaPoint createFromParcel(Parcel source) {
            return new INPanoramaPoint(source);
        }

        @Override
        public INPanoramaPoint[] newArray(int size) {
            return new INPanoramaPoint[size];
        }
    };
}
