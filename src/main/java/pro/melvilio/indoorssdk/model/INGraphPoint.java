/*
 * Holds one point of a graph on a floor: X and Y coordinates, floor and building ids, type,
 * status, and application, timestamp and deleted fields. Gson annotations map these fields to JSON
 * keys, and INObjectFieldAnnotation maps them to columns and filter names. Floor, Neighbors and
 * Distance are runtime fields with no such mapping. As a Parcelable, the point is written together
 * with one level of its neighbour list: shallowCopies strips each neighbour's own list before it
 * is written. writeToParcel and the Parcel constructor must keep the same field order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "graphpoint", url = "/ingraph/graphpoints/")
public class INGraphPoint extends INObject {
    /**
     * Boxed so that a point not yet saved can have no key.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * The JSON key floor maps to the column floor_id; building and application follow the same
     * pattern.
     */
    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;

    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("type")
    @INObjectFieldAnnotation(column = "type", filter = "type")
    public int Type;

    @Expose
    @SerializedName("status")
    @INObjectFieldAnnotation(column = "status", filter = "status")
    public int Status;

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
     * Not annotated and not parceled, so Floor is null after unparceling even if it was set
     * before.
     */
    public INFloor Floor;
    /**
     * A null list stays null through a parcel, while a non-null list keeps its neighbours but
     * loses their own neighbour lists.
     */
    public ArrayList<INGraphPoint> Neighbors;
    /**
     * Defaults to 0. It is parceled, and shallowCopies also carries it into each neighbour copy.
     */
    public float Distance;

    /**
     * The argument order matches the stored fields; shallowCopies also uses this constructor to
     * copy exactly those fields.
     */
    public INGraphPoint(final Long Id, final long FloorId, final float X, final float Y, final long BuildingId,
                        final int Type, final int Status, final long ApplicationId, final long CreatedAt, final long UpdatedAt,
                        final int Deleted) {
        this.Id = Id;
        this.FloorId = FloorId;
        this.X = X;
        this.Y = Y;
        this.BuildingId = BuildingId;
        this.Type = Type;
        this.Status = Status;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id, Floor and Neighbors null and every number at zero.
     */
    public INGraphPoint() {

    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(final Long Id) {
        this.Id = Id;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(final long FloorId) {
        this.FloorId = FloorId;
    }

    public float getX() {
        return X;
    }

    public void setX(final float X) {
        this.X = X;
    }

    public float getY() {
        return Y;
    }

    public void setY(final float Y) {
        this.Y = Y;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(final long BuildingId) {
        this.BuildingId = BuildingId;
    }

    public int getType() {
        return Type;
    }

    public void setType(final int Type) {
        this.Type = Type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(final long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(final long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(final long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(final int Deleted) {
        this.Deleted = Deleted;
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the type, so a null Id survives the round trip as null.
        dest.writeValue(this.Id);
        dest.writeLong(this.FloorId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.BuildingId);
        dest.writeInt(this.Type);
        dest.writeInt(this.Status);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
        // Unlike INGraphEdge, the parcel includes the runtime Neighbors list and Distance; each
        // neighbour is written without its own neighbours, so cyclic links do not recurse.
        dest.writeTypedList(shallowCopies(this.Neighbors));
        dest.writeFloat(this.Distance);
    }

    /**
     * Returns null for a null list so the parcel records an absent list rather than an empty one.
     * Otherwise each copy gets the stored fields and Distance but no Neighbors and no Floor. For
     * example, if A's Neighbors is [B, null] and B's Neighbors is [A], then after reading A, its
     * list is [B', null] and B'.Neighbors is null.
     */
    private static ArrayList<INGraphPoint> shallowCopies(final ArrayList<INGraphPoint> points) {
        if (points == null) {
            return null;
        }
        ArrayList<INGraphPoint> copies = new ArrayList<>(points.size());
        for (INGraphPoint p : points) {
            // Null entries are kept in place, so list positions match the original.
            if (p == null) {
                copies.add(null);
                continue;
            }
            // A new object is built rather than a shared one being cleared, so the caller's
            // neighbour B keeps its own Neighbors list.
            INGraphPoint copy = new INGraphPoint(p.Id, p.FloorId, p.X, p.Y, p.BuildingId, p.Type, p.Status,
                    p.ApplicationId, p.CreatedAt, p.UpdatedAt, p.Deleted);
            copy.Distance = p.Distance;
            copies.add(copy);
        }
        return copies;
    }

    /**
     * Reads in the same order writeToParcel wrote; Floor is not in the parcel and stays null.
     */
    protected INGraphPoint(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.FloorId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.BuildingId = in.readLong();
        this.Type = in.readInt();
        this.Status = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
        // createTypedArrayList returns null when a null list was written, and otherwise rebuilds
        // each neighbour through CREATOR, keeping null entries as null.
        this.Neighbors = in.createTypedArrayList(INGraphPoint.CREATOR);
        this.Distance = in.readFloat();
    }

    /**
     * Used by Android to rebuild points from a Parcel, and by the Parcel constructor to rebuild
     * the neighbour list.
     */
    public static final Parcelable.Creator<INGraphPoint> CREATOR = new Parcelable.Creator<INGraphPoint>() {
        @Override
        public INGraphPoint createFromParcel(Parcel source) {
            return new INGraphPoint(source);
        }

        @Override
        public INGraphPoint[] newArray(int size) {
            return new INGraphPoint[size];
        }
    };
}
