/*
 * Holds a beacon notification record: enter and exit titles and messages, an image reference, a
 * distance, and the building, beacon, owner and application ids. Gson, the annotation-driven
 * column and filter mapping, and Android parcels all read the same form. The full constructor and
 * the parcel pair carry the fourteen annotated fields. The Beacon reference is separate,
 * unannotated and not parceled, so a copy made from a parcel has Beacon null. The writes and reads
 * in the Parcelable region must list fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "beaconnotification", url = "/innotification/beaconnotifications/")
public class INBeaconNotification extends INObject {

    /**
     * Linked beacon object, separate from BeaconId; nothing in this class sets it or keeps it
     * consistent with BeaconId.
     */
    public INBeacon Beacon;

    /**
     * Boxed so a missing id stays null; writeValue and readValue carry that null through a parcel.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("beacon")
    @INObjectFieldAnnotation(column = "beacon_id", filter = "beacon")
    public long BeaconId;

    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;

    /**
     * The five text fields may be null; writeString and readString carry null through the parcel
     * unchanged.
     */
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    @Expose
    @SerializedName("enter_title")
    @INObjectFieldAnnotation(column = "enter_title", filter = "enter_title")
    public String EnterTitle;

    @Expose
    @SerializedName("enter_message")
    @INObjectFieldAnnotation(column = "enter_message", filter = "enter_message")
    public String EnterMessage;

    @Expose
    @SerializedName("exit_title")
    @INObjectFieldAnnotation(column = "exit_title", filter = "exit_title")
    public String ExitTitle;

    @Expose
    @SerializedName("exit_message")
    @INObjectFieldAnnotation(column = "exit_message", filter = "exit_message")
    public String ExitMessage;

    @Expose
    @SerializedName("distance")
    @INObjectFieldAnnotation(column = "distance", filter = "distance")
    public int Distance;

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

    /**
     * Kept as an int, the same type the parcel writes and reads.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Full constructor whose parameters follow the parcel field order; Beacon stays null.
     */
    public INBeaconNotification(Long id, long buildingId, long beaconId, long ownerId, String image,
            String enterTitle, String enterMessage, String exitTitle, String exitMessage, int distance,
            long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        BuildingId = buildingId;
        BeaconId = beaconId;
        OwnerId = ownerId;
        Image = image;
        EnterTitle = enterTitle;
        EnterMessage = enterMessage;
        ExitTitle = exitTitle;
        ExitMessage = exitMessage;
        Distance = distance;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id and the strings null and every primitive at zero, for code that fills fields after
     * construction.
     */
    public INBeaconNotification() {
    }

    /**
     * Returns null until an id has been assigned.
     */
    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getBuildingId() {
        return this.BuildingId;
    }

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }

    public long getBeaconId() {
        return this.BeaconId;
    }

    public void setBeaconId(long BeaconId) {
        this.BeaconId = BeaconId;
    }

    public long getOwnerId() {
        return this.OwnerId;
    }

    public void setOwnerId(long OwnerId) {
        this.OwnerId = OwnerId;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getEnterTitle() {
        return this.EnterTitle;
    }

    public void setEnterTitle(String EnterTitle) {
        this.EnterTitle = EnterTitle;
    }

    public String getEnterMessage() {
        return this.EnterMessage;
    }

    public void setEnterMessage(String EnterMessage) {
        this.EnterMessage = EnterMessage;
    }

    public String getExitTitle() {
        return this.ExitTitle;
    }

    public void setExitTitle(String ExitTitle) {
        this.ExitTitle = ExitTitle;
    }

    public String getExitMessage() {
        return this.ExitMessage;
    }

    public void setExitMessage(String ExitMessage) {
        this.ExitMessage = ExitMessage;
    }

    public int getDistance() {
        return this.Distance;
    }

    public void setDistance(int Distance) {
        this.Distance = Distance;
    }

    /**
     * getApplicationId and getUpdatedAt override methods declared by a supertype, so generic code
     * can read these values without knowing the concrete class.
     */
    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        // Only primitives, strings and a boxed Long are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue so a null survives. Every later write is read back
        // positionally by the Parcel constructor, so adding or moving a field here needs the same
        // change there.
        dest.writeValue(this.Id);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.BeaconId);
        dest.writeLong(this.OwnerId);
        dest.writeString(this.Image);
        dest.writeString(this.EnterTitle);
        dest.writeString(this.EnterMessage);
        dest.writeString(this.ExitTitle);
        dest.writeString(this.ExitMessage);
        dest.writeInt(this.Distance);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Protected rather than private, so a subclass can also rebuild itself from a parcel. The
     * reads mirror writeToParcel field for field.
     */
    protected INBeaconNotification(Parcel in) {
        // Expects the Long or null that writeValue produced.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.BuildingId = in.readLong();
        this.BeaconId = in.readLong();
        this.OwnerId = in.readLong();
        this.Image = in.readString();
        this.EnterTitle = in.readString();
        this.EnterMessage = in.readString();
        this.ExitTitle = in.readString();
        this.ExitMessage = in.readString();
        this.Distance = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android locates this static field by the name CREATOR to rebuild instances, so it must keep
     * that name and stay public.
     */
    public static final Parcelable.Creator<INBeaconNotification> CREATOR = new Parcelable.Creator<INBeaconNotification>() {
        @Override
        public INBeaconNotification createFromParcel(Parcel source) {
            return new INBeaconNotification(source);
        }

        @Override
        public INBeaconNotification[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new INBeaconNotification[size];
        }
    };

    // endregion
}
