/*
 * Holds one region record, which Gson can fill from JSON and which INRegionDao can store as one
 * row of the inapp_region table. Each persisted field carries three names: the JSON key in
 * @SerializedName, and the column and filter names in @INObjectFieldAnnotation. INRegionDao reads
 * the fields through the getters and setters, and builds new instances with the 13-argument
 * constructor in column order. The class also implements Parcelable, so writeToParcel and the
 * Parcel constructor must read and write the same fields in the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "region", url = "/inapp/regions/")
public class INRegion extends INObject {

    /**
     * Boxed Long rather than long, so a region that has not been stored yet can have a null id;
     * INRegionDao.hasKey treats null as "no key", and updateKeyAfterInsert fills it in with the
     * SQLite row id.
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
    @SerializedName("display_name")
    @INObjectFieldAnnotation(column = "display_name", filter = "display_name")
    public String DisplayName;

    @Expose
    @SerializedName("geoname_code")
    @INObjectFieldAnnotation(column = "geoname_code", filter = "geoname_code")
    public String GeonameCode;

    @Expose
    @SerializedName("name_ascii")
    @INObjectFieldAnnotation(column = "name_ascii", filter = "name_ascii")
    public String NameAscii;

    @Expose
    @SerializedName("slug")
    @INObjectFieldAnnotation(column = "slug", filter = "slug")
    public String slug;

    /**
     * Primitive int, so a JSON object without this key leaves 0 here, and the matching column is
     * declared NOT NULL.
     */
    @Expose
    @SerializedName("geoname_id")
    @INObjectFieldAnnotation(column = "geoname_id", filter = "geoname_id")
    public int GeonameId;

    @Expose
    @SerializedName("alternate_names")
    @INObjectFieldAnnotation(column = "alternate_names", filter = "alternate_names")
    public String AlternateNames;

    /**
     * The JSON key and filter are "country" but the column is "country_id", so filters and SQL use
     * different names for the same value.
     */
    @Expose
    @SerializedName("country")
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    public long CountryId;

    /**
     * Follows the same split as CountryId: "application" in JSON and filters, "application_id" as
     * the column.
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

    /**
     * Stored as an int, not a boolean, in an INTEGER NOT NULL column; a missing JSON value becomes
     * 0.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Parameter order matches the column indices 0 to 12 in INRegionDao.Properties, because
     * INRegionDao.readEntity passes cursor values to this constructor by position; reordering the
     * parameters silently swaps fields of the same type.
     */
    public INRegion(Long Id, String Name, String DisplayName, String GeonameCode, String NameAscii, String slug,
                    int GeonameId, String AlternateNames, long CountryId, long ApplicationId, long CreatedAt,
                    long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.DisplayName = DisplayName;
        this.GeonameCode = GeonameCode;
        this.NameAscii = NameAscii;
        this.slug = slug;
        this.GeonameId = GeonameId;
        this.AlternateNames = AlternateNames;
        this.CountryId = CountryId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Lets Gson and INRegionDao.readEntity(Cursor, INRegion, int) create an empty instance and set
     * its fields afterwards.
     */
    public INRegion() {
    }

    /**
     * Overrides INObject; INRegionDao.getKey and bindValues use this value as the primary key.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getGeonameCode() {
        return GeonameCode;
    }

    public void setGeonameCode(String geonameCode) {
        GeonameCode = geonameCode;
    }

    public String getNameAscii() {
        return NameAscii;
    }

    public void setNameAscii(String nameAscii) {
        NameAscii = nameAscii;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getGeonameId() {
        return GeonameId;
    }

    public void setGeonameId(int geonameId) {
        GeonameId = geonameId;
    }

    public String getAlternateNames() {
        return AlternateNames;
    }

    public void setAlternateNames(String alternateNames) {
        AlternateNames = alternateNames;
    }

    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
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

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Id survives the round trip;
        // writeLong would unbox and fail on null. The order of the writes below is the order the
        // Parcel constructor reads them back.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.DisplayName);
        dest.writeString(this.GeonameCode);
        dest.writeString(this.NameAscii);
        dest.writeString(this.slug);
        dest.writeInt(this.GeonameId);
        dest.writeString(this.AlternateNames);
        dest.writeLong(this.CountryId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INRegion(Parcel in) {
        // readValue returns null when null was written, otherwise a Long.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.DisplayName = in.readString();
        this.GeonameCode = in.readString();
        this.NameAscii = in.readString();
        this.slug = in.readString();
        this.GeonameId = in.readInt();
        this.AlternateNames = in.readString();
        this.CountryId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this field by reflection to rebuild INRegion objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INRegion> CREATOR = new Parcelable.Creator<INRegion>() {
        @Override
        public INRegion createFromParcel(Parcel source) {
            return new INRegion(source);
        }

        @Override
        public INRegion[] newArray(int size) {
            return new INRegion[size];
        }
    };
}
