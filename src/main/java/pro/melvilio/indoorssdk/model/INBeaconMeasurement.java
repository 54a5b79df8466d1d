/*
 * Holds one beacon signal reading tied to a cell, floor, building and application, in a form
 * shared by three mechanisms. Gson reads the @Expose and @SerializedName keys,
 * INObjectFieldAnnotation pairs each field with a database column and a filter name, and the
 * Parcelable methods copy values between Android components. INBeaconMeasurementDao binds and
 * reads the same seventeen annotated fields by position, so field order in the full constructor,
 * the DAO and the parcel code must stay in step. The Cell reference carries no annotations and is
 * set separately through setCell, yet GetUniqueId depends on it.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.CallListener;

@INObjectAnnotation(slug = "beaconmeasurement", url = "/inmeasurement/beaconmeasurements/")
public class INBeaconMeasurement extends INObject implements CallListener {

    /**
     * Linked cell object, assigned only through setCell or directly. It is not written by
     * writeToParcel and not stored by the DAO, so an entity loaded from the database or rebuilt
     * from a parcel has Cell null until the caller attaches one.
     */
    public INCellBase Cell;

    /**
     * Boxed so it can be null: writeValue carries a null through the parcel, and in the DAO a null
     * Id leaves the primary key unbound so SQLite assigns one on insert.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Plain id of the cell; nothing in this class keeps it in agreement with the Cell reference.
     */
    @Expose
    @SerializedName("cell")
    @INObjectFieldAnnotation(column = "cell_id", filter = "cell")
    public long CellId;

    @Expose
    @SerializedName("heading")
    @INObjectFieldAnnotation(column = "heading", filter = "heading")
    public float Heading;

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

    /**
     * Major and Minor, together with the building's BeaconUUID reached through Cell, make up the
     * key that GetUniqueId builds.
     */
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
     * Kept as an int rather than a boolean, matching the INTEGER column the DAO creates and the
     * int written to the parcel.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Full constructor called by INBeaconMeasurementDao.readEntity. Its parameter order follows
     * DAO columns 0 to 16, so adding a field means changing both together. Cell is left null.
     */
    public INBeaconMeasurement(Long id, long cellId, float heading,
                               int angleNumber, float rssi, float variance, float mX, float mY,
                               float mZ, long floorId, int major, int minor, long buildingId,
                               long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        CellId = cellId;
        Heading = heading;
        AngleNumber = angleNumber;
        RSSI = rssi;
        Variance = variance;
        MX = mX;
        MY = mY;
        MZ = mZ;
        FloorId = floorId;
        Major = major;
        Minor = minor;
        BuildingId = buildingId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id null and every primitive at zero, for code that builds an empty instance and fills
     * the fields afterwards.
     */
    public INBeaconMeasurement() {
    }

    public INCellBase getCell() {
        return Cell;
    }

    public void setCell(INCellBase cell) {
        Cell = cell;
    }

    /**
     * Joins the lowercased building BeaconUUID, Major and Minor with colons; for example, UUID
     * "ABC" with major 1 and minor 7 gives "abc:1:7". The method walks Cell.Floor.Building, so
     * Cell and those links must be set first or a NullPointerException is thrown.
     */
    @Override
    public String GetUniqueId() {
        return this.Cell.Floor.Building.BeaconUUID.toLowerCase() + ":" + this.Major + ":" + this.Minor;
    }

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public long getCellId() {
        return this.CellId;
    }

    public void setCellId(long cellId) {
        this.CellId = cellId;
    }

    public float getHeading() {
        return this.Heading;
    }

    public void setHeading(float heading) {
        this.Heading = heading;
    }

    public int getAngleNumber() {
        return this.AngleNumber;
    }

    public void setAngleNumber(int angleNumber) {
        this.AngleNumber = angleNumber;
    }

    /**
     * getRSSI, getVariance, getApplicationId and getUpdatedAt override methods declared by a
     * supertype, so generic code can read these values without knowing the concrete class.
     */
    @Override
    public float getRSSI() {
        return this.RSSI;
    }

    public void setRSSI(float RSSI) {
        this.RSSI = RSSI;
    }

    @Override
    public float getVariance() {
        return this.Variance;
    }

    public void setVariance(float variance) {
        this.Variance = variance;
    }

    public float getMX() {
        return this.MX;
    }

    public void setMX(float MX) {
        this.MX = MX;
    }

    public float getMY() {
        return this.MY;
    }

    public void setMY(float MY) {
        this.MY = MY;
    }

    public float getMZ() {
        return this.MZ;
    }

    public void setMZ(float MZ) {
        this.MZ = MZ;
    }

    public long getFloorId() {
        return this.FloorId;
    }

    public void setFloorId(long floorId) {
        this.FloorId = floorId;
    }

    public int getMajor() {
        return this.Major;
    }

    public void setMajor(int major) {
        this.Major = major;
    }

    public int getMinor() {
        return this.Minor;
    }

    public void setMinor(int minor) {
        this.Minor = minor;
    }

    public long getBuildingId() {
        return this.BuildingId;
    }

    public void setBuildingId(long buildingId) {
        this.BuildingId = buildingId;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }



    // Describe the kinds of special objects contained in this Parcelable
    // instance's marshaled representation. For example, if the object will
    // include a file descriptor in the output of writeToParcel(Parcel, int),
    // the return value of this method must include the
    // CONTENTS_FILE_DESCRIPTOR bit.
    @Override
    public int describeContents() {
        // Only primitives and a boxed Long are written, so no content flags are needed.
        return 0;
    }

    // Flatten this object in to a Parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seventeen persisted fields in a fixed order that the Parcel constructor reads
        // back exactly. Id uses writeValue so a null survives, and Cell is omitted. Adding,
        // removing or reordering a write without the matching read shifts every later value.
        dest.writeValue(Id);
        dest.writeLong(CellId);
        dest.writeFloat(Heading);
        dest.writeInt(AngleNumber);
        dest.writeFloat(RSSI);
        dest.writeFloat(Variance);
        dest.writeFloat(MX);
        dest.writeFloat(MY);
        dest.writeFloat(MZ);
        dest.writeLong(FloorId);
        dest.writeInt(Major);
        dest.writeInt(Minor);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Private, so instances are rebuilt from a parcel only through CREATOR. Each read must mirror
     * the write order above.
     */
    private INBeaconMeasurement(Parcel in) {

        // readValue returns the Long or null that writeValue produced, and the cast expects
        // exactly that.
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

    // Parcelable.Creator that instantiates INBeaconMeasurement objects.
    public static final Parcelable.Creator<INBeaconMeasurement> CREATOR =
            new Parcelable.Creator<INBeaconMeasurement>() {
                @Override
                public INBeaconMeasurement createFromParcel(Parcel source) {
                    // Delegates to the private Parcel constructor, which restores every field
                    // except Cell.
                    return new INBeaconMeasurement(source);
                }

                @Override
                public INBeaconMeasurement[] newArray(int size) {
                    return new INBeaconMeasurement[size];
                }
            };
}
