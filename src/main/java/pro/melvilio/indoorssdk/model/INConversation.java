/*
 * Holds one conversation record in three forms. Gson reads and writes the @Expose fields under
 * their JSON names, INConversationDao stores the same fields in inchannels_conversation through
 * the getters, setters and seven-argument constructor, and the Parcelable methods pass it between
 * Android components. The column names in INObjectFieldAnnotation match the table's columns.
 * Messages and ConversationMembers are in-memory lists only: they carry no mapping annotations and
 * are neither stored by the DAO nor parcelled.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "conversation", url = "/inchannels/conversations/")
public class INConversation extends INObject {

    /**
     * Boxed Long so a conversation not yet stored can have no id; the DAO binds it only when it is
     * non-null.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("title")
    @INObjectFieldAnnotation(column = "title", filter = "title")
    public String Title;
    /**
     * The JSON key and filter are application, but the column is application_id, matching the
     * DAO's column name.
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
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
     * Filled by neither the DAO nor the parcel constructor; stays null unless other code assigns
     * it.
     */
    public ArrayList<INMessage> Messages;
    public ArrayList<INConversationMember> ConversationMembers;

    /**
     * Argument order follows the DAO's column order: id, title, application, image, created_at,
     * updated_at, deleted.
     */
    public INConversation(Long id, String title, long application, String image, long createdat, long updatedat, int deleted) {
        this.Id = id;
        this.Title = title;
        this.ApplicationId = application;
        this.Image = image;
        this.CreatedAt = createdat;
        this.UpdatedAt = updatedat;
        this.Deleted = deleted;
    }

    /**
     * No-argument form, for building an instance field by field, as Gson or setter-based code
     * does.
     */
    public INConversation() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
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

    /**
     * Writes six fields; Image and the two lists are not written, so a copy rebuilt from the
     * parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null Id survives the round trip where
        // writeLong could not carry it.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Must read in exactly the write order: Id, Title, ApplicationId, CreatedAt, UpdatedAt,
     * Deleted. Any change to one side shifts every later field.
     */
    protected INConversation(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INConversation> CREATOR = new Parcelable.Creator<INConversation>() {
        @Override
        public INConversation createFromParcel(Parcel source) {
            return new INConversation(source);
        }

        @Override
        public INConversation[] newArray(int size) {
            return new INConversation[size];
        }
    };

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
