/*
 * Holds one Wi-Fi signal measurement: an access point's BSSID with RSSI and variance, heading and
 * angle number, three m_ values, and the cell, floor, building and application it belongs to, plus
 * timestamps and a deleted flag. Annotations tie each stored field to a JSON key for Gson and to a
 * column and filter name for the INObject layer. INWifiMeasurementDao stores the same fields in
 * SQLite through the getters, setters and the full constructor. The class is also Parcelable, so
 * writeToParcel and the Parcel constructor must handle the fields in one fixed order, and
 * GetUniqueId exposes the BSSID as the beacon identity.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.RadioBeacon;

/**
 * Class-level mapping for the INObject layer; in the field annotations below, filter matches the
 * JSON key and column matches the SQLite column, for example cell and cell_id.
 */
@INObjectAnnotation(slug = "wifimeasurement", url = "/inmeasurement/wifimeasurements/")
public class INWifiMeasurement extends INObject implements RadioBeacon
{
    /**
     * Id is a boxed Long so it can stay null before the measurement has a row; the DAO binds
     * nothing for a null Id.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * CellId is the stored link to the cell: the JSON key cell maps to the column cell_id.
     */
    @Expose
    @SerializedName("cell")
    @INObjectFieldAnnotation(column = "cell_id", filter = "cell")
    public long CellId;

    /**
     * Cell carries none of the annotations, is not written to the parcel and is not stored by the
     * DAO; it stays null until setCell is called and is null again after unparceling.
     */
    public INCellBase Cell;
    public INCellBase getCell() {
        return Cell;
    }

    public void setCell(INCellBase cell) {
        Cell = cell;
    }

    /**
     * Lower-cases the BSSID, so one access point reported in upper or lower case yields a single
     * id; BSSID must be non-null here, or a NullPointerException is thrown.
     */
    @Override
    public String GetUniqueId() {
        return BSSID.toLowerCase();
    }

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

    @Expose
    @SerializedName("bssid")
    @INObjectFieldAnnotation(column = "bssid", filter = "bssid")
    public String BSSID;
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
     * Parameter order matches the DAO column ordinals 0 to 15, which readEntity relies on when it
     * builds entities from a cursor; Cell is not set here.
     */
    public INWifiMeasurement(Long Id, long cellId, float heading, int angleNumber, float RSSI, float variance,
                             float MX, float MY, float MZ, long floorId, String BSSID, long buildingId,
                             long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = Id;
        this.CellId = cellId;
        this.Heading = heading;
        this.AngleNumber = angleNumber;
        this.RSSI = RSSI;
        this.Variance = variance;
        this.MX = MX;
        this.MY = MY;
        this.MZ = MZ;
        this.FloorId = floorId;

        this.BSSID = BSSID;
        this.BuildingId = buildingId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves Id, BSSID and Cell null and every number zero; fields are filled afterwards through
     * setters or directly.
     */
    public INWifiMeasurement() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getCellId() {
        return CellId;
    }

    public void setCellId(long Id) {
        this.CellId = Id;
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

    public void setRSSI(float RSSI) {
        this.RSSI = RSSI;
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

    public void setMX(float MX) {
        this.MX = MX;
    }

    public float getMY() {
        return MY;
    }

    public void setMY(float MY) {
        this.MY = MY;
    }

    public float getMZ() {
        return MZ;
    }

    public void setMZ(float MZ) {
        this.MZ = MZ;
    }

    public long getFloorId() {
        return FloorId;
    }


    public void setFloorId(long Id) {
        this.FloorId = Id;
    }


    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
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
    public long getCreatedAt() { return CreatedAt; }

    public void setCreatedAt(long createdAt) { this.CreatedAt = createdAt; }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    /**
     * No file descriptors are written to the parcel, so the flags are zero.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue, unlike writeLong, can record a null Id; the Parcel constructor reads it back
        // with readValue.
        out.writeValue(this.Id);
        out.writeLong(this.CellId);
        out.writeFloat(this.Heading);
        out.writeInt(this.AngleNumber);
        out.writeFloat(this.RSSI);
        out.writeFloat(this.Variance);
        out.writeFloat(this.MX);
        out.writeFloat(this.MY);
        out.writeFloat(this.MZ);
        out.writeLong(this.FloorId);
        // writeString also accepts a null BSSID, and readString returns it as null.
        out.writeString(this.BSSID);
        out.writeLong(BuildingId);
        out.writeLong(ApplicationId);
        out.writeLong(CreatedAt);
        out.writeLong(UpdatedAt);
        out.writeInt(Deleted);
    }

    /**
     * Reads in exactly the order and types that writeToParcel wrote; swapping MX and MY in only
     * one of the two methods would silently swap those values, and a type mismatch shifts every
     * later read.
     */
    protected INWifiMeasurement(Parcel in) {
        // readValue returns the boxed Long, or null if a null Id was written.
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
        this.BSSID = in.readString();
        BuildingId = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<INWifiMeasurement> CREATOR = new Parcelable.Creator<INWifiMeasurement>() {
        @Override
        public INWifiMeasurement createFromParcel(Parcel source) {
            return new INWifiMeasurement(source);
        }

        @Override
        public INWifiMeasurement[] newArray(int size) {
            return new INWifiMeasurement[size];
        }
    };
}
