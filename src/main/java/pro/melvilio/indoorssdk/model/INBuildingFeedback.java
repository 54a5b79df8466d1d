/*
 * Holds one building feedback record in three forms: public fields that the DAO reads and writes
 * through the getters and setters, Gson annotations that name each field's JSON key, and a
 * Parcelable encoding for passing it between Android components. The JSON keys drop the _id suffix
 * that the matching column names carry; for example the JSON key user maps to the user_id column.
 * The full constructor, writeToParcel and the Parcel constructor must keep one field order,
 * because a Parcel is read back strictly in the order it was written.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Entity mapped to table "infeedback_buildingfeedback".
 */
@INObjectAnnotation(
        slug = "buildingfeedback",
        url = "/infeedback/buildingfeedbacks/")
public class INBuildingFeedback extends INObject {

    /**
     * Boxed Long so a record not yet stored can have no id; every other field except Message is a
     * primitive and cannot be null.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /** Not-null value. */
    @Expose
    @SerializedName("user")
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    public long UserId;
    /** Not-null value. */
    @Expose
    @SerializedName("feedbacktype")
    @INObjectFieldAnnotation(column = "feedbacktype_id", filter = "feedbacktype")
    public long FeedbackTypeId;

    /**
     * Message is the only nullable value besides Id; its column is TEXT without NOT NULL.
     */
    @Expose
    @SerializedName("message")
    @INObjectFieldAnnotation(column = "message", filter = "message")
    public String Message;

    /** Not-null value. */
    @Expose
    @SerializedName("rating")
    @INObjectFieldAnnotation(column = "rating", filter = "rating")
    public int Rating;
    /** Not-null value. */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    /** Not-null value. */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    /** Not-null value. */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;
    /** Not-null value. */
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;
    /** Not-null value. */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Parameter order matches the column positions the DAO reads, so readEntity passes cursor
     * values straight through.
     */
    public INBuildingFeedback(Long id, long userId, long feedbackTypeId, String message, int rating, long buildingId, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        UserId = userId;
        FeedbackTypeId = feedbackTypeId;
        Message = message;
        Rating = rating;
        BuildingId = buildingId;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Lets an empty instance be created and then filled field by field through the setters.
     */
    public INBuildingFeedback() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    /** Not-null value. */
    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    /** Not-null value. */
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

    /** Not-null value. */
    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    /** Not-null value. */
    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    /** Not-null value. */
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    /** Not-null value. */
    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    /** Not-null value. */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    /** Not-null value. */
    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected INBuildingFeedback(Parcel in) {
        // readValue restores a null written by writeValue, which a plain readLong could not
        // represent.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        UserId = in.readLong();
        FeedbackTypeId = in.readLong();
        // readString gives back null when null was written, so a missing Message survives the
        // round trip.
        Message = in.readString();
        Rating = in.readInt();
        BuildingId = in.readLong();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed Id goes through writeValue so null is kept; the primitives use fixed-width
        // writes.
        dest.writeValue(Id);
        dest.writeLong(UserId);
        dest.writeLong(FeedbackTypeId);
        dest.writeString(Message);
        dest.writeInt(Rating);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<INBuildingFeedback> CREATOR = new Parcelable.Creator<INBuildingFeedback>() {
        @Override
        public INBuildingFeedback createFromParcel(Parcel in) {
            return new INBuildingFeedback(in);
        }

        @Override
        public INBuildingFeedback[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new INBuildingFeedback[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }
}
