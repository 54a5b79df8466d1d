/*
 * Holds one piece of feedback on a room: a user, a feedback type, an optional text message, an int
 * rating and owner and application ids, as a Gson-mapped, Parcelable model. Each field carries a
 * Gson JSON name and a column and filter name through INObjectFieldAnnotation. INRoomFeedbackDao
 * creates instances through the full constructor and reads them through the getters. writeToParcel
 * and the Parcel constructor must agree on field order, and both handle the two nullable fields,
 * Id and Message, differently from the primitives.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Class-level annotation tying this type to a slug and a path; the fields below each name their
 * own column and filter.
 */
@INObjectAnnotation(slug = "roomfeedback", url = "/infeedback/roomfeedbacks/")
public class INRoomFeedback extends INObject {

    /**
     * Boxed Long so unsaved feedback has no key; the DAO leaves a null Id unbound on insert and
     * stores the assigned row id back here.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("user")
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    public long UserId;

    @Expose
    @SerializedName("feedbacktype")
    @INObjectFieldAnnotation(column = "feedbacktype_id", filter = "feedbacktype")
    public long FeedbackTypeId;

    /**
     * Only text field and the only nullable one besides Id; its column is TEXT without NOT NULL,
     * and null passes through the DAO and the parcel as null.
     */
    @Expose
    @SerializedName("message")
    @INObjectFieldAnnotation(column = "message", filter = "message")
    public String Message;

    /**
     * Plain int with no range check here; the DAO stores whatever value it holds.
     */
    @Expose
    @SerializedName("rating")
    @INObjectFieldAnnotation(column = "rating", filter = "rating")
    public int Rating;

    @Expose
    @SerializedName("room")
    @INObjectFieldAnnotation(column = "room_id", filter = "room")
    public long RoomId;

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
     * Full constructor in table column order, called by INRoomFeedbackDao.readEntity; a new stored
     * field must be added here, in the table, both bindValues methods and the parcel code
     * together.
     */
    public INRoomFeedback(Long Id, long UserId, long FeedbackTypeId,
            String Message, int Rating, long RoomId, long OwnerId,
            long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.UserId = UserId;
        this.FeedbackTypeId = FeedbackTypeId;
        this.Message = Message;
        this.Rating = Rating;
        this.RoomId = RoomId;
        this.OwnerId = OwnerId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * No-argument constructor for Gson; Id and Message start null and every primitive starts at
     * zero.
     */
    public INRoomFeedback() {
    }

    /**
     * Overrides the INObject accessor so code holding an INObject reference gets this row's key;
     * null before the first save unless the id arrives from JSON.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getFeedbackTypeId() {
        return FeedbackTypeId;
    }

    public void setFeedbackTypeId(long feedbackTypeId) {
        FeedbackTypeId = feedbackTypeId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public long getRoomId() {
        return RoomId;
    }

    public void setRoomId(long roomId) {
        RoomId = roomId;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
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
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a type tag with the value so a null Id survives the round trip, which
        // writeLong could not do.
        dest.writeValue(this.Id);
        dest.writeLong(this.UserId);
        dest.writeLong(this.FeedbackTypeId);
        // writeString accepts null and readString restores it, so an absent message stays null
        // rather than becoming empty.
        dest.writeString(this.Message);
        dest.writeInt(this.Rating);
        dest.writeLong(this.RoomId);
        dest.writeLong(this.OwnerId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; every read is positional, so moving one
     * write shifts all later fields, e.g. UserId would receive FeedbackTypeId's value.
     */
    protected INRoomFeedback(Parcel in) {
        // readValue returns Object, so the result is cast back to Long; a null written by
        // writeValue comes back as null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.UserId = in.readLong();
        this.FeedbackTypeId = in.readLong();
        this.Message = in.readString();
        this.Rating = in.readInt();
        this.RoomId = in.readLong();
        this.OwnerId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a parcel, for example
     * when feedback is passed through an Intent or Bundle.
     */
    public static final Parcelable.Creator<INRoomFeedback> CREATOR = new Parcelable.Creator<INRoomFeedback>() {
        @Override
        public INRoomFeedback createFromParcel(Parcel source) {
            return new INRoomFeedback(source);
        }

        @Override
        public INRoomFeedback[] newArray(int size) {
            return new INRoomFeedback[size];
        }
    };
}
