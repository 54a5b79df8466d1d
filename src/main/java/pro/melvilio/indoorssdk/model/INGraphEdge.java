/*
 * Holds one edge that links two INGraphPoint records by id, together with building, application,
 * timestamp and deleted-flag fields. Gson annotations map each field to a JSON key, and
 * INObjectFieldAnnotation gives its column and filter name; INGraphEdgeDao stores and loads these
 * same fields through the getters and setters. The class is an Android Parcelable, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order. FirstPoint
 * and SecondPoint are extra object references that neither the DAO nor the parcel fills.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "graphedge", url = "/ingraph/graphedges/")
public class INGraphEdge extends INObject {

    /**
     * Boxed so that an edge not yet saved has no key; INGraphEdgeDao treats null as a signal to
     * let SQLite assign one.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("connection_type")
    @INObjectFieldAnnotation(column = "connection_type", filter = "connection_type")
    public int ConnectionType;

    /**
     * The JSON key first_point maps to the column first_point_id. JSON names and column names
     * differ in the same way for each of the four id references here.
     */
    @Expose
    @SerializedName("first_point")
    @INObjectFieldAnnotation(column = "first_point_id", filter = "first_point")
    public long FirstPointId;

    @Expose
    @SerializedName("second_point")
    @INObjectFieldAnnotation(column = "second_point_id", filter = "second_point")
    public long SecondPointId;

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

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * These are not annotated, not stored by INGraphEdgeDao and not parceled, so they stay null
     * unless they are set directly.
     */
    public INGraphPoint FirstPoint;
    public INGraphPoint SecondPoint;

    /**
     * The argument order matches the DAO column order, and INGraphEdgeDao.readEntity passes cursor
     * values in exactly this sequence.
     */
    public INGraphEdge(final Long Id, final int ConnectionType, final long FirstPointId, final long SecondPointId,
                       final long BuildingId, final long ApplicationId, final long CreatedAt, final long UpdatedAt, final int Deleted) {
        this.Id = Id;
        this.ConnectionType = ConnectionType;
        this.FirstPointId = FirstPointId;
        this.SecondPointId = SecondPointId;
        this.BuildingId = BuildingId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id and both point references null and every primitive at zero.
     */
    public INGraphEdge() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(final Long Id) {
        this.Id = Id;
    }

    public int getConnectionType() {
        return ConnectionType;
    }

    public void setConnectionType(final int ConnectionType) {
        this.ConnectionType = ConnectionType;
    }

    public long getFirstPointId() {
        return FirstPointId;
    }

    public void setFirstPointId(final long FirstPointId) {
        this.FirstPointId = FirstPointId;
    }

    public long getSecondPointId() {
        return SecondPointId;
    }

    public void setSecondPointId(final long SecondPointId) {
        this.SecondPointId = SecondPointId;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(final long BuildingId) {
        this.BuildingId = BuildingId;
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
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type, so a null Id round-trips as null, which writeLong
        // could not do.
        dest.writeValue(this.Id);
        dest.writeInt(this.ConnectionType);
        dest.writeLong(this.FirstPointId);
        dest.writeLong(this.SecondPointId);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, since any reordering shifts
     * every later value. FirstPoint and SecondPoint come back null.
     */
    protected INGraphEdge(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.ConnectionType = in.readInt();
        this.FirstPointId = in.readLong();
        this.SecondPointId = in.readLong();
        this.BuildingId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild edges, and arrays of edges, from a Parcel.
     */
    public static final Parcelable.Creator<INGraphEdge> CREATOR = new Parcelable.Creator<INGraphEdge>() {
        @Override
        public INGraphEdge createFromParcel(Parcel source) {
            return new INGraphEdge(source);
        }

        @Override
        public INGraphEdge[] newArray(int size) {
            return new INGraphEdge[size];
        }
    };
}
