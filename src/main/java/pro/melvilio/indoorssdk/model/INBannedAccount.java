/*
 * Holds one banned-account record as a plain data object that moves three ways: Gson maps it to
 * and from JSON through the @SerializedName keys, INBannedAccountDao maps it to rows of the
 * inauth_bannedaccount table, and the Parcelable methods copy it through an Android Parcel. Each
 * field's annotations pair its JSON key with a column and a filter name, so renaming or adding a
 * field means changing those annotations, the constructor and both Parcel methods together. The
 * Parcel writer and reader must list the fields in the same order, because a Parcel stores values
 * without names.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug and url are metadata on the type; nothing in this class reads them.
 */
@INObjectAnnotation(
    slug = "bannedaccount",
    url = "/inauth/bannedaccounts/"
)
public class INBannedAccount extends INObject {

    /**
     * A boxed Long, so an entity can exist without a key; a null Id marks an entity not yet
     * inserted, and INBannedAccountDao leaves it unbound so SQLite assigns one.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * The JSON key is "account" while the column is "account_id", so a rename has to keep both
     * spellings.
     */
    @Expose
    @SerializedName("account")
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;

    @Expose
    @SerializedName("banned_account")
    @INObjectFieldAnnotation(column = "banned_account_id", filter = "banned_account")
    public long BannedAccountId;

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

    public INBannedAccount(Long Id, long AccountId, long BannedAccountId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.BannedAccountId = BannedAccountId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id null and every number 0; Gson can use it, and callers can build an entity and then
     * fill it with the setters.
     */
    public INBannedAccount() {
    }

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getAccountId() {
        return this.AccountId;
    }

    public void setAccountId(long AccountId) {
        this.AccountId = AccountId;
    }

    public long getBannedAccountId() {
        return this.BannedAccountId;
    }

    public void setBannedAccountId(long BannedAccountId) {
        this.BannedAccountId = BannedAccountId;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Id goes through writeValue rather than writeLong because it may be null; writeValue records
     * a type tag, so the reader can give back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeLong(this.AccountId);
        dest.writeLong(this.BannedAccountId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; moving one line on either
     * side shifts every later value into the wrong field.
     */
    protected INBannedAccount(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AccountId = in.readLong();
        this.BannedAccountId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<INBannedAccount> CREATOR = new Parcelable.Creator<INBannedAccount>() {
        @Override
        public INBannedAccount createFromParcel(Parcel source) {
            return new INBannedAccount(source);
        }

        @Override
        public INBannedAccount[] newArray(int size) {
            return new INBannedAccount[size];
        }
    };
}
