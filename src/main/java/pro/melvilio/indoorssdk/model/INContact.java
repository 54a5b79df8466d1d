/*
 * Describes one contact link between an account and another contact id within an application. It
 * is filled from JSON by the @SerializedName keys and passed between Android components through
 * Parcel. writeToParcel and the Parcel constructor handle the same seven fields in the same order,
 * while Profiles and Selected take no part in either mapping.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.UserProfile;

/**
 * The INObjectAnnotation slug and url are not read anywhere in this class.
 */
@INObjectAnnotation(slug = "contact", url = "/inauth/contacts/")
public class INContact extends INObject{

    /**
     * Boxed so that null can mean "no id". The parcel code uses writeValue and readValue on it so
     * that null survives a round trip.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * The JSON key and the filter are "account", but the column is "account_id"; ContactId and
     * ApplicationId follow the same pattern.
     */
    @Expose
    @SerializedName(value = "account")
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;

    @Expose
    @SerializedName(value = "contact")
    @INObjectFieldAnnotation(column = "contact_id", filter = "contact")
    public long ContactId;

    @Expose
    @SerializedName(value = "application")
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
    @SerializedName(value = "deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    public UserProfile Profiles;

    /**
     * Not written to the parcel; the field initializer means a copy made through a Parcel always
     * starts with Selected false.
     */
    public boolean Selected = false;

    /**
     * Sets only the seven annotated fields; Profiles stays null and Selected stays false.
     */
    public INContact(Long Id, long AccountId, long ContactId, long ApplicationId,
            long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.ContactId = ContactId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    public INContact() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because Parcel reads are
     * positional.
     */
    protected INContact(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AccountId = in.readLong();
        this.ContactId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getAccountId() {
        return AccountId;
    }

    public void setAccountId(long accountId) {
        AccountId = accountId;
    }

    public long getContactId() {
        return ContactId;
    }

    public void setContactId(long contactId) {
        ContactId = contactId;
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

    /**
     * Writes only the seven annotated fields, keeping the order that the Parcel constructor reads
     * them in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeLong(this.AccountId);
        dest.writeLong(this.ContactId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild INContact objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INContact> CREATOR = new Parcelable.Creator<INContact>() {
        @Override
        public INContact createFromParcel(Parcel source) {
            return new INContact(source);
        }

        @Override
        public INContact[] newArray(int size) {
            return new INContact[size];
        }
    };
}
