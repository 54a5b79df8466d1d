/*
 * Holds one icon type record in memory and carries it across three formats. Gson fills and writes
 * the fields by the JSON keys in @SerializedName, and each INObjectFieldAnnotation attaches a
 * column name and a filter name to its field. Parcelable lets Android pass instances between
 * components. INIconTypeDao builds objects through the ten-argument constructor and reads and
 * refreshes them through the getters and setters. Id is a boxed Long, so an object can exist with
 * no key, while the other numeric fields are primitives that start at 0.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * INIconType model object
 */
@INObjectAnnotation(slug = "icontype", url = "/inapp/icontypes/")
public class INIconType extends INObject {

    /**
     * Null means the object has no key yet. The DAO leaves the id column unbound in that case and
     * later copies the generated row id back through setId.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;


    @Expose
    @SerializedName("svg_foreground")
    @INObjectFieldAnnotation(column = "svg_foreground", filter = "svg_foreground")
    public String SvgForeground;

    @Expose
    @SerializedName("svg_foreground_color")
    @INObjectFieldAnnotation(column = "svg_foreground_color", filter = "svg_foreground_color")
    public String SvgForegroundColor;

    @Expose
    @SerializedName("svg_background")
    @INObjectFieldAnnotation(column = "svg_background", filter = "svg_background")
    public String SvgBackground;

    @Expose
    @SerializedName("svg_background_color")
    @INObjectFieldAnnotation(column = "svg_background_color", filter = "svg_background_color")
    public String SvgBackgroundColor;

    /**
     * The JSON key, column and filter names differ here ("application", "application_id",
     * "application"). Changing one does not change the others, and the column name must match
     * INIconTypeDao.
     */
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
     * Arguments follow the table's column order, which is the order in which
     * INIconTypeDao.readEntity passes cursor values. Reordering the parameters silently mismatches
     * same-typed fields, such as the four svg strings.
     */
    public INIconType(Long id, String name, String svgForeground, String svgForegroundColor, String svgBackground, String svgBackgroundColor, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        SvgForeground = svgForeground;
        SvgForegroundColor = svgForegroundColor;
        SvgBackground = svgBackground;
        SvgBackgroundColor = svgBackgroundColor;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Gives Gson and callers an empty object. Fields that are never set keep null, or 0 for the
     * primitives.
     */
    public INIconType() {
    }

    /**
     * Returns the boxed key, so callers must handle null before unboxing.
     */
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

    public String getSvgForeground() {
        return SvgForeground;
    }

    public void setSvgForeground(String svgForeground) {
        SvgForeground = svgForeground;
    }

    public String getSvgForegroundColor() {
        return SvgForegroundColor;
    }

    public void setSvgForegroundColor(String svgForegroundColor) {
        SvgForegroundColor = svgForegroundColor;
    }

    public String getSvgBackground() {
        return SvgBackground;
    }

    public void setSvgBackground(String svgBackground) {
        SvgBackground = svgBackground;
    }

    public String getSvgBackgroundColor() {
        return SvgBackgroundColor;
    }

    public void setSvgBackgroundColor(String svgBackgroundColor) {
        SvgBackgroundColor = svgBackgroundColor;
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
     * 0 tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel stores values without names, so the write order here must match the read order in
     * INIconType(Parcel) exactly. Swapping two writeString calls would silently swap, for example,
     * Name and SvgForeground on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because Id may be null. It records a type tag,
        // so null round-trips as null.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.SvgForeground);
        dest.writeString(this.SvgForegroundColor);
        dest.writeString(this.SvgBackground);
        dest.writeString(this.SvgBackgroundColor);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads in the same order as writeToParcel. readValue returns either null or a Long, matching
     * what writeValue stored.
     */
    protected INIconType(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.SvgForeground = in.readString();
        this.SvgForegroundColor = in.readString();
        this.SvgBackground = in.readString();
        this.SvgBackgroundColor = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray
     * supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<INIconType> CREATOR = new Parcelable.Creator<INIconType>() {
        @Override
        public INIconType createFromParcel(Parcel source) {
            return new INIconType(source);
        }

        @Override
        public INIconType[] newArray(int size) {
            return new INIconType[size];
        }
    };

}
