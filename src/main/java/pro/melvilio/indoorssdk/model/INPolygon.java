/*
 * Holds one polygon record, linked to a floor and a building and carrying name, SVG and color
 * strings, in a form that Gson, INPolygonDao and Android's Parcel can all read and write. Gson
 * takes JSON keys from @SerializedName and selects fields by @Expose. The INObjectFieldAnnotation
 * on each persisted field gives its database column and filter name. The full constructor takes
 * the ten values in the same order that INPolygonDao.readEntity passes them from a cursor row, and
 * writeToParcel and the Parcel constructor must keep one field order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "polygon", url = "/inmap/polygons/")
public class INPolygon extends INObject
{
    /**
     * Boxed so that null can stand for a row not yet stored; INPolygonDao binds no value for a
     * null Id.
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
     * Gson maps the JSON key floor onto this long, so that key must hold a number, while the
     * database column is floor_id.
     */
    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    /**
     * Has no annotations, and no constructor, column or Parcel method touches it, so it stays null
     * after any of those reads unless something sets it.
     */
    public INFloor Floor;

    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("svg")
    @INObjectFieldAnnotation(column = "svg", filter = "svg")
    public String Svg;

    @Expose
    @SerializedName("color")
    @INObjectFieldAnnotation(column = "color", filter = "color")
    public String Color;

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
     * Parameter order is Id, Name, FloorId, BuildingId, Svg, Color, ApplicationId, CreatedAt,
     * UpdatedAt, Deleted, which INPolygonDao.readEntity relies on; Floor is left null.
     */
    public INPolygon(Long id, String name, long floor_id, long building_id, String svg,
                     String color, long application, long created_at, long updated_at,
                     int deleted)
    {
        this.Id = id;
        this.Name = name;
        this.FloorId = floor_id;
        this.BuildingId = building_id;
        this.Svg = svg;
        this.Color = color;
        this.ApplicationId = application;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    /**
     * Gives Gson a no-argument constructor; every field keeps its Java default until it is set.
     */
    public INPolygon()
    {
    }

    @Override
    public Long getId()
    {
        return this.Id;
    }

    public void setId(final Long id)
    {
        this.Id = id;
    }

    public String getName()
    {
        return this.Name;
    }

    public void setName(final String name)
    {
        this.Name = name;
    }

    public long getFloorId()
    {
        return this.FloorId;
    }

    public void setFloorId(final long floor_id)
    {
        this.FloorId = floor_id;
    }

    public String getSvg()
    {
        return this.Svg;
    }

    public void setSvg(final String svg)
    {
        this.Svg = svg;
    }

    public String getColor()
    {
        return this.Color;
    }

    public void setColor(final String color)
    {
        this.Color = color;
    }

    @Override
    public long getApplicationId()
    {
        return this.ApplicationId;
    }

    public void setApplicationId(final long applicationId)
    {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt()
    {
        return this.CreatedAt;
    }

    public void setCreatedAt(final long created_at)
    {
        this.CreatedAt = created_at;
    }

    @Override
    public long getUpdatedAt()
    {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(final long updated_at)
    {
        this.UpdatedAt = updated_at;
    }

    public int getDeleted()
    {
        return this.Deleted;
    }

    public void setDeleted(final int deleted)
    {
        this.Deleted = deleted;
    }

    //Parcelable implementation
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue tags the value with its type so that a null Id survives the round trip, while
        // the primitives use fixed-width writes; the Parcel constructor must read in this exact
        // order.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeString(this.Svg);
        dest.writeString(this.Color);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public long getBuildingId()
    {
        return this.BuildingId;
    }

    public void setBuildingId(final long buildingId)
    {
        this.BuildingId = buildingId;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; moving one write without the matching
     * read would, for example, put BuildingId into FloorId.
     */
    protected INPolygon(Parcel in)
    {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.Svg = in.readString();
        this.Color = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Creator required by Parcelable: createFromParcel delegates to the Parcel constructor, and
     * newArray allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<INPolygon> CREATOR = new Parcelable.Creator<INPolygon>()
    {
        public INPolygon createFromParcel(Parcel source)
        {
            return new INPolygon(source);
        }

        public INPolygon[] newArray(int size)
        {
            return new INPolygon[size];
        }
    };
}
