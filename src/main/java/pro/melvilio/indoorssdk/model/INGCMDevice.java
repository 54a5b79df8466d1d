/*
 * Holds one push-device record: a nullable id, name, active flag, timezone, registration id,
 * nullable account id, application id, two timestamps and a deleted flag. Gson maps each field
 * marked @Expose to the snake_case key in its @SerializedName, and INObjectFieldAnnotation pairs
 * each field with a column and a filter name. The same ten fields cross Android Parcels through
 * writeToParcel and the Parcel constructor. INGCMDeviceDao stores them in SQLite, building
 * entities with the ten-argument constructor and refreshing them with the setters.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The url and slug describe the whole type, while each field's INObjectFieldAnnotation gives its
 * own column and filter names.
 */
@INObjectAnnotation( url = "/inpush/devices/gcm/", slug = "gcmdevice" )
// --- Этот класс наследуем от INObject ---
public class INGCMDevice extends INObject
// \--- Этот класс наследуем от INObject ---/
{
    // --- Свойства ---
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")

    public Long Id;
    /**
     * Id is a boxed Long so that null can mean "no key yet"; INGCMDeviceDao.hasKey tests it for
     * null and updateKeyAfterInsert fills it with the SQLite row id.
     */
    @Override
    public Long getId() {
        return Id;
    }
    public void setId(Long value) {
        Id = value;
    }

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")

    public String Name;
    public java.lang.String getName() {
        return this.Name;
    }
    public void setName(java.lang.String value) {
        this.Name = value;
    }

    /**
     * Active is an int rather than a boolean and is stored in a NOT NULL column, so an unset value
     * is written as 0.
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")

    public int Active;
    public int getActive() {
        return Active;
    }
    public void setActive(int value) {
        this.Active = value;
    }

    @Expose
    @SerializedName("timezone")
    @INObjectFieldAnnotation(column = "timezone", filter = "timezone")

    public String Timezone;
    public java.lang.String getTimezone() {
        return this.Timezone;
    }
    public void setTimezone(java.lang.String value) {
        this.Timezone = value;
    }

    @Expose
    @SerializedName("registration_id")
    @INObjectFieldAnnotation(column = "registration_id", filter = "registration_id")

    public String RegistrationId;
    public java.lang.String getRegistrationId() {
        return this.RegistrationId;
    }
    public void setRegistrationId(java.lang.String value) {
        this.RegistrationId = value;
    }

    /**
     * The JSON key and filter are both "account" but the column is account_id; unlike
     * ApplicationId, this is a Long and may stay null.
     */
    @Expose
    @SerializedName("account")
    @INObjectFieldAnnotation(column = "account_id", filter = "account")

    public Long AccountId;
    public Long getAccountId() {
        return AccountId;
    }
    public void setAccountId(Long value) {
        AccountId = value;
    }
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }
    public void setApplicationId(long value) {
        this.ApplicationId = value;
    }

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")

    public long CreatedAt;
    public long getCreatedAt() {
        return this.CreatedAt;
    }
    public void setCreatedAt(long value) {
        this.CreatedAt = value;
    }

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")

    public long UpdatedAt;
    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }
    public void setUpdatedAt(long value) {
        this.UpdatedAt = value;
    }

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")

    public int Deleted;
    public int getDeleted() {
        return this.Deleted;
    }
    public void setDeleted(int value) {
        this.Deleted = value;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. Id and
     * AccountId go through writeValue, which records a type tag, so a null survives the round trip
     * where writeLong could not carry one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.Active);
        dest.writeString(this.Timezone);
        dest.writeString(this.RegistrationId);
        dest.writeValue(this.AccountId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; it hands the Parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<INGCMDevice> CREATOR = new Parcelable.Creator<INGCMDevice>() {
        @Override
        public INGCMDevice createFromParcel(Parcel source) {
            return new INGCMDevice(source);
        }

        @Override
        public INGCMDevice[] newArray(int size) {
            return new INGCMDevice[size];
        }
    };

    /**
     * The argument order matches the column order 0 to 9 that INGCMDeviceDao.readEntity reads from
     * the cursor.
     */
    public INGCMDevice(Long id, String name, int active, String timezone, String registrationId, Long accountId,
            long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Name = name;
        this.Active = active;
        this.Timezone = timezone;
        this.RegistrationId = registrationId;
        this.AccountId = accountId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Gives an empty record: reference fields are null and numeric fields are 0.
     */
    public INGCMDevice() {
    }



    /**
     * Reads fields in the same order writeToParcel wrote them. readValue returns null for a value
     * written as null, so Id and AccountId may come back null.
     */
    protected INGCMDevice(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Active = in.readInt();
        this.Timezone = in.readString();
        this.RegistrationId = in.readString();
        this.AccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }


    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
