/*
 * Holds one 3D model record for a building, with public fields that carry Gson JSON keys and
 * column mappings, plus a Parcelable encoding for passing it between Android components.
 * SizeInBytes is the only field without annotations and is not set by either field constructor; it
 * travels only through the Parcel. writeToParcel and the Parcel constructor must keep one field
 * order, since values are read back in the order written.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "buildingmodels3d",
        url = "/inmap/buildingmodels3d/")
public class INBuildingModel3D extends INObject {

    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    /**
     * Model3d is the only nullable value besides Id.
     */
    @Expose
    @SerializedName("model_3d")
    @INObjectFieldAnnotation(column = "model_3d", filter = "model_3d")
    public String Model3d;
    @Expose
    @SerializedName("device_type")
    @INObjectFieldAnnotation(column = "device_type", filter = "device_type")
    public int DeviceType;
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
     * Starts at 0 in both field constructors; only the Parcel constructor or direct assignment
     * gives it another value.
     */
    public long SizeInBytes;

    /**
     * Parameter order follows the annotated fields; SizeInBytes is not a parameter and stays 0.
     */
    public INBuildingModel3D(Long id, long buildingId, String model3d, int deviceType, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        BuildingId = buildingId;
        Model3d = model3d;
        DeviceType = deviceType;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Lets an empty instance be created and filled through the setters or public fields.
     */
    public INBuildingModel3D() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    /** Not-null value. */
    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    public String getModel3d() {
        return Model3d;
    }

    public void setModel3d(String model3d) {
        Model3d = model3d;
    }

    /** Not-null value. */
    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    /** Not-null value. */
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    /** Not-null value. */
    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    /** Not-null value. */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    /** Not-null value. */
    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * value into the wrong field.
     */
    protected INBuildingModel3D(Parcel in) {
        // readValue restores a null Id written by writeValue.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        BuildingId = in.readLong();
        Model3d = in.readString();
        DeviceType = in.readInt();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
        // SizeInBytes is read last because writeToParcel writes it last.
        SizeInBytes = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Id; the primitives use fixed-width writes, and writeString also
        // accepts a null Model3d.
        dest.writeValue(Id);
        dest.writeLong(BuildingId);
        dest.writeString(Model3d);
        dest.writeInt(DeviceType);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
        dest.writeLong(SizeInBytes);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<INBuildingModel3D> CREATOR = new Parcelable.Creator<INBuildingModel3D>() {
        @Override
        public INBuildingModel3D createFromParcel(Parcel in) {
            return new INBuildingModel3D(in);
        }

        @Override
        public INBuildingModel3D[] newArray(int size) {
            return new INBuildingModel3D[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }
}
