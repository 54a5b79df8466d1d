/*
 * Holds one geo AR point: latitude, longitude, altitude, heading, range, active flag, application
 * id, timestamps and deleted flag, linked to an asset through AssetId. Fields marked @Expose map
 * to JSON keys, and INObjectFieldAnnotation gives each field a column and a filter name. Four
 * further float fields reuse the lat and lon columns under the filter names lat_lte, lat_gte,
 * lon_lte and lon_gte, and carry no @Expose. writeToParcel and the Parcel constructor carry only
 * the twelve annotated record fields, not those four or the Asset reference.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation( url = "/inar/geoarpoints/", slug = "geoarpoint" )
// --- Этот класс наследуем от INObject ---
public class INGeoARPoint extends INObject
// \--- Этот класс наследуем от INObject ---/
{
    // --- Свойства ---
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")

    public Long Id;
    @Override
    public Long getId() {
        return Id;
    }
    public void setId(Long value) {
        Id = value;
    }

    /**
     * Asset has no annotations, is never parceled and is not set by either constructor; only
     * AssetId travels through JSON and Parcels.
     */
    public INARAsset Asset;
    /**
     * The JSON key and filter are "asset" while the column is asset_id; as a primitive long, it is
     * 0 when never set.
     */
    @Expose
    @SerializedName("asset")
    @INObjectFieldAnnotation(column = "asset_id", filter = "asset")
    public long AssetId;
    public long getAssetId() {
        return this.AssetId;
    }
    public void setAssetId(long value) {
        this.AssetId = value;
    }

    /**
     * Coordinates are floats, so near 55 degrees adjacent values are about 0.0000038 apart and
     * finer digits from the source are rounded away.
     */
    @Expose
    @SerializedName("lat")
    @INObjectFieldAnnotation(column = "lat", filter = "lat")

    public float Lat;
    public float getLat() {
        return this.Lat;
    }
    public void setLat(float value) {
        this.Lat = value;
    }

    @Expose
    @SerializedName("lon")
    @INObjectFieldAnnotation(column = "lon", filter = "lon")

    public float Lon;
    public float getLon() {
        return this.Lon;
    }
    public void setLon(float value) {
        this.Lon = value;
    }

    @Expose
    @SerializedName("altitude")
    @INObjectFieldAnnotation(column = "altitude", filter = "altitude")

    public float Altitude;
    public float getAltitude() {
        return this.Altitude;
    }
    public void setAltitude(float value) {
        this.Altitude = value;
    }

    @Expose
    @SerializedName("heading")
    @INObjectFieldAnnotation(column = "heading", filter = "heading")

    public float Heading;
    public float getHeading() {
        return this.Heading;
    }
    public void setHeading(float value) {
        this.Heading = value;
    }

    @Expose
    @SerializedName("range")
    @INObjectFieldAnnotation(column = "range", filter = "range")

    public int Range;
    public int getRange() {
        return this.Range;
    }
    public void setRange(int value) {
        this.Range = value;
    }

    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")

    public int Active;
    public int getActive() {
        return this.Active;
    }
    public void setActive(int value) {
        this.Active = value;
    }

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }
    public void setApplicationId(long value) {
        this.ApplicationId = value;
    }

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")

    public long CreatedAt;
    public long getCreatedAt() {
        return this.CreatedAt;
    }
    public void setCreatedAt(long value) {
        this.CreatedAt = value;
    }

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")

    public long UpdatedAt;
    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }
    public void setUpdatedAt(long value) {
        this.UpdatedAt = value;
    }

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")

    public int Deleted;
    public int getDeleted() {
        return this.Deleted;
    }
    public void setDeleted(int value) {
        this.Deleted = value;
    }

    // Дополнительные поля для фильтрации
    @INObjectFieldAnnotation(column = "lat", filter = "lat_lte")

    public float LatLte;
    public float getLatLte() {
        return this.LatLte;
    }
    public void setLatLte(float value) {
        this.LatLte = value;
    }

    // Дополнительные поля для фильтрации
    @INObjectFieldAnnotation(column = "lat", filter = "lat_gte")

    public float LatGte;
    /**
     * Same pattern as LatLte, on the lat column under filter lat_gte.
     */
    public float getLatGte() {
        return this.LatGte;
    }
    public void setLatGte(float value) {
        this.LatGte = value;
    }

    // Дополнительные поля для фильтрации
    @INObjectFieldAnnotation(column = "lon", filter = "lon_lte")

    public float LonLte;
    /**
     * Same pattern on the lon column under filter lon_lte.
     */
    public float getLonLte() {
        return this.LonLte;
    }
    public void setLonLte(float value) {
        this.LonLte = value;
    }

    // Дополнительные поля для фильтрации
    @INObjectFieldAnnotation(column = "lon", filter = "lon_gte")

    public float LonGte;
    /**
     * Same pattern on the lon column under filter lon_gte.
     */
    public float getLonGte() {
        return this.LonGte;
    }
    public void setLonGte(float value) {
        this.LonGte = value;
    }

    /**
     * Field order must match the Parcel constructor. The four filter fields and Asset are not
     * written, so a copy rebuilt from a Parcel has them at 0.0f and null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeLong(this.AssetId);
        dest.writeFloat(this.Lat);
        dest.writeFloat(this.Lon);
        dest.writeFloat(this.Altitude);
        dest.writeFloat(this.Heading);
        dest.writeInt(this.Range);
        dest.writeInt(this.Active);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Android needs this static CREATOR to rebuild instances; it passes the Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<INGeoARPoint> CREATOR = new Parcelable.Creator<INGeoARPoint>() {
        @Override
        public INGeoARPoint createFromParcel(Parcel source) {
            return new INGeoARPoint(source);
        }

        @Override
        public INGeoARPoint[] newArray(int size) {
            return new INGeoARPoint[size];
        }
    };

    /**
     * The argument order differs from the Parcel order: each coordinate is followed by its two
     * filter values. Since eight arguments are floats, passing lon in the latLte slot still
     * compiles, so callers must follow this order exactly.
     */
    public INGeoARPoint(Long id, long assetId, float lat, float latLte, float latGte, float lon, float lonLte,
            float lonGte, float altitude, float heading, int range, int active, long applicationId, long createdAt,
            long updatedAt, int deleted) {
        this.Id = id;
        this.AssetId = assetId;
        this.Lat = lat;
        this.LatLte = latLte;
        this.LatGte = latGte;
        this.Lon = lon;
        this.LonLte = lonLte;
        this.LonGte = lonGte;
        this.Altitude = altitude;
        this.Heading = heading;
        this.Range = range;
        this.Active = active;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Gives an empty point: Id and Asset are null and all numbers are 0.
     */
    public INGeoARPoint() {
    }

    /**
     * Reads in writeToParcel's order; Id may come back null through readValue, and the filter
     * fields are left at 0.0f.
     */
    protected INGeoARPoint(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AssetId = in.readLong();
        this.Lat = in.readFloat();
        this.Lon = in.readFloat();
        this.Altitude = in.readFloat();
        this.Heading = in.readFloat();
        this.Range = in.readInt();
        this.Active = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }



}
