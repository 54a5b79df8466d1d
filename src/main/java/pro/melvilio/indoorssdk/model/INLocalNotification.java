/*
 * Holds one notification record (id, title, message, image and schedule strings, an application
 * id, two timestamps and an int Deleted value) for three mechanisms. Gson maps the JSON keys in
 * @SerializedName. The @INObjectFieldAnnotation column names match the columns
 * INLocalNotificationDao creates. The Parcelable methods carry the record between Android
 * components. Getters and setters wrap the public fields, and getId, getApplicationId and
 * getUpdatedAt override INObject. Parceling needs one fixed order: INLocalNotification(Parcel)
 * must read fields exactly as writeToParcel writes them.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "localnotification",
        url = "/innotification/localnotifications/"
)
public class INLocalNotification extends INObject {

    /**
     * The id is boxed so a notification without an id can be represented. The DAO leaves a null id
     * unbound so SQLite assigns one, then writes that row id back through setId.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(
            column = "id",
            filter = "id"
    )
    public Long Id;

    /**
     * Title, Message, Image and Schedule may all be null. They map to TEXT columns without NOT
     * NULL, the DAO binds them only when non-null, and writeString/readString carry null through a
     * Parcel.
     */
    @Expose
    @SerializedName("title")
    @INObjectFieldAnnotation(
            column = "title",
            filter = "title"
    )
    public String Title;

    @Expose
    @SerializedName("message")
    @INObjectFieldAnnotation(
            column = "message",
            filter = "message"
    )
    public String Message;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(
            column = "image",
            filter = "image"
    )
    public String Image;

    /**
     * The schedule is kept as a plain string; nothing in this class parses or checks its contents.
     */
    @Expose
    @SerializedName("schedule")
    @INObjectFieldAnnotation(
            column = "schedule",
            filter = "schedule"
    )
    public String Schedule;

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(
            column = "application_id",
            filter = "application"
    )
    public long ApplicationId;

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(
            column = "created_at",
            filter = "created_at"
    )
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(
            column = "updated_at",
            filter = "updated_at"
    )
    public long UpdatedAt;

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(
            column = "deleted",
            filter = "deleted"
    )
    public int Deleted;


    /**
     * @param Id Object id
     * @param Title Notification title
     * @param Message Notification message
     * @param Image Image
     * @param Schedule Schedule
     * @param ApplicationId Application object id
     * @param CreatedAt Creation timestamp
     * @param UpdatedAt Update timestamp
     * @param Deleted Is object marked as deleted
     */
    public INLocalNotification(Long Id, String Title, String Message, String Image, String Schedule, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Message = Message;
        this.Image = Image;
        this.Schedule = Schedule;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id and the four strings null and the numeric fields at zero, so the DAO's hasKey
     * reports false for it.
     */
    public INLocalNotification() {
    }

    /**
     * @return Object id
     */
    @Override
    public Long getId() {
        return Id;
    }

    /**
     *
     * @param id Set object id
     */
    public void setId(Long id) {
        Id = id;
    }

    /**
     *
     * @return Notification title
     */
    public String getTitle() {
        return Title;
    }

    /**
     *
     * @param title Set notification title
     */
    public void setTitle(String title) {
        this.Title = title;
    }

    /**
     *
     * @return Notification message
     */
    public String getMessage() {
        return Message;
    }

    /**
     *
     * @param message Set notification message
     */
    public void setMessage(String message) {
        this.Message = message;
    }

    /**
     *
     * @return Image
     */
    public String getImage() {
        return Image;
    }

    /**
     *
     * @param image Set image
     */
    public void setImage(String image) {
        this.Image = image;
    }

    /**
     *
     * @return Schedule
     */
    public String getSchedule() {
        return Schedule;
    }

    /**
     *
     * @param schedule Set schedule
     */
    public void setSchedule(String schedule) {
        this.Schedule = schedule;
    }

    /**
     *
     * @return Application object id
     */
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    /**
     *
     * @param applicationId Set application object id
     */
    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    /**
     *
     * @return Object creation timestamp
     */
    public long getCreatedAt() {
        return CreatedAt;
    }

    /**
     *
     * @param createdAt Set object creation timestamp
     */
    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    /**
     *
     * @return Object update timestamp
     */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    /**
     *
     * @param updatedAt Set object update timestamp
     */
    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    /**
     *
     * @return Is object deleted
     */
    public int getDeleted() {
        return Deleted;
    }

    /**
     * @param deleted Set object deletion status
     */
    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that INLocalNotification(Parcel) reads back. writeValue lets a
        // null Id through with a type tag, and writeString accepts each of the possibly null
        // strings.
        dest.writeValue(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Message);
        dest.writeString(this.Image);
        dest.writeString(this.Schedule);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INLocalNotification(Parcel in) {
        // Reads must mirror writeToParcel field for field. Reading the four strings out of order
        // would not throw; it would shift text, for example putting the message into Title.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Message = in.readString();
        this.Image = in.readString();
        this.Schedule = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to rebuild notifications from a Parcel. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<INLocalNotification> CREATOR = new Parcelable.Creator<INLocalNotification>() {
        @Override
        public INLocalNotification createFromParcel(Parcel source) {
            return new INLocalNotification(source);
        }

        @Override
        public INLocalNotification[] newArray(int size) {
            return new INLocalNotification[size];
        }
    };
}
