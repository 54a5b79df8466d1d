/*
 * Holds one calibration record: a beacon id with measured distance, RSSI and power values, plus
 * the application id, timestamps and a deleted flag. On each field, SerializedName gives the Gson
 * JSON key and INObjectFieldAnnotation gives column and filter names; the column names match those
 * in INCalibrationBeaconDao's table. For Parcelable, writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "calibrationbeacon", url = "/inapp/calibrationbeacons/")
public class INCalibrationBeacon extends INObject implements Parcelable {

	/**
	 * The parameter order matches what INCalibrationBeaconDao.readEntity passes: id, beacon,
	 * distance, RSSI, power, application, created, updated, deleted.
	 */
	public INCalibrationBeacon(Long id, long BeaconId, float Distance, float RSSI, float Power, long ApplicationId, long CreatedAt,
                               long UpdatedAt, int Deleted) {
		super();
		this.Id = id;
		this.BeaconId = BeaconId;
		this.Distance = Distance;
        this.RSSI = RSSI;
        this.Power = Power;
        this.ApplicationId = ApplicationId;
		this.CreatedAt = CreatedAt;
		this.UpdatedAt = UpdatedAt;
		this.Deleted = Deleted;
	}
	/**
	 * Leaves every field at its default, with a null Id and zeros elsewhere, for callers that fill
	 * the object through setters or the public fields.
	 */
	public INCalibrationBeacon() {
	}
	
	/**
	 * A Long rather than a long, so a record without a row id can hold null. The DAO leaves a null
	 * Id unbound, and SQLite then assigns one.
	 */
	@Expose
	@SerializedName("id")
	@INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
	
	@Override
	public Long getId() { return Id; }
    public void setId(Long id) { this.Id = id; }
	
	/**
	 * The JSON key is beacon, while the column and the Java field use BeaconId and beacon_id.
	 */
	@Expose
	@SerializedName("beacon")
	@INObjectFieldAnnotation(column = "beacon_id", filter = "beacon")
	public long BeaconId;

	public long getBeaconId() { return BeaconId; }
	public void setBeaconId(long beaconId) { this.BeaconId = beaconId; }

	@Expose
	@SerializedName("distance")
	@INObjectFieldAnnotation(column = "distance", filter = "distance")
	public float Distance;

	public float getDistance() { return Distance; }
	public void setDistance(float distance) { this.Distance = distance; }

	@Expose
	@SerializedName("rssi")
	@INObjectFieldAnnotation(column = "rssi", filter = "rssi")
	public float RSSI;

	public float getRSSI() { return RSSI; }
	public void setRSSI(float rssi) { this.RSSI = rssi; }

	@Expose
	@SerializedName("power")
	@INObjectFieldAnnotation(column = "power", filter = "power")
	public float Power;

	public float getPower() { return Power; }
	public void setPower(float power) { this.Power = power; }
	
	@Expose
	@SerializedName("application")
	@INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
	
	@Override
	public long getApplicationId() { return ApplicationId; }
    public void setApplicationId(long applicationId) { this.ApplicationId = applicationId; }
	
	@Expose
	@SerializedName("created_at")
	@INObjectFieldAnnotation(column = "created_at", filter = "created_at")
	public long CreatedAt;
	
	public long getCreatedAt() { return CreatedAt; }
    public void setCreatedAt(long createdAt) { this.CreatedAt = createdAt; }
	
	@Expose
	@SerializedName("updated_at")
	@INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
	public long UpdatedAt;
	
	@Override
	public long getUpdatedAt() { return UpdatedAt; }
    public void setUpdatedAt(long updatedAt) { this.UpdatedAt = updatedAt; }
	
	@Expose
	@SerializedName("deleted")
	@INObjectFieldAnnotation(column = "deleted", filter = "deleted")
	public int Deleted;
	
	public int getDeleted() { return Deleted; }
    public void setDeleted(int deleted) { this.Deleted = deleted; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type along with it, so a null Id survives the round trip
        // through readValue.
        dest.writeValue(this.Id);
        dest.writeLong(this.BeaconId);
        dest.writeFloat(this.Distance);
        dest.writeFloat(this.RSSI);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field.
     */
    protected INCalibrationBeacon(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.BeaconId = in.readLong();
        this.Distance= in.readFloat();
        this.RSSI= in.readFloat();
        this.Power= in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parcelable needs this so that Android can rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<INCalibrationBeacon> CREATOR = new Creator<INCalibrationBeacon>() {
        @Override
        public INCalibrationBeacon createFromParcel(Parcel source) { return new INCalibrationBeacon(source); }

        @Override
        public INCalibrationBeacon[] newArray(int size) { return new INCalibrationBeacon[size]; }
    };
}
