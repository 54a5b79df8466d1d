/*
 * Describes one city record that moves through three mappings, all kept on the same public fields.
 * Gson reads it from JSON by the @SerializedName keys. INCityDao stores it in SQLite through the
 * getters and setters and rebuilds it through the 18-argument constructor. Android Parcel passes
 * it between components through writeToParcel and the Parcel constructor. The Buildings list takes
 * part in none of these three mappings. The parcel write and read methods must handle the same
 * fields in the same order, or every value after the first mismatch is read from the wrong bytes.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug and url values of INObjectAnnotation are not read anywhere in this class; they are only
 * metadata attached to the type.
 */
@INObjectAnnotation(slug = "city", url = "/inapp/cities/")
public class INCity extends INObject {

    /**
     * Boxed rather than primitive so that null can mean "not stored yet". INCityDao leaves a null
     * id unbound on insert and then copies the new row id back in. The parcel code uses writeValue
     * and readValue for this field so that null survives a round trip.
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
    @SerializedName("search_names")
    @INObjectFieldAnnotation(column = "search_names", filter = "search_names")
    public String SearchNames;

    /**
     * Kept as a float, but INCityDao binds it as a double into a REAL column and reads it back
     * with getFloat, so a stored value only keeps float precision.
     */
    @Expose
    @SerializedName("latitude")
    @INObjectFieldAnnotation(column = "latitude", filter = "latitude")
    public float Latitude;

    @Expose
    @SerializedName("longitude")
    @INObjectFieldAnnotation(column = "longitude", filter = "longitude")
    public float Longitude;

    @Expose
    @SerializedName("population")
    @INObjectFieldAnnotation(column = "population", filter = "population")
    public int Population;

    @Expose
    @SerializedName("feature_code")
    @INObjectFieldAnnotation(column = "feature_code", filter = "feature_code")
    public String FeatureCode;

    @Expose
    @SerializedName("name_ascii")
    @INObjectFieldAnnotation(column = "name_ascii", filter = "name_ascii")
    public String NameAscii;

    /**
     * Unlike the other fields, this one is lower-case; INCityDao uses the same lower-case name,
     * "slug", as its property name.
     */
    @Expose
    @SerializedName("slug")
    @INObjectFieldAnnotation(column = "slug", filter = "slug")
    public String slug;

    @Expose
    @SerializedName("geoname_id")
    @INObjectFieldAnnotation(column = "geoname_id", filter = "geoname_id")
    public int GeonameId;

    @Expose
    @SerializedName("alternate_names")
    @INObjectFieldAnnotation(column = "alternate_names", filter = "alternate_names")
    public String AlternateNames;

    /**
     * Despite the Id suffix, the JSON key, column and filter are all plain "region", and
     * INCityDao's RegionId property uses that same column.
     */
    @Expose
    @SerializedName(value = "region")
    @INObjectFieldAnnotation(column = "region", filter = "region")
    public long RegionId;

    @Expose
    @SerializedName(value = "country")
    @INObjectFieldAnnotation(column = "country", filter = "country")
    public long CountryId;

    /**
     * The JSON key and the filter are "application", but the column is "application_id", which
     * matches INCityDao's ApplicationIdProperty; a rename must keep both sides in step.
     */
    @Expose
    @SerializedName(value = "application")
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

    public ArrayList<INBuilding> Buildings;

    /**
     * The parameter order matches INCityDao.readEntity, which passes cursor columns offset+0 to
     * offset+17 by position. Reordering these parameters, even between two of the same type,
     * silently swaps values read from the database.
     */
    public INCity(Long Id, String Name, String DisplayName, String SearchNames, float Latitude, float Longitude,
                  int Population, String FeatureCode, String NameAscii, String slug, int GeonameId, String AlternateNames,
                  long RegionId, long CountryId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.DisplayName = DisplayName;
        this.SearchNames = SearchNames;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Population = Population;
        this.FeatureCode = FeatureCode;
        this.NameAscii = NameAscii;
        this.slug = slug;
        this.GeonameId = GeonameId;
        this.AlternateNames = AlternateNames;
        this.RegionId = RegionId;
        this.CountryId = CountryId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id, every String and Buildings null, and every primitive field at zero.
     */
    public INCity() {
    }

    /**
     * Overrides INObject's accessor; it may return null until the entity is inserted or a server
     * id is set.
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

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getSearchNames() {
        return SearchNames;
    }

    public void setSearchNames(String searchNames) {
        SearchNames = searchNames;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public int getPopulation() {
        return Population;
    }

    public void setPopulation(int population) {
        Population = population;
    }

    public String getFeatureCode() {
        return FeatureCode;
    }

    public void setFeatureCode(String featureCode) {
        FeatureCode = featureCode;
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

    public long getRegionId() {
        return RegionId;
    }

    public void setRegionId(long regionId) {
        RegionId = regionId;
    }

    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
    }

    /**
     * Overrides INObject's accessor and returns the value stored under the "application" JSON key
     * and the application_id column.
     */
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
     * Returns 0 because no field is a file descriptor or another special object that needs
     * describing.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 18 persisted fields in the same sequence the Parcel constructor reads them;
     * Buildings is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type marker before the value, so a null Id is written as a null marker
        // rather than causing an unboxing failure the way writeLong would.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.DisplayName);
        dest.writeString(this.SearchNames);
        dest.writeFloat(this.Latitude);
        dest.writeFloat(this.Longitude);
        dest.writeInt(this.Population);
        dest.writeString(this.FeatureCode);
        dest.writeString(this.NameAscii);
        dest.writeString(this.slug);
        dest.writeInt(this.GeonameId);
        dest.writeString(this.AlternateNames);
        dest.writeLong(this.RegionId);
        dest.writeLong(this.CountryId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, because Parcel reads
     * are positional.
     */
    protected INCity(Parcel in) {
        // readValue returns null when a null marker was written; the cast restores the boxed Long.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.DisplayName = in.readString();
        this.SearchNames = in.readString();
        this.Latitude = in.readFloat();
        this.Longitude = in.readFloat();
        this.Population = in.readInt();
        this.FeatureCode = in.readString();
        this.NameAscii = in.readString();
        this.slug = in.readString();
        this.GeonameId = in.readInt();
        this.AlternateNames = in.readString();
        this.RegionId = in.readLong();
        this.CountryId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild INCity objects and arrays from
     * a Parcel; it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<INCity> CREATOR = new Parcelable.Creator<INCity>() {
        @Override
        public INCity createFromParcel(Parcel source) {
            return new INCity(source);
        }

        @Override
        public INCity[] newArray(int size) {
            return new INCity[size];
        }
    };
}
