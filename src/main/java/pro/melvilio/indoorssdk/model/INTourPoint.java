/*
 * Holds one stop of a tour, linking a media point id and a tour id with an order number, plus an
 * application id, timestamps and a deleted flag. Gson fills the annotated fields from JSON by
 * their serialized names, and the field annotations give each field's column and filter name.
 * INTourPointDao builds instances through the eight-argument constructor in column order.
 * Instances also pass between Android components as a Parcelable, via writeToParcel and the Parcel
 * constructor, which must read fields in the order they were written.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Tour point object
 */
@INObjectAnnotation(slug = "tourpoint", url = "/intour/tourpoints/")
public class INTourPoint extends INObject {

    /**
     * Tour point ID
     */
    @SerializedName("id")
    @Expose()
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Media point database ID
     */
    @SerializedName("media_point")
    @Expose()
    @INObjectFieldAnnotation(column = "media_point_id", filter = "media_point")
    public long MediaPointId;
    /**
     * Tour database ID
     */
    @SerializedName("tour")
    @Expose()
    @INObjectFieldAnnotation(column = "tour_id", filter = "tour")
    public long TourId;
    /**
     * Point order number
     */
    @SerializedName("number")
    @Expose()
    @INObjectFieldAnnotation(column = "number", filter = "number")
    public int Number;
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
     * Media point object
     */
    public INMediaPoint MediaPoint;
    /**
     * Tour object
     */
    public INTour Tour;

    /**
     * Constructor
     */
    public INTourPoint(Long Id, long MediaPointId, long TourId, int Number, long ApplicationId,
                long CreatedAt, long UpdatedAt, int Deleted) {
        // Argument order matches the positional call in INTourPointDao.readEntity, so a reordering
        // here must be mirrored there; MediaPoint and Tour are left null and only their ids are
        // set.
        this.Id = Id;
        this.MediaPointId = MediaPointId;
        this.TourId = TourId;
        this.Number = Number;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Constructor
     */
    public INTourPoint() {
    }

    /**
     * Overrides INObject; the value stays null until a caller sets it or an insert through
     * INTourPointDao writes back the row id.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getMediaPointId() {
        return MediaPointId;
    }

    public void setMediaPointId(long mediaPointId) {
        MediaPointId = mediaPointId;
    }

    public long getTourId() {
        return TourId;
    }

    public void setTourId(long tourId) {
        TourId = tourId;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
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
        // writeValue is used for the boxed Id so a null id survives the round trip, while the
        // primitives use fixed-width writes. Only these eight fields are written, so MediaPoint
        // and Tour are absent after unparceling.
        dest.writeValue(this.Id);
        dest.writeLong(this.MediaPointId);
        dest.writeLong(this.TourId);
        dest.writeInt(this.Number);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INTourPoint(Parcel in) {
        // Reads must follow writeToParcel's order exactly; reading one field out of place shifts
        // every later value.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.MediaPointId = in.readLong();
        this.TourId = in.readLong();
        this.Number = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INTourPoint> CREATOR = new Parcelable.Creator<INTourPoint>() {
        @Override
        public INTourPoint createFromParcel(Parcel source) {
            return new INTourPoint(source);
        }

        @Override
        public INTourPoint[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new INTourPoint[size];
        }
    };
}
