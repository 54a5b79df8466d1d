/*
 * Holds a user profile that moves between three formats: JSON through Gson's @SerializedName and
 * @Expose, storage column and filter names through INObjectFieldAnnotation, and Android Parcels
 * through Parcelable. The class-level annotation attaches the slug "profile" and the path
 * "/inauth/profile/". Getters marked @Override fulfil a supertype contract, and the rest are plain
 * accessors. writeToParcel and the Parcel constructor must write and read fields in exactly the
 * same order and with matching types. ImageGallery takes part in none of these mappings.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.UserProfile;

@INObjectAnnotation(slug = "profile", url = "/inauth/profile/")
public class INProfile extends INObject implements UserProfile
{
    /**
     * Each scalar field carries three names: its column, its filter key and its JSON key. Here all
     * three are "id", and a missing or null JSON id leaves the field null.
     */
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @SerializedName("id")
    @Expose
    public Long Id;

    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    @SerializedName("uuid")
    @Expose
    public String UUID;

    @INObjectFieldAnnotation(column = "email", filter = "email")
    @SerializedName("email")
    @Expose
    public String Email;

    @INObjectFieldAnnotation(column = "image", filter = "image")
    @SerializedName("image")
    @Expose
    public String Image;

    /**
     * The column name is gallery_id, but the filter and JSON key is "gallery". The same pattern
     * applies to country, region, city and application.
     */
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    @SerializedName("gallery")
    @Expose
    public Long GalleryId;

    @INObjectFieldAnnotation(column = "username", filter = "username")
    @SerializedName("username")
    @Expose
    public String Username;

    @INObjectFieldAnnotation(column = "full_name", filter = "full_name")
    @SerializedName("full_name")
    @Expose
    public String FullName;

    @INObjectFieldAnnotation(column = "first_name", filter = "first_name")
    @SerializedName("first_name")
    @Expose
    public String FirstName;
    @INObjectFieldAnnotation(column = "last_name", filter = "last_name")
    @SerializedName("last_name")
    @Expose
    public String LastName;
    @INObjectFieldAnnotation(column = "company", filter = "company")
    @SerializedName("company")
    @Expose
    public String Company;
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    @SerializedName("country")
    @Expose
    public Long CountryId;
    @INObjectFieldAnnotation(column = "region_id", filter = "region")
    @SerializedName("region")
    @Expose
    public Long RegionId;
    @INObjectFieldAnnotation(column = "city_id", filter = "city")
    @SerializedName("city")
    @Expose
    public Long CityId;
    @INObjectFieldAnnotation(column = "address", filter = "address")
    @SerializedName("address")
    @Expose
    public String Address;
    @INObjectFieldAnnotation(column = "postal_code", filter = "postal_code")
    @SerializedName("postal_code")
    @Expose
    public String PostalCode;
    /**
     * The remaining mapped fields are primitives, so a JSON payload without these keys leaves them
     * at 0 instead of null.
     */
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @SerializedName("application")
    @Expose
    public long ApplicationId;
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @SerializedName("created_at")
    @Expose
    public long CreatedAt;
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @SerializedName("updated_at")
    @Expose
    public long UpdatedAt;
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @SerializedName("deleted")
    @Expose
    public int Deleted;

    /**
     * ImageGallery has no mapping annotations and is left out of both constructors and
     * writeToParcel, so it is lost after a Parcel round trip.
     */
    public INImageGallery ImageGallery;

    /**
     * Takes every mapped field in column order and does not set ImageGallery.
     */
    public INProfile(
            Long id,
            String UUID,
            String email,
            String image,
            Long galleryId,
            String username,
            String fullName,
            String firstName,
            String lastName,
            String company,
            Long countryId,
            Long regionId,
            Long cityId,
            String address,
            String postalCode,
            long applicationId,
            long createdAt,
            long updatedAt,
            int deleted)
    {
        Id = id;
        this.UUID = UUID;
        Email = email;
        Image = image;
        GalleryId = galleryId;
        Username = username;
        FullName = fullName;
        FirstName = firstName;
        LastName = lastName;
        Company = company;
        CountryId = countryId;
        RegionId = regionId;
        CityId = cityId;
        Address = address;
        PostalCode = postalCode;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * A no-argument constructor lets reflective builders such as Gson create an instance and then
     * fill fields, leaving unset fields null or zero.
     */
    public INProfile()
    {
    }

    @Override
    public Long getId()
    {
        return Id;
    }

    public void setId(Long id)
    {
        Id = id;
    }

    public String getUUID()
    {
        return UUID;
    }

    public void setUUID(String UUID)
    {
        this.UUID = UUID;
    }

    @Override
    public String getEmail()
    {
        return Email;
    }

    public void setEmail(String email)
    {
        Email = email;
    }

    @Override
    public String getImage()
    {
        return Image;
    }

    public void setImage(String image)
    {
        Image = image;
    }

    public Long getGalleryId()
    {
        return GalleryId;
    }

    public void setGalleryId(Long galleryId)
    {
        GalleryId = galleryId;
    }

    public String getUsername()
    {
        return Username;
    }

    public void setUsername(String username)
    {
        Username = username;
    }

    public String getFullName()
    {
        return FullName;
    }

    public void setFullName(String fullName)
    {
        FullName = fullName;
    }

    @Override
    public String getFirstName()
    {
        return FirstName;
    }

    public void setFirstName(String firstName)
    {
        FirstName = firstName;
    }

    @Override
    public String getLastName()
    {
        return LastName;
    }

    public void setLastName(String lastName)
    {
        LastName = lastName;
    }

    @Override
    public String getCompany()
    {
        return Company;
    }

    public void setCompany(String company)
    {
        Company = company;
    }

    public Long getCountryId()
    {
        return CountryId;
    }

    public void setCountryId(Long countryId)
    {
        CountryId = countryId;
    }

    public Long getRegionId()
    {
        return RegionId;
    }

    public void setRegionId(Long regionId)
    {
        RegionId = regionId;
    }

    public Long getCityId()
    {
        return CityId;
    }

    public void setCityId(Long cityId)
    {
        CityId = cityId;
    }

    public String getAddress()
    {
        return Address;
    }

    public void setAddress(String address)
    {
        Address = address;
    }

    public String getPostalCode()
    {
        return PostalCode;
    }

    public void setPostalCode(String postalCode)
    {
        PostalCode = postalCode;
    }

    @Override
    public long getApplicationId()
    {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId)
    {
        ApplicationId = applicationId;
    }

    @Override
    public long getCreatedAt()
    {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt)
    {
        CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt()
    {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt)
    {
        UpdatedAt = updatedAt;
    }

    public int getDeleted()
    {
        return Deleted;
    }

    /**
     * The parameter shares the field's name, so this. is needed for the assignment to reach the
     * field.
     */
    public void setDeleted(int Deleted)
    {
        this.Deleted = Deleted;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long fields go through writeValue, which writes a type tag so that null survives
        // the round trip. Strings go through writeString, which also accepts null.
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
        // Primitives are written raw, with no null marker. The constructor must read them back
        // with readLong and readInt in this same position.
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INProfile(Parcel in) {
        // Reads fields in the exact order writeToParcel wrote them; any mismatch shifts every
        // later field. readValue returns either a Long or null.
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
     * Android looks up this static CREATOR to rebuild instances from a Parcel through the
     * protected constructor, and uses newArray for typed arrays.
     */
    public static final Parcelable.Creator<INProfile> CREATOR = new Parcelable.Creator<INProfile>() {
        @Override
        public INProfile createFromParcel(Parcel source) {
            return new INProfile(source);
        }

        @Override
        public INProfile[] newArray(int size) {
            return new INProfile[size];
        }
    };
}
