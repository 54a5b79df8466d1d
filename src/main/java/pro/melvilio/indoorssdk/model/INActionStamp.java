/*
 * Model for one recorded use of an action, linked to INAction through ActionId and tagged with a
 * device string. Like INAction, Gson fills it through its @Expose fields, INObjectFieldAnnotation
 * maps those fields to columns and server filters, and Android carries it in a Parcel.
 * INActionStampDao reads rows through the seven-argument constructor. A new field has to be added
 * to the JSON, column and filter names, both constructors and writeToParcel, at the same position
 * in each.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * One use of an action on a device.
 */
@INObjectAnnotation(slug = "actionstamp", url = "/instat/actionstamps/")
public class INActionStamp extends INObject {
    /**
     * Null until the stamp is stored and given a row id.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Holds the parent INAction's Id: JSON "action", column "action_id", filter "action".
     */
    @Expose
    @SerializedName("action")
    @INObjectFieldAnnotation(column = "action_id", filter = "action")
    public long ActionId;
    /**
     * Device is the only nullable text field, and writeString carries a null through the Parcel.
     */
    @Expose
    @SerializedName("device")
    @INObjectFieldAnnotation(column = "device", filter = "device")
    public String Device;
    /**
     * The JSON name "application" maps to column "application_id", while the filter keeps the JSON
     * name.
     */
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
     * Argument order matches the columns used by INActionStampDao.readEntity.
     */
    public INActionStamp(Long id, long actionId, String device, long applicationId, long createdAt, long updatedAt, int deleted) {
        // Assigns the arguments in declaration order, so a DAO that passes columns in a different
        // order would put values into the wrong fields.
        Id = id;
        ActionId = actionId;
        Device = device;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * No-argument constructor for Gson and for building a stamp before it has an Id.
     */
    public INActionStamp() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Besides callers, the DAO's insert path is the place that sets the new row id.
     */
    public void setId(Long id) {
        Id = id;
    }

    public long getActionId() {
        return ActionId;
    }

    public void setActionId(long actionId) {
        ActionId = actionId;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue, so a stamp not yet stored, with a null Id, survives the
        // Parcel.
        dest.writeValue(Id);
        dest.writeLong(ActionId);
        dest.writeString(Device);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INActionStamp(Parcel in) {
        // Reads must mirror writeToParcel exactly, because Parcel values carry no names and one
        // mismatch shifts every later field.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        ActionId = in.readLong();
        Device = in.readString();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android uses this to rebuild an INActionStamp, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<INActionStamp> CREATOR = new Parcelable.Creator<INActionStamp>() {
        @Override
        public INActionStamp createFromParcel(Parcel source) {
            return new INActionStamp(source);
        }

        @Override
        public INActionStamp[] newArray(int size) {
            return new INActionStamp[size];
        }
    };
}
