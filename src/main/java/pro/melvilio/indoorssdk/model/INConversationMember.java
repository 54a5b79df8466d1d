/*
 * Holds one conversation membership: the conversation, the account, and an integer admin flag.
 * Gson maps the @Expose fields by their JSON names, and INConversationMemberDao stores the same
 * eight fields in inchannels_conversationmember through the getters, setters and eight-argument
 * constructor. The Parcelable methods pass it between Android components. The
 * INObjectFieldAnnotation column names match the table's columns. Profile is an in-memory
 * UserProfile reference with no mapping annotations; neither the DAO nor the parcel carries it.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.UserProfile;

@INObjectAnnotation(slug = "conversationmember", url = "/inchannels/conversationmembers/")
public class INConversationMember extends INObject {

    /**
     * Boxed Long so a membership not yet stored can have no id; the DAO binds it only when
     * non-null.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key and filter are conversation; the column adds the _id suffix, and the same
     * pattern holds for account and application below.
     */
    @Expose
    @SerializedName("conversation")
    @INObjectFieldAnnotation(column = "conversation_id", filter = "conversation")
    public long ConversationId;
    @Expose
    @SerializedName("account")
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;
    /**
     * Stored as an int, not a boolean, both in JSON and in the NOT NULL is_admin column; the DAO
     * reads it with getInt.
     */
    @Expose
    @SerializedName("is_admin")
    @INObjectFieldAnnotation(column = "is_admin", filter = "is_admin")
    public int IsAdmin;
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
     * Set by neither the DAO nor the parcel constructor; stays null unless other code assigns it.
     */
    public UserProfile Profile;

    /**
     * Argument order follows the DAO's column order: id, conversation, account, is_admin,
     * application, created_at, updated_at, deleted.
     */
    public INConversationMember(Long id, long conversation, long account, int isadmin, long application, long createdat, long updatedat, int deleted) {
        this.Id = id;
        this.ConversationId = conversation;
        this.AccountId = account;
        this.IsAdmin = isadmin;
        this.ApplicationId = application;
        this.CreatedAt = createdat;
        this.UpdatedAt = updatedat;
        this.Deleted = deleted;
    }

    /**
     * No-argument form, for building an instance field by field, as Gson or setter-based code
     * does.
     */
    public INConversationMember() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public long getConversationId() {
        return ConversationId;
    }

    public void setConversationId(long conversation) {
        this.ConversationId = conversation;
    }

    public long getAccountId() {
        return AccountId;
    }

    public void setAccountId(long account) {
        this.AccountId = account;
    }

    public int getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.IsAdmin = isAdmin;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long application) {
        this.ApplicationId = application;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type so a null Id survives; the remaining seven
        // fields are primitives written in column order.
        dest.writeValue(this.Id);
        dest.writeLong(this.ConversationId);
        dest.writeLong(this.AccountId);
        dest.writeInt(this.IsAdmin);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Must read in exactly the write order of writeToParcel; swapping two same-typed reads, such
     * as ConversationId and AccountId, would silently exchange their values.
     */
    protected INConversationMember(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.ConversationId = in.readLong();
        this.AccountId = in.readLong();
        this.IsAdmin = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a Parcel; Profile is null
     * in every rebuilt copy.
     */
    public static final Parcelable.Creator<INConversationMember> CREATOR = new Parcelable.Creator<INConversationMember>() {
        @Override
        public INConversationMember createFromParcel(Parcel source) {
            return new INConversationMember(source);
        }

        @Override
        public INConversationMember[] newArray(int size) {
            return new INConversationMember[size];
        }
    };
}
