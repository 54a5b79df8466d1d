/*
 * Holds one tracked location: a tag, latitude and longitude as doubles, a float heading and an
 * optional user id, plus an application id and created, updated and deleted bookkeeping values.
 * Each annotated field has a column name and a JSON key. writeToParcel and the Parcel constructor
 * carry the same ten fields across Android Parcels in one fixed order. Id and UserId are boxed
 * Longs, so either may be null in memory and in a parcel.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "location", url = "/intrack/locations/")
public class INLocation extends INObject{
    /**
     * Id stays null until a value is assigned; writeValue and readValue keep that null through
     * parcelling.
     */
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @Expose
    @SerializedName("id")
    public Long Id;

    @INObjectFieldAnnotation(column = "tag", filter = "tag")
    @Expose
    @SerializedName("tag")
    public String Tag;

    @INObjectFieldAnnotation(column = "lat", filter = "lat")
    @Expose
    @SerializedName("lat")
    public double Lat;

    @INObjectFieldAnnotation(column = "lon", filter = "lon")
    @Expose
    @SerializedName("lon")
    public double Lon;

    /**
     * Boxed Long so a location may have no user. The primitive getter still treats it as a plain
     * long.
     */
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    @Expose
    @SerializedName("user")
    public Long UserId;

    @INObjectFieldAnnotation(column = "heading", filter = "heading")
    @Expose
    @SerializedName("heading")
    public float Heading;

    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @Expose
    @SerializedName("application")
    public long ApplicationId;

    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @Expose
    @SerializedName("created_at")
    public long CreatedAt;

    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @Expose
    @SerializedName("updated_at")
    public long UpdatedAt;

    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @Expose
    @SerializedName("deleted")
    public int Deleted;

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

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public float getHeading() {
        return Heading;
    }

    public void setHeading(float heading) {
        Heading = heading;
    }

    /**
     * Null for a location sent without a signed-in profile.
     */
    public Long getUserId() {
        return UserId;
    }

    /**
     * This overload boxes a primitive, so it can only set a user, never clear one. A long argument
     * resolves here, while a Long variable or null resolves to the setUserId(Long) overload
     * further down.
     */
    public void setUserId(long userId) {
        UserId = userId;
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
     * This is the overload that can store null, which is how UserId is cleared.
     */
    public void setUserId(Long userId) {
        UserId = userId;
    }

    /* Parcelable */
    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in a fixed order. The Parcel constructor must read them back in
        // exactly this order and with matching types, because a Parcel stores no field names.
        // writeString also carries a null Tag.
        dest.writeValue(this.Id);
        dest.writeString(this.Tag );
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lon);
        // writeValue keeps UserId boxed, so a null user survives parcelling.
        dest.writeValue(this.UserId);
        dest.writeFloat(this.Heading );
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INLocation(Parcel in) {
        // Reads in writeToParcel's order, so UserId comes before Heading here even though the
        // public constructor takes Heading first.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Tag = in.readString();
        this.Lat = in.readDouble();
        this.Lon = in.readDouble();
        this.UserId = (Long) in.readValue(Long.class.getClassLoader());
        this.Heading = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild INLocation objects; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<INLocation> CREATOR = new Parcelable.Creator<INLocation>() {
        @Override
        public INLocation createFromParcel(Parcel source) {
            return new INLocation(source);
        }

        @Override
        public INLocation[] newArray(int size) {
            return new INLocation[size];
        }
    };

    /**
     * Arguments run Id, Tag, Lat, Lon, Heading, UserId and then the remaining fields, so Heading
     * comes before UserId, the reverse of the field and parcel order.
     */
    public INLocation(Long Id, String Tag, double Lat, double Lon, float Heading, Long UserId, long ApplicationId,
                      long CreatedAt, long UpdatedAt, int Deleted){
        this.Id = Id;
        this.Tag = Tag;
        this.Lat = Lat;
        this.Lon = Lon;
        this.Heading = Heading;
        this.UserId = UserId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id, Tag and UserId null and every primitive field at zero.
     */
    public INLocation(){

    }
}
