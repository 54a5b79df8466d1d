/*
 * Holds one beacon measurement linked to a cell and keeps it in three forms that must stay in
 * step. Gson's Expose and SerializedName keys define the JSON form. The INObjectFieldAnnotation
 * column names define the row form, and they match the columns INLocalBeaconMeasurementDao creates
 * and fills through the getters, setters and the 17-argument constructor. writeToParcel and the
 * Parcel constructor define the Android Parcel form. Cell is the only field left out of all three,
 * so after loading it must be attached with setCell before GetUniqueId, which reads through it, is
 * called.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.CallListener;

@INObjectAnnotation(slug = "localbeaconmeasurement", url = "/inmeasurement/beaconmeasurements/")
public class INLocalBeaconMeasurement extends INObject implements CallListener {

    /**
     * Boxed so it can stay null until the row is stored; it serves as the DAO key and maps to the
     * JSON key id.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * The JSON key is cell but the column is cell_id; floor, building and application follow the
     * same split between key and column.
     */
    @Expose
    @SerializedName("cell")
    @INObjectFieldAnnotation(column = "cell_id", filter = "cell")
    public long CellId;

    /**
     * Has no Gson or column annotation and is not parcelled, so it is null after JSON parsing, a
     * DAO read or unparcelling until setCell assigns it.
     */
    public INCellBase Cell;

    /**
     * Builds uuid:major:minor from the building's beacon UUID in lower case, so UUIDs that differ
     * only in letter case give the same id. For example, UUID "AB-CD", Major 5 and Minor 12 give
     * "ab-cd:5:12". A null Cell, Floor, Building or BeaconUUID throws NullPointerException.
     */
    @Override
    public String GetUniqueId() {
        return Cell.Floor.Building.BeaconUUID.toLowerCase() +
                ":" + Major + ":" + Minor;
    }

    @Expose
    @SerializedName("heading")
    @INObjectFieldAnnotation(column = "heading", filter = "heading")
    public float Heading;

    /**
     * A plain int with no range check here; it is stored as an INTEGER column.
     */
    @Expose
    @SerializedName("angle_number")
    @INObjectFieldAnnotation(column = "angle_number", filter = "angle_number")
    public int AngleNumber;

    @Expose
    @SerializedName("rssi")
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    public float RSSI;

    @Expose
    @SerializedName("variance")
    @INObjectFieldAnnotation(column = "variance", filter = "variance")
    public float Variance;

    /**
     * The three components m_x, m_y and m_z are separate floats, each with its own JSON key and
     * column.
     */
    @Expose
    @SerializedName("m_x")
    @INObjectFieldAnnotation(column = "m_x", filter = "m_x")
    public float MX;

    @Expose
    @SerializedName("m_y")
    @INObjectFieldAnnotation(column = "m_y", filter = "m_y")
    public float MY;

    @Expose
    @SerializedName("m_z")
    @INObjectFieldAnnotation(column = "m_z", filter = "m_z")
    public float MZ;

    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    @Expose
    @SerializedName("major")
    @INObjectFieldAnnotation(column = "major", filter = "major")
    public int Major;

    @Expose
    @SerializedName("minor")
    @INObjectFieldAnnotation(column = "minor", filter = "minor")
    public int Minor;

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

    /**
     * Kept as an int, not a boolean; the DAO binds it with bindLong and reads it with getInt.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Parameter order is the column order that INLocalBeaconMeasurementDao.readEntity passes in.
     * Reordering parameters of the same type, such as the five floats or Major and Minor, would
     * swap values without a compile error. Cell is not set here.
     */
    public INLocalBeaconMeasurement(Long id, long cellId, float heading, int angleNumber, float rSSI, float variance,
                                    float mX, float mY, float mZ, long floorId, int major, int minor, long buildingId,
                                    long applicationId, long createdAt, long updatedAt, int deleted) {

        this.Id = id;
        this.CellId = cellId;
        this.Heading = heading;
        this.AngleNumber = angleNumber;
        this.RSSI = rSSI;
        this.Variance = variance;
        this.MX = mX;
        this.MY = mY;
        this.MZ = mZ;
        this.FloorId = floorId;
        this.Major = major;
        this.Minor = minor;
        this.BuildingId = buildingId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves Id and Cell null and every number at zero; Gson can use this constructor when it
     * builds objects from JSON.
     */
    public INLocalBeaconMeasurement() {
    }

    public INCellBase getCell() {
        return Cell;
    }

    public void setCell(INCellBase cell) {
        this.Cell = cell;
    }

    /**
     * A null result marks the entity as unsaved for the DAO's hasKey.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public long getCellId() {
        return CellId;
    }

    public void setCellId(long cellId) {
        this.CellId = cellId;
    }

    public float getHeading() {
        return Heading;
    }

    public void setHeading(float heading) {
        this.Heading = heading;
    }

    public int getAngleNumber() {
        return AngleNumber;
    }

    public void setAngleNumber(int angleNumber) {
        this.AngleNumber = angleNumber;
    }

    @Override
    public float getRSSI() {
        return RSSI;
    }

    public void setRSSI(float rSSI) {
        this.RSSI = rSSI;
    }

    @Override
    public float getVariance() {
        return Variance;
    }

    public void setVariance(float variance) {
        this.Variance = variance;
    }

    public float getMX() {
        return MX;
    }

    public void setMX(float mX) {
        this.MX = mX;
    }

    public float getMY() {
        return MY;
    }

    public void setMY(float mY) {
        this.MY = mY;
    }

    public float getMZ() {
        return MZ;
    }

    public void setMZ(float mZ) {
        this.MZ = mZ;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        this.FloorId = floorId;
    }

    public int getMajor() {
        return Major;
    }

    public void setMajor(int major) {
        this.Major = major;
    }

    public int getMinor() {
        return Minor;
    }

    public void setMinor(int minor) {
        this.Minor = minor;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        this.BuildingId = buildingId;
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
     * Zero because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id uses writeValue because it may be null; writeValue writes a type tag first, which
        // readValue later relies on.
        dest.writeValue(this.Id);
        // The remaining fields use fixed-width primitive writes, and the Parcel constructor must
        // read them in exactly this sequence. Cell is never written.
        dest.writeLong(this.CellId);
        dest.writeFloat(this.Heading);
        dest.writeInt(this.AngleNumber);
        dest.writeFloat(this.RSSI);
        dest.writeFloat(this.Variance);
        dest.writeFloat(this.MX);
        dest.writeFloat(this.MY);
        dest.writeFloat(this.MZ);
        dest.writeLong(this.FloorId);
        dest.writeInt(this.Major);
        dest.writeInt(this.Minor);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A mismatch shifts every later value
     * silently; for example, reading Minor before Major would exchange the two ints with no error.
     */
    protected INLocalBeaconMeasurement(Parcel in) {
        // The cast holds because readValue returns either null or the Long that writeValue
        // recorded.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.CellId = in.readLong();
        this.Heading = in.readFloat();
        this.AngleNumber = in.readInt();
        this.RSSI = in.readFloat();
        this.Variance = in.readFloat();
        this.MX = in.readFloat();
        this.MY = in.readFloat();
        this.MZ = in.readFloat();
        this.FloorId = in.readLong();
        this.Major = in.readInt();
        this.Minor = in.readInt();
        this.BuildingId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds an instance from a
     * Parcel.
     */
    public static final Parcelable.Creator<INLocalBeaconMeasurement> CREATOR = new Parcelable.Creator<INLocalBeaconMeasurement>() {
        @Override
        public INLocalBeaconMeasurement createFromParcel(Parcel source) {
            return new INLocalBeaconMeasurement(source);
        }

        @Override
        public INLocalBeaconMeasurement[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            return new INLocalBeaconMeasurement[size];
        }
    };
}
