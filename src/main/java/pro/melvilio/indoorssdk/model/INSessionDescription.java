/*
 * Holds one session description between an account and a recipient, made of a type string and a
 * free-text description. It moves between JSON, through the Gson-annotated fields, and an Android
 * Parcel, through writeToParcel and the Parcel constructor. The class annotation gives the slug
 * "sessiondescription" and the path "/inchannels/sessiondescriptions/", while each field names its
 * own column and filter. The id, account id and recipient id are boxed Longs and may be null; the
 * application id, timestamps and deleted flag are primitives.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Описание сессии между аккаунтом и получателем.
 */
@INObjectAnnotation(slug = "sessiondescription", url = "/inchannels/sessiondescriptions/")
public class INSessionDescription extends INObject {

    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * The JSON key "account" and the column "account_id" map here. As a boxed Long, a missing
     * account stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("account")
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public Long AccountId;

    /**
     * The JSON key "recipient" and the column "recipient_id" map here, and the value can be null
     * in the same way as AccountId.
     */
    @Expose
    @SerializedName("recipient")
    @INObjectFieldAnnotation(column = "recipient_id", filter = "recipient")
    public Long RecipientId;

    /**
     * Type and Description are free strings that no code here checks, so any value, including
     * null, is kept as given.
     */
    @Expose
    @SerializedName("type")
    @INObjectFieldAnnotation(column = "type", filter = "type")
    public String Type;

    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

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
     * Assigns all nine annotated fields straight from the arguments, with no null checks, so a
     * null id, account or recipient is stored as null.
     */
    public INSessionDescription(Long id, Long accountId, Long recipientId, String type, String description, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        AccountId = accountId;
        RecipientId = recipientId;
        Type = type;
        Description = description;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * The empty constructor lets code that fills the fields afterwards, such as Gson, create an
     * instance.
     */
    public INSessionDescription() {
    }

    /**
     * Returns null while no id has been set.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getAccountId() {
        return AccountId;
    }

    public void setAccountId(Long accountId) {
        AccountId = accountId;
    }

    public Long getRecipientId() {
        return RecipientId;
    }

    public void setRecipientId(Long recipientId) {
        RecipientId = recipientId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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
        // The three Long ids use writeValue, which writes a type tag before the value so that null
        // survives the round trip. Passing a null Long to writeLong would fail on unboxing.
        dest.writeValue(this.Id);
        dest.writeValue(this.AccountId);
        dest.writeValue(this.RecipientId);
        dest.writeString(this.Type);
        dest.writeString(this.Description);
        // The primitive fields use fixed-width writes, which the constructor below reads back with
        // readLong and readInt.
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads in the same order writeToParcel writes: three tagged values, two strings, three longs
     * and one int. A mismatch in either method shifts every later field.
     */
    protected INSessionDescription(Parcel in) {
        // readValue returns an Object, so each id is cast back to Long, and a written null comes
        // back as null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.RecipientId = (Long) in.readValue(Long.class.getClassLoader());
        this.Type = in.readString();
        this.Description = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * CREATOR is the static entry Android looks up to rebuild INSessionDescription objects from a
     * Parcel, and newArray sizes arrays of them.
     */
    public static final Parcelable.Creator<INSessionDescription> CREATOR = new Parcelable.Creator<INSessionDescription>() {
        @Override
        public INSessionDescription createFromParcel(Parcel source) {
            return new INSessionDescription(source);
        }

        @Override
        public INSessionDescription[] newArray(int size) {
            return new INSessionDescription[size];
        }
    };
}
