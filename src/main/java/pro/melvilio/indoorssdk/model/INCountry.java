/*
 * Holds one country record that moves three ways: Gson fills the exposed fields from JSON keys,
 * INCountryDao reads and writes the same fields as columns of a local table, and the Parcelable
 * methods copy them across Android parcels. The full constructor takes the fields in the order
 * INCountryDao reads cursor columns. The parcel constructor must read them in the order
 * writeToParcel writes them. Each field annotation pairs a JSON or filter key with a column name,
 * and only the application reference uses different names. Cities takes none of the three paths.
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
 * Country
 */
@INObjectAnnotation(slug = "country", url = "/inapp/countries/")
public class INCountry extends INObject implements Parcelable {

    /**
     * Boxed so it can be null. A null Id is bound as NULL on insert, so the table's INTEGER
     * PRIMARY KEY gets a generated row id. It is parceled with writeValue rather than writeLong so
     * that null survives.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    @SerializedName("code2")
    @Expose
    @INObjectFieldAnnotation(column = "code2", filter = "code2")
    public String Code2;

    @SerializedName("code3")
    @Expose
    @INObjectFieldAnnotation(column = "code3", filter = "code3")
    public String Code3;

    @SerializedName("continent")
    @Expose
    @INObjectFieldAnnotation(column = "continent", filter = "continent")
    public String Continent;

    @SerializedName("tld")
    @Expose
    @INObjectFieldAnnotation(column = "tld", filter = "tld")
    public String Tld;

    @SerializedName("phone")
    @Expose
    @INObjectFieldAnnotation(column = "phone", filter = "phone")
    public String Phone;

    @SerializedName("name_ascii")
    @Expose
    @INObjectFieldAnnotation(column = "name_ascii", filter = "name_ascii")
    public String NameAscii;

    @SerializedName("slug")
    @Expose
    @INObjectFieldAnnotation(column = "slug", filter = "slug")
    public String slug;

    /**
     * Primitive, so it is never null; the matching geoname_id column is NOT NULL and INCountryDao
     * binds it on every insert or update.
     */
    @SerializedName("geoname_id")
    @Expose
    @INObjectFieldAnnotation(column = "geoname_id", filter = "geoname_id")
    public int GeonameId;

    @SerializedName("alternate_names")
    @Expose
    @INObjectFieldAnnotation(column = "alternate_names", filter = "alternate_names")
    public String AlternateNames;

    /**
     * The JSON and filter key is application while the column is application_id; INCountryDao's
     * Properties and createTable use the column name, so a rename must change both sides.
     */
    @SerializedName("application")
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @SerializedName("created_at")
    @Expose
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @SerializedName("updated_at")
    @Expose
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Has no Gson or field annotation, is not written by writeToParcel and has no column in
     * INCountryDao, so it exists only on this in-memory instance and is null after unparceling or
     * loading from the table.
     */
    public ArrayList<INCity> Cities;

    /**
     * Parameter order matches columns 0 to 14 in INCountryDao, whose readEntity calls this
     * constructor positionally; reordering either side alone silently swaps values of the same
     * type, such as the three longs.
     */
    public INCountry(Long id, String name, String code2, String code3, String continent, String tld, String phone, String nameAscii, String slug, int geonameId, String alternateNames, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Name = name;
        this.Code2 = code2;
        this.Code3 = code3;
        this.Continent = continent;
        this.Tld = tld;
        this.Phone = phone;
        this.NameAscii = nameAscii;
        this.slug = slug;
        this.GeonameId = geonameId;
        this.AlternateNames = alternateNames;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves every field at its Java default, null for objects and 0 for primitives, until a
     * setter, Gson or a caller fills it.
     */
    public INCountry() {
    }

    /**
     * INCountryDao uses this as the primary key, and its hasKey treats a null result as a row that
     * has not been inserted yet.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    /**
     * @return Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return Code2
     */
    public String getCode2() {
        return Code2;
    }

    /**
     * @param Code2 Code2
     */
    public void setCode2(String Code2) {
        this.Code2 = Code2;
    }

    /**
     * @return Code3
     */
    public String getCode3() {
        return Code3;
    }

    /**
     * @param Code3 Code3
     */
    public void setCode3(String Code3) {
        this.Code3 = Code3;
    }

    /**
     * @return Continent
     */
    public String getContinent() {
        return Continent;
    }

    /**
     * @param Continent Continent
     */
    public void setContinent(String Continent) {
        this.Continent = Continent;
    }

    /**
     * @return Tld
     */
    public String getTld() {
        return Tld;
    }

    /**
     * @param Tld Tld
     */
    public void setTld(String Tld) {
        this.Tld = Tld;
    }

    /**
     * @return Phone
     */
    public String getPhone() {
        return Phone;
    }

    /**
     * @param Phone Phone
     */
    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    /**
     * @return NameAscii
     */
    public String getNameAscii() {
        return NameAscii;
    }

    /**
     * @param NameAscii NameAscii
     */
    public void setNameAscii(String NameAscii) {
        this.NameAscii = NameAscii;
    }

    /**
     * @return slug
     */
    public String getSlug() {
        return slug;
    }

    /**
     * @param slug slug
     */
    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * @return GeonameId
     */
    public int getGeonameId() {
        return GeonameId;
    }

    /**
     * @param GeonameId GeonameId
     */
    public void setGeonameId(int GeonameId) {
        this.GeonameId = GeonameId;
    }

    /**
     * @return AlternateNames
     */
    public String getAlternateNames() {
        return AlternateNames;
    }

    /**
     * @param AlternateNames AlternateNames
     */
    public void setAlternateNames(String AlternateNames) {
        this.AlternateNames = AlternateNames;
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

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Writes 15 values in a fixed order that the Parcel constructor reads back one for one; a
     * parcel carries no field names, so a new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Code2);
        dest.writeString(this.Code3);
        dest.writeString(this.Continent);
        dest.writeString(this.Tld);
        dest.writeString(this.Phone);
        dest.writeString(this.NameAscii);
        dest.writeString(this.slug);
        dest.writeInt(this.GeonameId);
        dest.writeString(this.AlternateNames);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INCountry(Parcel in) {
        // readValue pairs with the writeValue call above, so a null Id comes back as null instead
        // of being forced to a number.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Code2 = in.readString();
        this.Code3 = in.readString();
        this.Continent = in.readString();
        this.Tld = in.readString();
        this.Phone = in.readString();
        this.NameAscii = in.readString();
        this.slug = in.readString();
        this.GeonameId = in.readInt();
        this.AlternateNames = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * The Android Parcelable contract requires this static CREATOR to rebuild instances; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<INCountry> CREATOR = new Creator<INCountry>() {
        @Override
        public INCountry createFromParcel(Parcel source) {
            return new INCountry(source);
        }

        @Override
        public INCountry[] newArray(int size) {
            return new INCountry[size];
        }
    };
}
