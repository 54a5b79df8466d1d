/*
 * Holds one profile record in public fields that carry three mappings: Gson names for JSON keys,
 * INObjectFieldAnnotation column and filter names, and an Android Parcel layout. The column names
 * match those of the inauth_profile table in INProfileDao. The getters and setters only read and
 * write the fields. writeToParcel and the Parcel constructor must handle the nineteen fields in
 * the same order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.UserProfile;

/**
 * Gives the class the slug profiles and the path /inauth/profiles/ for code that reads
 * INObjectAnnotation.
 */
@INObjectAnnotation(slug = "profiles", url = "/inauth/profiles/")
public class INProfiles extends INObject implements UserProfile {

    @Expose
    @SerializedName(value = "id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName(value = "uuid")
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;

    @Expose
    @SerializedName(value = "email")
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;

    @Expose
    @SerializedName(value = "image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    /**
     * The JSON key gallery differs from the column gallery_id. Country, region, city and
     * application below follow the same pattern, so one name cannot be derived from the other.
     */
    @Expose
    @SerializedName(value = "gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public Long GalleryId;

    @Expose
    @SerializedName(value = "username")
    @INObjectFieldAnnotation(column = "username", filter = "username")
    public String Username;

    @Expose
    @SerializedName(value = "full_name")
    @INObjectFieldAnnotation(column = "full_name", filter = "full_name")
    public String FullName;

    @Expose
    @SerializedName(value = "first_name")
    @INObjectFieldAnnotation(column = "first_name", filter = "first_name")
    public String FirstName;

    @Expose
    @SerializedName(value = "last_name")
    @INObjectFieldAnnotation(column = "last_name", filter = "last_name")
    public String LastName;

    @Expose
    @SerializedName(value = "company")
    @INObjectFieldAnnotation(column = "company", filter = "company")
    public String Company;

    @Expose
    @SerializedName(value = "country")
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    public Long CountryId;

    @Expose
    @SerializedName(value = "region")
    @INObjectFieldAnnotation(column = "region_id", filter = "region")
    public Long RegionId;

    @Expose
    @SerializedName(value = "city")
    @INObjectFieldAnnotation(column = "city_id", filter = "city")
    public Long CityId;

    @Expose
    @SerializedName(value = "address")
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;

    @Expose
    @SerializedName(value = "postal_code")
    @INObjectFieldAnnotation(column = "postal_code", filter = "postal_code")
    public String PostalCode;

    /**
     * From here on the fields are primitives: they cannot hold null, and a JSON object without one
     * of these keys leaves it at 0.
     */
    @Expose
    @SerializedName(value = "application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @Expose
    @SerializedName(value = "created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @Expose
    @SerializedName(value = "updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @Expose
    @SerializedName(value = "deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Parameter order follows the inauth_profile columns from id to deleted. Values are stored as
     * given, with no checks.
     */
    public INProfiles(Long id, String UUID, String Email, String Image, Long GalleryId, String Username, String FullName,
                      String FirstName, String LastName, String Company, Long CountryId, Long RegionId, Long CityId,
                      String Address, String PostalCode, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = id;
        this.UUID = UUID;
        this.Email = Email;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Username = Username;
        this.FullName = FullName;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.Company = Company;
        this.CountryId = CountryId;
        this.RegionId = RegionId;
        this.CityId = CityId;
        this.Address = Address;
        this.PostalCode = PostalCode;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Yields an object whose boxed fields start as null and whose primitives start as 0, ready for
     * Gson or the setters to fill.
     */
    public INProfiles() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    @Override
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    @Override
    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public Long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(Long galleryId) {
        this.GalleryId = galleryId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        this.Username = username;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        this.FullName = fullName;
    }

    @Override
    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    @Override
    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    @Override
    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        this.Company = company;
    }

    public Long getCountryId() {
        return CountryId;
    }

    public void setCountryId(Long countryId) {
        this.CountryId = countryId;
    }

    public Long getRegionId() {
        return RegionId;
    }

    public void setRegionId(Long regionId) {
        this.RegionId = regionId;
    }

    public Long getCityId() {
        return CityId;
    }

    public void setCityId(Long cityId) {
        this.CityId = cityId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    @Override
    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long fields go through writeValue, which writes a type tag before the value, so a
        // null id survives the round trip; writeString likewise keeps null strings.
        dest.writeValue(this.Id);
        dest.writeString(this.UUID);
        dest.writeString(this.Email);
        dest.writeString(this.Image);
        dest.writeValue(this.GalleryId);
        dest.writeString(this.Username);
        dest.writeString(this.FullName);
        dest.writeString(this.FirstName);
        dest.writeString(this.LastName);
        dest.writeString(this.Company);
        dest.writeValue(this.CountryId);
        dest.writeValue(this.RegionId);
        dest.writeValue(this.CityId);
        dest.writeString(this.Address);
        dest.writeString(this.PostalCode);
        // Primitives are written raw. The order of the nineteen writes is the only layout the
        // parcel has, so it must match the reads in the Parcel constructor.
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two lines would put one
     * field's data into another, for example Email into UUID.
     */
    protected INProfiles(Parcel in) {
        // readValue returns the tagged object or null, and the cast to Long holds because only
        // Long values or null were written at these positions.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.UUID = in.readString();
        this.Email = in.readString();
        this.Image = in.readString();
        this.GalleryId = (Long) in.readValue(Long.class.getClassLoader());
        this.Username = in.readString();
        this.FullName = in.readString();
        this.FirstName = in.readString();
        this.LastName = in.readString();
        this.Company = in.readString();
        this.CountryId = (Long) in.readValue(Long.class.getClassLoader());
        this.RegionId = (Long) in.readValue(Long.class.getClassLoader());
        this.CityId = (Long) in.readValue(Long.class.getClassLoader());
        this.Address = in.readString();
        this.PostalCode = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays;
     * it looks the creator up by this public static field named CREATOR.
     */
    public static final Parcelable.Creator<INProfiles> CREATOR = new Parcelable.Creator<INProfiles>() {
        @Override
        public INProfiles createFromParcel(Parcel source) {
            return new INProfiles(source);
        }

        @Override
        public INProfiles[] newArray(int size) {
            // The returned array holds only nulls until callers fill its slots.
            return new INProfiles[size];
        }
    };
}
