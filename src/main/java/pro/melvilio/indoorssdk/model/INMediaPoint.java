/*
 * Holds one media point: an X, Y position with a Range on a floor and building, linked by
 * MediaAssetId to an INMediaAsset and owned by an application. Its persisted fields carry the same
 * three annotations as INMediaAsset's: column/filter names, a Gson JSON key and @Expose.
 * INMediaPointDao stores the same eleven values through the accessors and the full constructor.
 * writeToParcel and the Parcel constructor pass those eleven values in one fixed order, and the
 * MediaAsset and Floor references stay outside all three mappings.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/***
 * Media point on map.
 * */
@INObjectAnnotation(slug = "mediapoint", url = "/inmedia/mediapoints/")
public class INMediaPoint extends INObject {
    /**
     * Boxed so an unsaved point can have a null id; the DAO then lets SQLite assign one.
     */
    @INObjectFieldAnnotation(column = "id", filter="id")
    @SerializedName("id")
    @Expose
    public Long Id;

    /**
     * Only the asset's id is persisted and parceled; the JSON key media_asset maps to the column
     * media_asset_id.
     */
    @INObjectFieldAnnotation(column = "media_asset_id", filter="media_asset")
    @SerializedName("media_asset")
    @Expose
    public long MediaAssetId;

    /**
     * Declared float, but stored through bindDouble in a REAL column and read back with getFloat.
     * A float survives this round trip exactly: for example, 0.1f widens to 0.10000000149011612
     * and narrows back to 0.1f.
     */
    @INObjectFieldAnnotation(column = "x", filter="x")
    @SerializedName("x")
    @Expose
    public float X;

    @INObjectFieldAnnotation(column = "y", filter="y")
    @SerializedName("y")
    @Expose
    public float Y;

    @INObjectFieldAnnotation(column = "floor_id", filter="floor")
    @SerializedName("floor")
    @Expose
    public long FloorId;

    @INObjectFieldAnnotation(column = "building_id", filter="building")
    @SerializedName("building")
    @Expose
    public long BuildingId;

    @INObjectFieldAnnotation(column = "range", filter="range")
    @SerializedName("range")
    @Expose
    public float Range;

    @INObjectFieldAnnotation(column = "application_id", filter="application")
    @SerializedName("application")
    @Expose
    public long ApplicationId;

    @INObjectFieldAnnotation(column = "created_at", filter="created_at")
    @SerializedName("created_at")
    @Expose
    public long CreatedAt;

    @INObjectFieldAnnotation(column = "updated_at", filter="updated_at")
    @SerializedName("updated_at")
    @Expose
    public long UpdatedAt;

    @INObjectFieldAnnotation(column = "deleted", filter="deleted")
    @SerializedName("deleted")
    @Expose
    public int Deleted;

    /**
     * Neither MediaAsset nor Floor is annotated, stored by the DAO or parceled, so both are null
     * after loading or unparceling.
     */
    public INMediaAsset MediaAsset;

    public INFloor Floor;


    /**
     * Overrides INObject's accessor, as getApplicationId and getUpdatedAt do too.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getMediaAssetId() {
        return MediaAssetId;
    }

    public void setMediaAssetId(long mediaAssetId) {
        MediaAssetId = mediaAssetId;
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

    public float getRange() {
        return Range;
    }

    public void setRange(float range) {
        Range = range;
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

    public INMediaPoint() {
    }

    /**
     * Parameter order matches the DAO's column order, which readEntity uses to build a point from
     * a row.
     */
    public INMediaPoint(Long id, long mediaAssetId, float x, float y, long floorId, long buildingId, float range, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        MediaAssetId = mediaAssetId;
        X = x;
        Y = y;
        FloorId = floorId;
        BuildingId = buildingId;
        Range = range;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor read for read; BuildingId is written sixth even
     * though its accessors appear further down.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Id null through the parcel, which writeLong could not do.
        dest.writeValue(this.Id);
        dest.writeLong(this.MediaAssetId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeFloat(this.Range);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Accessors for BuildingId, placed apart from the others; the field is persisted and parceled
     * like the rest.
     */
    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order and types.
     */
    protected INMediaPoint(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.MediaAssetId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.Range = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Creator that Android's Parcelable mechanism uses to rebuild points and arrays of them.
     */
    public static final Parcelable.Creator<INMediaPoint> CREATOR = new Parcelable.Creator<INMediaPoint>() {
        @Override
        public INMediaPoint createFromParcel(Parcel source) {
            return new INMediaPoint(source);
        }

        @Override
        public INMediaPoint[] newArray(int size) {
            return new INMediaPoint[size];
        }
    };
}
