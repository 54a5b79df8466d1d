/*
 * Holds one building floor as a single object shared by JSON parsing, the local database and
 * Android parcels. Gson fills the @Expose fields from the JSON keys named by @SerializedName, and
 * INObjectFieldAnnotation ties each persisted field to a table column and a filter name. The
 * 21-argument constructor and the getters and setters are what INFloorDao uses to read and write
 * rows by column position. Parcelable support writes and reads the same 21 persisted fields in one
 * fixed order. Z, Building and the lists are not parcelled or stored, so after a parcel or
 * database round trip they hold 0 or null.
 */
package pro.melvilio.indoorssdk.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The class annotation gives this type the slug "floor" and the path "/inmap/floors/"; both are
 * read elsewhere in the SDK, not in this class.
 */
@INObjectAnnotation(slug = "floor", url = "/inmap/floors/")
public class INFloor extends INObject {
    /**
     * Boxed Long so that null can mean "no key yet"; INFloorDao.hasKey tests exactly this, and
     * readEntity and readKey turn a NULL id column back into null.
     */
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @SerializedName("id")
    public Long Id;
    @Expose
    @INObjectFieldAnnotation(column = "active", filter = "active")
    @SerializedName("active")
    public int Active;
    @Expose
    @INObjectFieldAnnotation(column = "visible", filter = "visible")
    @SerializedName("visible")
    public int Visible;
    /**
     * The JSON key is "building" but the column is "building_id", so renaming one side alone
     * breaks either parsing or persistence.
     */
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    @SerializedName("building")
    public long BuildingId;
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    @SerializedName("name")
    public String Name;
    @Expose
    @INObjectFieldAnnotation(column = "number", filter = "number")
    @SerializedName("number")
    public int Number;
    @Expose
    @INObjectFieldAnnotation(column = "number2", filter = "number2")
    @SerializedName("number2")
    public int Number2;
    @Expose
    @INObjectFieldAnnotation(column = "height", filter = "height")
    @SerializedName("height")
    public int Height;

    /**
     * May be null: the matching column is nullable TEXT, and the DAO leaves it unbound when null.
     */
    @Expose
    @INObjectFieldAnnotation(column = "svg_background", filter = "svg_background")
    @SerializedName("svg_background")
    public String SvgBackground;

    @Expose
    @INObjectFieldAnnotation(column = "svg_foreground", filter = "svg_foreground")
    @SerializedName("svg_foreground")
    public String SvgForeground;

    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    @SerializedName("image")
    public String Image;
    @Expose
    @INObjectFieldAnnotation(column = "image_x", filter = "image_x")
    @SerializedName("image_x")
    public float ImageX;
    @Expose
    @INObjectFieldAnnotation(column = "image_y", filter = "image_y")
    @SerializedName("image_y")
    public float ImageY;
    @Expose
    @INObjectFieldAnnotation(column = "image_width", filter = "image_width")
    @SerializedName("image_width")
    public float ImageWidth;
    @Expose
    @INObjectFieldAnnotation(column = "image_height", filter = "image_height")
    @SerializedName("image_height")
    public float ImageHeight;
    @Expose
    @INObjectFieldAnnotation(column = "image_alpha", filter = "image_alpha")
    @SerializedName("image_alpha")
    public int ImageAlpha;
    @Expose
    @INObjectFieldAnnotation(column = "image_preserve", filter = "image_preserve")
    @SerializedName("image_preserve")
    public int ImagePreserve;
    /**
     * As with BuildingId, the JSON key "application" differs from the column "application_id".
     */
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @SerializedName("application")
    public long ApplicationId;
    @Expose
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @SerializedName("created_at")
    public long CreatedAt;
    @Expose
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @SerializedName("updated_at")
    public long UpdatedAt;
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @SerializedName("deleted")
    public int Deleted;

    /**
     * Parsed from JSON only, with no column annotation, no DAO column and no parcel slot, so a
     * floor loaded from the database or a parcel has Z equal to 0.
     */
    @Expose
    @SerializedName("z")
    public float Z;

    public INBuilding Building;

    public ArrayList<INCell> Cells;

    public ArrayList<INLocalCell> LocalCells;

    public ArrayList<INRoom> Rooms;

    public ArrayList<INBeaconPoint> BeaconPoints;

    public ArrayList<INDevicePoint> DevicePoints;

    public ArrayList<INGraphPoint> GraphPoints;

    public ArrayList<INInfomatPoint> InfomatPoints;

    public ArrayList<INMediaPoint> MediaPoints;

    public ArrayList<INPanoramaPoint> PanoramaPoints;

    public ArrayList<INTourPoint> TourPoints;

    public ArrayList<INPolygon> Polygons;

    public ArrayList<INIcon> Icons;

    public ArrayList<INMapARPoint> MapARPoints;

    /**
     * Has the same element type as BeaconPoints but is kept as a separate list; nothing in this
     * class links the two.
     */
    public ArrayList<INBeaconPoint> ReverseBeaconPoints;

    public ArrayList<PointF> LatLonPoints;

    /**
     * The parameter order matches the DAO column ordinals 0 to 20, which INFloorDao.readEntity
     * relies on when it passes cursor values positionally.
     */
    public INFloor(Long Id, int Active, int Visible, long BuildingId, String Name, int Number, int Number2,
                   int Height, String SvgBackground, String SvgForeground, String Image, float ImageX, float ImageY,
                   float ImageWidth, float ImageHeight, int ImageAlpha, int ImagePreserve, long ApplicationId,
                   long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Active = Active;
        this.Visible = Visible;
        this.BuildingId = BuildingId;
        this.Name = Name;
        this.Number = Number;
        this.Number2 = Number2;
        this.Height = Height;
        this.SvgBackground = SvgBackground;
        this.SvgForeground = SvgForeground;
        this.Image = Image;
        this.ImageX = ImageX;
        this.ImageY = ImageY;
        this.ImageWidth = ImageWidth;
        this.ImageHeight = ImageHeight;
        this.ImageAlpha = ImageAlpha;
        this.ImagePreserve = ImagePreserve;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves every field at its default, for callers that set fields afterwards, such as Gson,
     * which uses a no-argument constructor when one exists.
     */
    public INFloor() {}

    /**
     * Overrides the INObject accessor; INFloorDao.getKey and hasKey read the primary key through
     * it.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public int getVisible() {
        return Visible;
    }

    public void setVisible(int Visible) {
        this.Visible = Visible;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public int getNumber2() {
        return Number2;
    }

    public void setNumber2(int Number2) {
        this.Number2 = Number2;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public String getSvgBackground() {
        return SvgBackground;
    }

    public void setSvgBackground(String SvgBackground) {
        this.SvgBackground = SvgBackground;
    }

    public String getSvgForeground() {
        return SvgForeground;
    }

    public void setSvgForeground(String SvgForeground) {
        this.SvgForeground = SvgForeground;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public float getImageX() {
        return ImageX;
    }

    public void setImageX(float ImageX) {
        this.ImageX = ImageX;
    }

    public float getImageY() {
        return ImageY;
    }

    public void setImageY(float ImageY) {
        this.ImageY = ImageY;
    }

    public float getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(float ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public float getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(float ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public int getImageAlpha() {
        return ImageAlpha;
    }

    public void setImageAlpha(int ImageAlpha) {
        this.ImageAlpha = ImageAlpha;
    }

    public int getImagePreserve() {
        return ImagePreserve;
    }

    public void setImagePreserve(int ImagePreserve) {
        this.ImagePreserve = ImagePreserve;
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

    /**
     * Returns 0 because the parcel carries only plain values and strings, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because Id may be null; it writes a type tag
        // that readValue uses to restore null. Every write here must stay in the same order as the
        // reads in INFloor(Parcel), because parcels have no field names.
        dest.writeValue(Id);
        dest.writeInt(Active);
        dest.writeInt(Visible);
        dest.writeLong(BuildingId);
        dest.writeString(Name);
        dest.writeInt(Number);
        dest.writeInt(Number2);
        dest.writeInt(Height);
        dest.writeString(SvgBackground);
        dest.writeString(SvgForeground);
        dest.writeString(Image);
        dest.writeFloat(ImageX);
        dest.writeFloat(ImageY);
        dest.writeFloat(ImageWidth);
        dest.writeFloat(ImageHeight);
        dest.writeInt(ImageAlpha);
        dest.writeInt(ImagePreserve);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; one misplaced read shifts
     * and mistypes every later field.
     */
    protected INFloor(Parcel in) {
        // Mirrors writeValue, so a null Id written out comes back as null rather than 0.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Active = in.readInt();
        this.Visible = in.readInt();
        this.BuildingId = in.readLong();
        this.Name = in.readString();
        this.Number = in.readInt();
        this.Number2 = in.readInt();
        this.Height = in.readInt();
        this.SvgBackground = in.readString();
        this.SvgForeground = in.readString();
        this.Image = in.readString();
        this.ImageX = in.readFloat();
        this.ImageY = in.readFloat();
        this.ImageWidth = in.readFloat();
        this.ImageHeight = in.readFloat();
        this.ImageAlpha = in.readInt();
        this.ImagePreserve = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this field by its exact name to rebuild INFloor objects from parcels; newArray
     * supplies typed arrays for parcelled collections.
     */
    public static final Parcelable.Creator<INFloor> CREATOR =
            new Parcelable.Creator<INFloor>() {
                @Override
                public INFloor createFromParcel(Parcel source) {
                    return new INFloor(source);
                }

                @Override
                public INFloor[] newArray(int size) {
                    return new INFloor[size];
                }
            };

    // endregion Parcelable

}
