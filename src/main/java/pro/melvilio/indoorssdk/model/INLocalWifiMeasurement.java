/*
 * Holds one Wi-Fi signal reading: the RSSI and variance seen for an access point (BSSID) in a cell
 * at a given heading and angle number, with three float components MX, MY and MZ. It also carries
 * floor, building and application ids and created, updated and deleted bookkeeping values. The
 * same fields serve three paths: each INObjectFieldAnnotation column names a column of the table
 * built by INLocalWifiMeasurementDao, each SerializedName key drives Gson JSON, and writeToParcel
 * with the Parcel constructor moves the reading across Android Parcels. The full constructor takes
 * its arguments in column order so the DAO can build an entity straight from a cursor row.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.RadioBeacon;

@INObjectAnnotation(slug="localwifimeasurement", url="/inmeasurement/wifimeasurements/")
public class INLocalWifiMeasurement extends INObject implements RadioBeacon {
    /**
     * Id is a boxed Long so a row not yet inserted can have no id; the DAO leaves the key slot
     * unbound when it is null and stores the SQLite row id here after insert. Each field's filter
     * value equals its JSON key, so a foreign-key column such as cell_id is filtered and
     * serialized under the shorter name cell.
     */
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @Expose
    @SerializedName("id")
    public Long Id;
    @INObjectFieldAnnotation(column = "cell_id", filter = "cell")
    @Expose
    @SerializedName("cell")
    public long CellId;
    @INObjectFieldAnnotation(column = "heading", filter = "heading")
    @Expose
    @SerializedName("heading")
    public float Heading;
    @INObjectFieldAnnotation(column = "angle_number", filter = "angle_number")
    @Expose
    @SerializedName("angle_number")
    public int AngleNumber;
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    @Expose
    @SerializedName("rssi")
    public float RSSI;
    @INObjectFieldAnnotation(column = "variance", filter = "variance")
    @Expose
    @SerializedName("variance")
    public float Variance;
    @INObjectFieldAnnotation(column = "m_x", filter = "m_x")
    @Expose
    @SerializedName("m_x")
    public float MX;
    @INObjectFieldAnnotation(column = "m_y", filter = "m_y")
    @Expose
    @SerializedName("m_y")
    public float MY;
    @INObjectFieldAnnotation(column = "m_z", filter = "m_z")
    @Expose
    @SerializedName("m_z")
    public float MZ;
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    @Expose
    @SerializedName("floor")
    public long FloorId;
    /**
     * BSSID may be null in storage and in parcels, since it maps to a nullable TEXT column and
     * goes through writeString, but GetUniqueId dereferences it.
     */
    @INObjectFieldAnnotation(column = "bssid", filter = "bssid")
    @Expose
    @SerializedName("bssid")
    public String BSSID;
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    @Expose
    @SerializedName("building")
    public long BuildingId;
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @Expose
    @SerializedName("application")
    public long ApplicationId;
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @Expose
    @SerializedName("created_at")
    public long CreatedAt;
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @Expose
    @SerializedName("updated_at")
    public long UpdatedAt;
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @Expose
    @SerializedName("deleted")
    public int Deleted;

    /**
     * Cell has no annotations, is not bound by the DAO and is not written to a Parcel, so it is
     * only a runtime link. Entities loaded from the database or unparcelled start with Cell null
     * until setCell is called, and setting it does not change CellId.
     */
    public INCellBase Cell;

    public INCellBase getCell() {
        return Cell;
    }

    public void setCell(INCellBase cell) {
        Cell = cell;
    }

    /**
     * Parameters follow the column order 0 to 15 that INLocalWifiMeasurementDao.readEntity passes
     * in, so adding a persisted field means changing both together; Cell is left null.
     */
    public INLocalWifiMeasurement(Long Id,
                                  long CellId,
                                  float Heading,
                                  int AngleNumber,
                                  float RSSI,
                                  float Variance,
                                  float MX,
                                  float MY,
                                  float MZ,
                                  long FloorId,
                                  String BSSID,
                                  long BuildingId,
                                  long ApplicationId,
                                  long CreatedAt,
                                  long UpdatedAt,
                                  int Deleted) {
        this.Id = Id;
        this.CellId = CellId;
        this.Heading = Heading;
        this.AngleNumber = AngleNumber;
        this.RSSI = RSSI;
        this.Variance = Variance;
        this.MX = MX;
        this.MY=MY;
        this.MZ=MZ;
        this.FloorId = FloorId;
        this.BSSID = BSSID;
        this.BuildingId = BuildingId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id, BSSID and Cell null and every primitive field at zero.
     */
    public INLocalWifiMeasurement() {}

    @Override
    public String GetUniqueId() {
        // Lower-cases the BSSID, so ids that differ only in letter case give the same key; for
        // example "AA:BB:CC:00:11:22" becomes "aa:bb:cc:00:11:22". A null BSSID throws
        // NullPointerException here.
        return BSSID.toLowerCase();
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

    public void setCellId(long CellId) {
        this.CellId = CellId;
    }

    public float getHeading() {
        return Heading;
    }

    public void setHeading(float Heading) {
        this.Heading = Heading;
    }

    public int getAngleNumber() {
        return AngleNumber;
    }

    public void setAngleNumber(int AngleNumber) {
        this.AngleNumber = AngleNumber;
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

    public void setVariance(float Variance) {
        this.Variance = Variance;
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

    public void setMZ(float MZ){
        this.MZ = MZ;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long FloorId) {
        this.FloorId = FloorId;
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

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps the boxed Id, so a null id survives the round trip. The Parcel
        // constructor must read these sixteen values in exactly this order and with matching
        // types, because a Parcel stores no field names.
        dest.writeValue(this.Id);
        dest.writeLong(this.CellId);
        dest.writeFloat(this.Heading);
        dest.writeInt(this.AngleNumber);
        dest.writeFloat(this.RSSI);
        dest.writeFloat(this.Variance);

        dest.writeFloat(this.MX);
        dest.writeFloat(this.MY);
        dest.writeFloat(this.MZ);

        dest.writeLong(this.FloorId);
        dest.writeString(this.BSSID);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INLocalWifiMeasurement(Parcel in) {
        // Reads values back in writeToParcel's order; readValue returns the Long or the null that
        // was written for Id, and Cell is not restored.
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
        this.BuildingId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates, so every slot is null.
     */
    public static final Parcelable.Creator<INLocalWifiMeasurement> CREATOR = new Parcelable.Creator<INLocalWifiMeasurement>() {
        @Override
        public INLocalWifiMeasurement createFromParcel(Parcel source) {
            return new INLocalWifiMeasurement(source);
        }

        @Override
        public INLocalWifiMeasurement[] newArray(int size) {
            return new INLocalWifiMeasurement[size];
        }
    };
}
