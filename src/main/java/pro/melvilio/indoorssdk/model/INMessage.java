/*
 * Holds one channel message as a mutable record that travels three ways. Gson maps it to and from
 * JSON by the @SerializedName keys. INMessageDao stores it in the inchannels_message table through
 * the getters, setters and the 11-argument constructor. Android moves it between components as a
 * Parcel through writeToParcel, the Parcel constructor and CREATOR. Equality comes from INObject
 * and compares only getId, and since every field is public, callers can bypass the setters.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Сообщение в канале
 *
 */
@INObjectAnnotation(slug = "message", url = "/inchannels/messages/")
public class INMessage extends INObject {
    /**
     * Status codes numbered 0 to 4. Status is a plain int, and neither the setters nor the
     * constructors check that it holds one of these values.
     */
    public static final int CREATED = 0;
    public static final int SENDED = 1;
    public static final int RECEIVED = 2;
    public static final int READED = 3;
    public static final int PENDING = 4;

    /**
     * Each persisted field carries three names: the JSON key for Gson, and the column and filter
     * names given to INObjectFieldAnnotation; for example, AccountId below maps to account,
     * account_id and account. Id is boxed so it can be null, which lets INMessageDao bind NULL on
     * insert and then write the SQLite-assigned key back through setId.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("account")
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public Long AccountId;

    @Expose
    @SerializedName("conversation")
    @INObjectFieldAnnotation(column = "conversation_id", filter = "conversation")
    public Long ConversationId;

    @Expose
    @SerializedName("recipient")
    @INObjectFieldAnnotation(column = "recipient_id", filter = "recipient")
    public Long RecipientId;

    @Expose
    @SerializedName("message")
    @INObjectFieldAnnotation(column = "message", filter = "message")
    public String Message;

    /**
     * Status, ApplicationId, the two timestamps, Deleted and Edited are primitives, so they are 0
     * in a new INMessage() and map to NOT NULL columns in INMessageDao.
     */
    @Expose
    @SerializedName("status")
    @INObjectFieldAnnotation(column = "status", filter = "status")
    public int Status;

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

    @Expose
    @SerializedName("edited")
    @INObjectFieldAnnotation(column = "edited", filter = "edited")
    public int Edited;

    /**
     * Argument order matches the column order INMessageDao.readEntity reads, from Id first to
     * Edited last; reordering parameters would silently swap same-typed values such as the four
     * Long ids.
     */
    public INMessage(Long id, Long accountId, Long conversationId, Long recipientId, String message, int status, long applicationId, long createdAt, long updatedAt, int deleted, int edited) {
        Id = id;
        AccountId = accountId;
        ConversationId = conversationId;
        RecipientId = recipientId;
        Message = message;
        Status = status;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
        Edited = edited;
    }


    /**
     * Leaves the Long fields and Message null and the primitives 0; Gson uses a no-argument
     * constructor when one exists, then fills fields directly.
     */
    public INMessage() {
    }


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

    public Long getConversationId() {
        return ConversationId;
    }

    public void setConversationId(Long conversationId) {
        ConversationId = conversationId;
    }

    public Long getRecipientId() {
        return RecipientId;
    }

    public void setRecipientId(Long recipientId) {
        RecipientId = recipientId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public int getEdited() {
        return Edited;
    }

    public void setEdited(int edited) {
        Edited = edited;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nullable Long ids go through writeValue, which records a type tag and so keeps null
        // distinct from 0; primitives use fixed-width writes. A Parcel carries no field names, so
        // the Parcel constructor must read in exactly this order.
        dest.writeValue(this.Id);
        dest.writeValue(this.AccountId);
        dest.writeValue(this.ConversationId);
        dest.writeValue(this.RecipientId);
        dest.writeString(this.Message);
        dest.writeInt(this.Status);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
        dest.writeInt(this.Edited);
    }

    /**
     * Mirrors writeToParcel step by step; readValue returns the boxed Long or the null written
     * there, and a read out of order would pick up another field's bytes.
     */
    protected INMessage(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.ConversationId = (Long) in.readValue(Long.class.getClassLoader());
        this.RecipientId = (Long) in.readValue(Long.class.getClassLoader());
        this.Message = in.readString();
        this.Status = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
        this.Edited = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild INMessage objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INMessage> CREATOR = new Parcelable.Creator<INMessage>() {
        @Override
        public INMessage createFromParcel(Parcel source) {
            return new INMessage(source);
        }

        @Override
        public INMessage[] newArray(int size) {
            return new INMessage[size];
        }
    };
}
