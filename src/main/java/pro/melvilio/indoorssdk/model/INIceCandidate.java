/*
 * Holds one record with three nullable Long ids, three nullable strings, an int line index and
 * bookkeeping fields. Three routes read and write it. Gson uses the @SerializedName keys,
 * INIceCandidateDao uses the constructor, getters and setters, and Android's Parcelable mechanism
 * copies it through writeToParcel and the Parcel constructor. A Parcel carries no field names, so
 * those two methods must handle the fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "icecandidate", url = "/inchannels/icecandidates/")
public class INIceCandidate extends INObject {

    /**
     * Boxed Long, so the id can be null before a database row exists; INIceCandidateDao then
     * leaves the key unbound and receives it back after insert.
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
    @SerializedName("recipient")
    @INObjectFieldAnnotation(column = "recipient_id", filter = "recipient")
    public Long RecipientId;

    @Expose
    @SerializedName("sdpmid")
    @INObjectFieldAnnotation(column = "sdpmid", filter = "sdpmid")
    public String SDPMID;

    /**
     * As a primitive this defaults to 0 when the no-arg constructor is used and the field is never
     * set, and unlike the boxed ids it cannot record absence.
     */
    @Expose
    @SerializedName("sdpmlineindex")
    @INObjectFieldAnnotation(column = "sdpmlineindex", filter = "sdpmlineindex")
    public int SDPMLineIndex;

    @Expose
    @SerializedName("sdp")
    @INObjectFieldAnnotation(column = "sdp", filter = "sdp")
    public String SDP;

    @Expose
    @SerializedName("server_url")
    @INObjectFieldAnnotation(column = "server_url", filter = "server_url")
    public String ServerURL;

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
     * Argument order matches the column order, which INIceCandidateDao.readEntity relies on when
     * it calls this constructor positionally.
     */
    public INIceCandidate(Long id, Long accountId, Long recipientId, String SDPMID, int SDPMLineIndex,
                          String SDP, String ServerURL, long ApplicationId, long CreatedAt,
                          long UpdatedAt, int Deleted) {
        this.Id = id;
        this.AccountId = accountId;
        this.RecipientId = recipientId;
        this.SDPMID = SDPMID;
        this.SDPMLineIndex = SDPMLineIndex;
        this.SDP = SDP;
        this.ServerURL = ServerURL;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves the ids and strings null and the primitives 0; Gson can create instances this way
     * before filling the fields.
     */
    public INIceCandidate() {

    }

    /**
     * Overrides the INObject method; the DAO's getKey and hasKey read the key through it.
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

    public String getSDPMID() {
        return SDPMID;
    }

    public void setSDPMID(String SDPMID) {
        this.SDPMID = SDPMID;
    }

    public int getSDPMLineIndex() {
        return SDPMLineIndex;
    }

    public void setSDPMLineIndex(int SDPMLineIndex) {
        this.SDPMLineIndex = SDPMLineIndex;
    }

    public String getSDP() {
        return SDP;
    }

    public void setSDP(String SDP) {
        this.SDP = SDP;
    }

    public String getServerURL() {
        return ServerURL;
    }

    public void setServerURL(String ServerURL) {
        this.ServerURL = ServerURL;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so a null Long is written and read back as
        // null; writeString likewise keeps null strings.
        dest.writeValue(this.Id);
        dest.writeValue(this.AccountId);
        dest.writeValue(this.RecipientId);
        dest.writeString(this.SDPMID);
        dest.writeInt(this.SDPMLineIndex);
        dest.writeString(this.SDP);
        dest.writeString(this.ServerURL);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * If a field were added to writeToParcel but not here, every later value would shift. For
     * example, SDPMLineIndex would then be read from the bytes of a string.
     */
    protected INIceCandidate(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.RecipientId = (Long) in.readValue(Long.class.getClassLoader());
        this.SDPMID = in.readString();
        this.SDPMLineIndex = in.readInt();
        this.SDP = in.readString();
        this.ServerURL = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this field by name when it rebuilds instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<INIceCandidate> CREATOR = new Parcelable.Creator<INIceCandidate>() {
        @Override
        public INIceCandidate createFromParcel(Parcel source) {
            return new INIceCandidate(source);
        }

        @Override
        public INIceCandidate[] newArray(int size) {
            return new INIceCandidate[size];
        }
    };
}
