/*
 * Holds one room record: ids of its floor, building and owner, an SVG string, three colour
 * strings, five float geometry values, an average rating and timestamps. Gson fills these
 * persisted fields from JSON, and the Parcel methods carry them between components. A second group
 * of fields has no JSON or column annotations: point and event lists, Android graphics objects, a
 * distance, and linked INFloor and INOwner objects. The constructors and the Parcel round trip
 * never set these, so they start as null or 0 and have to be assigned separately. writeToParcel
 * and the Parcel constructor must handle the persisted fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "room", url = "/inmap/rooms/")
public class INRoom extends INObject {

    /**
     * Boxed Long so an unsaved room can have a null id; writeToParcel uses writeValue for this
     * reason.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    /**
     * The JSON key and filter are "floor" but the column is "floor_id"; BuildingId and OwnerId
     * follow the same pattern.
     */
    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;

    @Expose
    @SerializedName("svg")
    @INObjectFieldAnnotation(column = "svg", filter = "svg")
    public String Svg;

    @Expose
    @SerializedName("selected_color")
    @INObjectFieldAnnotation(column = "selected_color", filter = "selected_color")
    public String SelectedColor;

    @Expose
    @SerializedName("unselected_color")
    @INObjectFieldAnnotation(column = "unselected_color", filter = "unselected_color")
    public String UnSelectedColor;

    @Expose
    @SerializedName("label_color")
    @INObjectFieldAnnotation(column = "label_color", filter = "label_color")
    public String LabelColor;

    /**
     * Cx, Cy, Width, Height and Rotation are primitive floats, so a key missing from the JSON
     * leaves 0.
     */
    @Expose
    @SerializedName("cx")
    @INObjectFieldAnnotation(column = "cx", filter = "cx")
    public float Cx;

    @Expose
    @SerializedName("cy")
    @INObjectFieldAnnotation(column = "cy", filter = "cy")
    public float Cy;

    @Expose
    @SerializedName("width")
    @INObjectFieldAnnotation(column = "width", filter = "width")
    public float Width;

    @Expose
    @SerializedName("height")
    @INObjectFieldAnnotation(column = "height", filter = "height")
    public float Height;

    @Expose
    @SerializedName("rotation")
    @INObjectFieldAnnotation(column = "rotation", filter = "rotation")
    public float Rotation;

    /**
     * Persisted like the other fields, even though it is a computed-sounding value; a missing
     * value is 0.
     */
    @Expose
    @SerializedName("average_rating")
    @INObjectFieldAnnotation(column = "average_rating", filter = "average_rating")
    public float AverageRating;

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

    public ArrayList<INPoint> Points;

    // Events assigned with this Room instance
    public ArrayList<INRoomEvent> Events;

    // EventSchedules assigned with this Room instance
    public ArrayList<INRoomEventSchedule> EventSchedules;

    // News assigned with this Room instance
    public ArrayList<INRoomNews> News;

    /**
     * This and the next two graphics fields are set by no code in this class and are not parceled.
     */
    public Path SvgBezierPath;

    /**
     * The field name is the same as its type, android.graphics.Region; where a simple name could
     * mean either, Java resolves it to this field.
     */
    public Region Region;

    public RectF Bounds;

    /**
     * Not persisted or parceled; it stays 0 until assigned.
     */
    public float Distance;

    /**
     * Holds a linked object next to the stored FloorId; only the id is persisted and parceled, so
     * the two can disagree if only one is updated.
     */
    public INFloor Floor;

    public INOwner Owner;

    /**
     * Sets only the 19 persisted fields, in the same order as the Parcel writes; the lists,
     * graphics objects, Distance, Floor and Owner are left unset.
     */
    public INRoom(Long id, String name, long floorId, long buildingId, long ownerId, String svg, String selectedColor,
                  String unSelectedColor, String labelColor, float cx, float cy, float width, float height, float rotation,
                  float averageRating, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        Name = name;
        FloorId = floorId;
        BuildingId = buildingId;
        OwnerId = ownerId;
        Svg = svg;
        SelectedColor = selectedColor;
        UnSelectedColor = unSelectedColor;
        this.LabelColor = labelColor;
        Cx = cx;
        Cy = cy;
        Width = width;
        Height = height;
        Rotation = rotation;
        AverageRating = averageRating;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Lets Gson create an empty instance and set its fields afterwards.
     */
    public INRoom() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        FloorId = floorId;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        OwnerId = ownerId;
    }

    public String getSvg() {
        return Svg;
    }

    public void setSvg(String svg) {
        Svg = svg;
    }

    public String getSelectedColor() {
        return SelectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        SelectedColor = selectedColor;
    }

    public String getUnSelectedColor() {
        return UnSelectedColor;
    }

    public void setUnSelectedColor(String unSelectedColor) {
        UnSelectedColor = unSelectedColor;
    }

    public String getLabelColor() {
        return LabelColor;
    }

    public void setLabelColor(String labelColor) {
        this.LabelColor = labelColor;
    }

    public float getCx() {
        return Cx;
    }

    public void setCx(float cx) {
        Cx = cx;
    }

    public float getCy() {
        return Cy;
    }

    public void setCy(float cy) {
        Cy = cy;
    }

    public float getWidth() {
        return Width;
    }

    public void setWidth(float width) {
        Width = width;
    }

    public float getHeight() {
        return Height;
    }

    public void setHeight(float height) {
        Height = height;
    }

    public float getRotation() {
        return Rotation;
    }

    public void setRotation(float rotation) {
        Rotation = rotation;
    }

    public float getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(float averageRating) {
        AverageRating = averageRating;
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
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, with BuildingId between FloorId and OwnerId, must match the Parcel
        // constructor's reads exactly. A field added or moved on only one side shifts every later
        // value.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeLong(this.OwnerId);
        dest.writeString(this.Svg);
        dest.writeString(this.SelectedColor);
        dest.writeString(this.UnSelectedColor);
        dest.writeString(this.LabelColor);
        dest.writeFloat(this.Cx);
        dest.writeFloat(this.Cy);
        dest.writeFloat(this.Width);
        dest.writeFloat(this.Height);
        dest.writeFloat(this.Rotation);
        dest.writeFloat(this.AverageRating);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    protected INRoom(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them; readValue gives back null when
        // the id was null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.OwnerId = in.readLong();
        this.Svg = in.readString();
        this.SelectedColor = in.readString();
        this.UnSelectedColor = in.readString();
        this.LabelColor = in.readString();
        this.Cx = in.readFloat();
        this.Cy = in.readFloat();
        this.Width = in.readFloat();
        this.Height = in.readFloat();
        this.Rotation = in.readFloat();
        this.AverageRating = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this field by reflection to rebuild INRoom objects and arrays from a Parcel;
     * only the persisted fields come back.
     */
    public static final Parcelable.Creator<INRoom> CREATOR = new Parcelable.Creator<INRoom>() {
        @Override
        public INRoom createFromParcel(Parcel source) {
            return new INRoom(source);
        }

        @Override
        public INRoom[] newArray(int size) {
            return new INRoom[size];
        }
    };
}
