/*
 * Describes one beacon position: X and Y coordinates on a floor, plus building, beacon and
 * application ids, created and updated values, and a deleted flag. It extends INRadioPoint and
 * overrides getId, getApplicationId, getUpdatedAt, getFloorId, getX and getY. Annotations map each
 * stored field to a JSON key and a column/filter name under the slug beaconpoint and the path
 * /inbeacon/beaconpoints/. Instances are built from all fields, empty, or from a Parcel that
 * writeToParcel filled in the same field order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "beaconpoint", url = "/inbeacon/beaconpoints/")
public class INBeaconPoint extends INRadioPoint {
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Coordinates are floats, passed through the Parcel with writeFloat and readFloat.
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
     * JSON key floor maps to column floor_id. getFloorId returns this id, not the Floor object.
     */
    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    /**
     * Floor and Beacon carry no annotations and no accessors here, and writeToParcel skips them. A
     * parceled copy therefore has both null even when their ids are set.
     */
    public INFloor Floor;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("beacon")
    @INObjectFieldAnnotation(column = "beacon_id", filter = "beacon")
    public long BeaconId;

    public INBeacon Beacon;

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


    public void setId(Long Id) {
        this.Id = Id;
    }
    @Override
    public Long getId() {
        return Id;
    }


    public void setBeaconId(long BeaconId) {
        this.BeaconId = BeaconId;
    }
    public long getBeaconId() {
        return BeaconId;
    }


    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }


    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }
    public long getCreatedAt() {
        return CreatedAt;
    }


    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }


    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }
    public int getDeleted() {
        return Deleted;
    }

    @Override
    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long FloorId) {
        this.FloorId = FloorId;
    }

    @Override
    public float getX() {
        return X;
    }

    public void setX(float X) {
        this.X = X;
    }

    @Override
    public float getY() {
        return Y;
    }

    public void setY(float Y) {
        this.Y = Y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is Id, X, Y, FloorId, BuildingId, BeaconId, ApplicationId, CreatedAt,
        // UpdatedAt, Deleted. The Parcel constructor must read in exactly this order, or values
        // shift into the wrong fields. writeValue keeps a null Id as null.
        dest.writeValue(this.Id);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.BeaconId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Unlike the floor and coordinate getters, getBuildingId is not marked as an override.
     */
    public long getBuildingId() {
        return BuildingId;
    }
    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }
    /**
     * Mirrors writeToParcel's order; readValue with Long's class loader returns a Long or null.
     */
    protected INBeaconPoint(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.BeaconId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to recreate instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<INBeaconPoint> CREATOR = new Parcelable.Creator<INBeaconPoint>() {
        @Override
        public INBeaconPoint createFromParcel(Parcel source) {
            return new INBeaconPoint(source);
        }

        @Override
        public INBeaconPoint[] newArray(int size) {
            return new INBeaconPoint[size];
        }
    };
    /**
     * Sets every stored field, while Floor and Beacon stay null.
     */
    public INBeaconPoint(Long Id, float X, float Y, long FloorId, long BuildingId,
            long BeaconId, long ApplicationId, long CreatedAt, long UpdatedAt,
            int Deleted) {
        this.Id = Id;
        this.X = X;
        this.Y = Y;
        this.FloorId = FloorId;
        this.BuildingId = BuildingId;
        this.BeaconId = BeaconId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }
    /**
     * Leaves Id, Floor and Beacon null and every primitive field at 0.
     */
    public INBeaconPoint() {
    }
}
