/*
 * Holds one feedback record: a user id, a feedback type id, a free-text message and an integer
 * rating, plus owner, application, timestamp and deleted fields. Each persisted field names its
 * Gson JSON key and, through INObjectFieldAnnotation, a database column and a filter name.
 * Reference fields use a bare JSON key and filter, with a column ending in _id. The class is also
 * a Parcelable whose write and read methods move the fields in one shared order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "ownerfeedback", url = "/infeedback/ownerfeedbacks/")
public class INOwnerFeedback extends INObject {

    /**
     * Boxed so a record without an id can hold null. All other numeric fields are primitives and
     * default to 0.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("user")
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    public long UserId;

    /**
     * The JSON key and filter "feedbacktype" map to the column "feedbacktype_id", the same pattern
     * used for user, owner and application.
     */
    @Expose
    @SerializedName("feedbacktype")
    @INObjectFieldAnnotation(column = "feedbacktype_id", filter = "feedbacktype")
    public long FeedbackTypeId;

    /**
     * The only text field, and besides Id the only one that can hold null.
     */
    @Expose
    @SerializedName("message")
    @INObjectFieldAnnotation(column = "message", filter = "message")
    public String Message;

    @Expose
    @SerializedName("rating")
    @INObjectFieldAnnotation(column = "rating", filter = "rating")
    public int Rating;

    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;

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
     * Arguments follow the order of the annotated fields, from Id to Deleted.
     */
    public INOwnerFeedback(Long Id, long UserId, long FeedbackTypeId, String Message, int Rating, long OwnerId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.UserId = UserId;
        this.FeedbackTypeId = FeedbackTypeId;
        this.Message = Message;
        this.Rating = Rating;
        this.OwnerId = OwnerId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id and Message null and every primitive field 0.
     */
    public INOwnerFeedback() {}

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public long getFeedbackTypeId() {
        return FeedbackTypeId;
    }

    public void setFeedbackTypeId(long FeedbackTypeId) {
        this.FeedbackTypeId = FeedbackTypeId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int Rating) {
        this.Rating = Rating;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long OwnerId) {
        this.OwnerId = OwnerId;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag so a null Id can be restored, and writeString accepts a
        // null Message. This sequence must match the reads in the Parcel constructor one for one.
        dest.writeValue(this.Id);
        dest.writeLong(this.UserId);
        dest.writeLong(this.FeedbackTypeId);
        dest.writeString(this.Message);
        dest.writeInt(this.Rating);
        dest.writeLong(this.OwnerId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INOwnerFeedback(Parcel in) {
        // Reads in the exact order of writeToParcel. Adding a field to one method but not the
        // other shifts every value after it.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.UserId = in.readLong();
        this.FeedbackTypeId = in.readLong();
        this.Message = in.readString();
        this.Rating = in.readInt();
        this.OwnerId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Used by Android to rebuild feedback objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<INOwnerFeedback> CREATOR = new Parcelable.Creator<INOwnerFeedback>() {
        @Override
        public INOwnerFeedback createFromParcel(Parcel source) {
            return new INOwnerFeedback(source);
        }

        @Override
        public INOwnerFeedback[] newArray(int size) {
            return new INOwnerFeedback[size];
        }
    };
}
