/*
 * Holds one tracked position: a floor id, X and Y coordinates and a heading, together with a tag,
 * a channel string, the application id, timestamps and a deleted flag. Gson fills fields from JSON
 * by their serialized names. The field annotations give column and filter names for every stored
 * field except Channel, which carries only the JSON annotations. Instances can be built empty,
 * from all eleven values, or from a Parcel written by writeToParcel. The Floor reference is never
 * set by any constructor.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Track point object
 */
@INObjectAnnotation(slug = "trackpoint", url = "/intrack/trackpoints/")
public class INTrackPoint extends INObject {

    /**
     * Track point ID
     */
    @SerializedName("id")
    @Expose()
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Track point tag
     */
    @SerializedName("tag")
    @Expose()
    @INObjectFieldAnnotation(column = "tag", filter = "tag")
    public String Tag;
    /**
     * Floor ID
     */
    @SerializedName("floor")
    @Expose()
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    /**
     * X position
     */
    @SerializedName("x")
    @Expose()
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    /**
     * Y position
     */
    @SerializedName("y")
    @Expose()
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    /**
     * Heading
     */
    @SerializedName("heading")
    @Expose()
    @INObjectFieldAnnotation(column = "heading", filter = "heading")
    public float Heading;
    /**
     * Application ID
     */
    @SerializedName("application")
    @Expose()
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    /**
     * Time of creation
     */
    @SerializedName("created_at")
    @Expose()
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;
    /**
     * Time of last modification
     */
    @SerializedName("updated_at")
    @Expose()
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;
    /**
     * Deleted flag
     */
    @SerializedName("deleted")
    @Expose()
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;
    /**
     * Channel
     */
    @SerializedName("channel")
    @Expose()
    public String Channel;
    /**
     * Floor object
     */
    public INFloor Floor;

    /**
     * Constructor
     */
    public INTrackPoint(Long Id, String Tag, long FloorId, float X, float Y, float Heading, long ApplicationId,
                long CreatedAt, long UpdatedAt, int Deleted, String Channel) {
        // Channel is the last argument; the Floor object reference is left null and only FloorId
        // is stored.
        this.Id = Id;
        this.Tag = Tag;
        this.FloorId = FloorId;
        this.X = X;
        this.Y = Y;
        this.Heading = Heading;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
        this.Channel = Channel;
    }

    /**
     * Constructor
     */
    public INTrackPoint() {
    }

    /**
     * Overrides INObject; the value is null until a caller or a loader assigns an id.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        FloorId = floorId;
    }

    /**
     * X, Y and Heading are plain floats; no range or bounds check is applied to them.
     */
    public float getX() {
        return X;
    }

    public void setX(float x) {
        X = x;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        Y = y;
    }

    public float getHeading() {
        return Heading;
    }

    public void setHeading(float heading) {
        Heading = heading;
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
     * Zero, because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue so that a null id survives; Tag uses writeString, which also
        // carries null.
        dest.writeValue(this.Id);
        dest.writeString(this.Tag);
        dest.writeLong(this.FloorId);
        // The floats are written in the order X, Y, Heading, and the Parcel constructor reads them
        // back in that same order.
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeFloat(this.Heading);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INTrackPoint(Parcel in) {
        // Reads must match writeToParcel one to one; readValue returns the boxed Long or null,
        // which is then cast back to Long.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Tag = in.readString();
        this.FloorId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.Heading = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate arrays of
     * nulls.
     */
    public static final Parcelable.Creator<INTrackPoint> CREATOR = new Parcelable.Creator<INTrackPoint>() {
        @Override
        public INTrackPoint createFromParcel(Parcel source) {
            return new INTrackPoint(source);
        }

        @Override
        public INTrackPoint[] newArray(int size) {
            return new INTrackPoint[size];
        }
    };

    /**
     * Gets channel
     * @return Channel
     */
    public String getChannel() {
        // The value comes either from JSON or from the eleven-argument constructor.
        return Channel;
    }

    /**
     * Sets channel
     * @param channel Channel
     */
    public void setChannel(String channel) {
        // Stores the value as given, including null.
        Channel = channel;
    }
}
