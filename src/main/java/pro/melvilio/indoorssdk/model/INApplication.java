/*
 * Holds one application record from the server and moves it between three representations: JSON
 * through the Gson annotations, a database row through the @INObjectFieldAnnotation columns and
 * INApplicationDao, and an Android Parcel. The 19-argument constructor, writeToParcel, the Parcel
 * constructor and the DAO column ordinals all use the same field order: Id, Name, Domain,
 * Description, Image, then the rest in declaration order. That order differs from the declaration
 * order of the fields, so a field added to one path must go in the same position in the others.
 * The list and object fields at the end are not written by any of the three paths and are left for
 * callers to fill.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.LocationRequest;

@INObjectAnnotation(slug = "application", url = "/inapp/inapplications/")
public class INApplication extends INObject {

    /**
     * A boxed Long so that a record not yet stored can have a null id; INApplicationDao.hasKey
     * treats null as "no key yet" and fills it in after insert.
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
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    @Expose
    @SerializedName("domain")
    @INObjectFieldAnnotation(column = "domain", filter = "domain")
    public String Domain;

    /**
     * The JSON key is "gallery" but the table column is "gallery_id", so server payloads and
     * database filters must use different names for this one value. Being a primitive, a missing
     * value reads as 0.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    @Expose
    @SerializedName("client_id")
    @INObjectFieldAnnotation(column = "client_id", filter = "client_id")
    public String ClientId;

    @Expose
    @SerializedName("client_secret")
    @INObjectFieldAnnotation(column = "client_secret", filter = "client_secret")
    public String ClientSecret;

    @Expose
    @SerializedName("apple_bundle_identifier")
    @INObjectFieldAnnotation(column = "apple_bundle_identifier", filter = "apple_bundle_identifier")
    public String AppleBundleIdentifier;
    @Expose
    @SerializedName("google_bundle_identifier")
    @INObjectFieldAnnotation(column = "google_bundle_identifier", filter = "google_bundle_identifier")
    public String GoogleBundleIdentifier;

    @Expose
    @SerializedName("redirect_uris")
    @INObjectFieldAnnotation(column = "redirect_uris", filter = "redirect_uris")
    public String RedirectUris;

    @Expose
    @SerializedName("client_type")
    @INObjectFieldAnnotation(column = "client_type", filter = "client_type")
    public String ClientType;

    @Expose
    @SerializedName("authorization_grant_type")
    @INObjectFieldAnnotation(column = "authorization_grant_type", filter = "authorization_grant_type")
    public String AuthorizationGrantType;

    @Expose
    @SerializedName("skip_authorization")
    @INObjectFieldAnnotation(column = "skip_authorization", filter = "skip_authorization")
    public String SkipAuthorization;

    @Expose
    @SerializedName("gcm_api_key")
    @INObjectFieldAnnotation(column = "gcm_api_key", filter = "gcm_api_key")
    public String GCMApiKey;

    @Expose
    @SerializedName("gcm_sender")
    @INObjectFieldAnnotation(column = "gcm_sender", filter = "gcm_sender")
    public String SenderId;

    /**
     * Creation and update times are primitives, matching the NOT NULL integer columns in the DAO
     * table, so an unset time is 0 rather than null.
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    /**
     * Kept as an int, not a boolean, in the JSON, the Parcel and the table; getDeleted returns it
     * unchanged.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * These related collections carry none of the Gson or column annotations, are not in the DAO
     * table and are not written to the Parcel. They stay null after a database read or a Parcel
     * round trip until other code assigns them.
     */
    public ArrayList<INGeoARPoint> GeoARPoints;

    public ArrayList<INARAsset> GeoARAssets;

    public ArrayList<INCity> Cities;

    public ArrayList<INCountry> Countries;

    public ArrayList<INBuildingType> BuildingTypes;

    public ArrayList<INBuilding> Buildings;

    public ArrayList<INTerritory> Territories;

    public ArrayList<INConversation> Conversations;

    public ArrayList<INDeviceServer> DeviceServers;

    public ArrayList<INCategory> Categories;

    public ArrayList<LocationRequest> DrawUserPositionProcedureParams;

    public ArrayList<INCategory> CategoryTree;

    public ArrayList<INAction> Actions;

    public ArrayList<INBeaconNotification> BeaconNotifications;

    public ArrayList<INLocalNotification> LocalNotifications;

    public ArrayList<INContact> Contacts;

    public ArrayList<INProfiles> Profiles;

    /**
     * Like the lists above, these single related objects survive neither a database read nor a
     * Parcel round trip.
     */
    public INImageGallery ImageGallery;

    public INBuilding CurrentBuilding;

    public INFingerprint Fingerprint;

    /**
     * Parameter order follows the DAO column ordinals (Domain before Description), not the field
     * order; INApplicationDao.readEntity passes cursor columns 0 to 18 in exactly this sequence.
     */
    public INApplication(Long Id, String Name, String Domain, String Description,
            String Image, long GalleryId, String ClientId, String ClientSecret,
            String AppleBundleIdentifier, String GoogleBundleIdentifier,
            String RedirectUris, String ClientType,
            String AuthorizationGrantType, String SkipAuthorization,
            String GCMApiKey, String SenderId, long CreatedAt, long UpdatedAt,
            int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.Domain = Domain;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.ClientId = ClientId;
        this.ClientSecret = ClientSecret;
        this.AppleBundleIdentifier = AppleBundleIdentifier;
        this.GoogleBundleIdentifier = GoogleBundleIdentifier;
        this.RedirectUris = RedirectUris;
        this.ClientType = ClientType;
        this.AuthorizationGrantType = AuthorizationGrantType;
        this.SkipAuthorization = SkipAuthorization;
        this.GCMApiKey = GCMApiKey;
        this.SenderId = SenderId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves every field at its Java default: null for references, 0 for the primitive id,
     * timestamps and deleted flag.
     */
    public INApplication() {
    }

    /**
     * Overrides the superclass accessor, so generic INObject code gets this record's id, which is
     * null until the row is inserted.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }


    /**
     * @return application pretty name
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        this.Domain = domain;
    }

    /**
     * @return id of the images gallery
     */
    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long galleryId) {
        this.GalleryId = galleryId;
    }

    /**
     * @return device accessing client id
     */
    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    /**
     * @return client secret
     */
    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.ClientSecret = clientSecret;
    }

    /**
     * @return iOS application identifier
     */
    public String getAppleBundleIdentifier() {
        return AppleBundleIdentifier;
    }

    public void setAppleBundleIdentifier(String appleBundleIdentifier) {
        this.AppleBundleIdentifier = appleBundleIdentifier;
    }

    /**
     * @return Android application identifier
     */
    public String getGoogleBundleIdentifier() {
        return GoogleBundleIdentifier;
    }

    public void setGoogleBundleIdentifier(String googleBundleIdentifier) {
        this.GoogleBundleIdentifier = googleBundleIdentifier;
    }

    /**
     * @return redirect URIs
     */
    public String getRedirectUris() {
        return RedirectUris;
    }

    public void setRedirectUris(String redirectUris) {
        this.RedirectUris = redirectUris;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getAuthorizationGrantType() {
        return AuthorizationGrantType;
    }

    public void setAuthorizationGrantType(String authorizationGrantType) {
        this.AuthorizationGrantType = authorizationGrantType;
    }

    public String getSkipAuthorization() {
        return SkipAuthorization;
    }

    public void setSkipAuthorization(String skipAuthorization) {
        this.SkipAuthorization = skipAuthorization;
    }

    /**
     * @return push notification API key
     */
    public String getGCMApiKey() {
        return GCMApiKey;
    }

    public void setGCMApiKey(String gCMApiKey) {
        this.GCMApiKey = gCMApiKey;
    }

    /**
     * @return push notification sender id
     */
    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String senderId) {
        this.SenderId = senderId;
    }

    /**
     * @return server creation time of the application
     */
    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    /**
     * @return server update time of the application
     */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    /**
     * @return is deleted
     */
    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    // An application is not owned by another application
    @Override
    public long getApplicationId() {
        return 0L;
    }

    /**
     * Deliberately ignores its argument, so getApplicationId keeps returning 0 whatever a caller
     * sets.
     */
    public void setApplicationId(long applicationId) {
    }

    /**
     * Returns 0 because no field written below is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 19 values in the same order the Parcel constructor reads them; reordering or adding a
     * write without the matching read shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because Id may be null; it records a type tag
        // that lets readValue restore null.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Domain);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeString(this.ClientId);
        dest.writeString(this.ClientSecret);
        dest.writeString(this.AppleBundleIdentifier);
        dest.writeString(this.GoogleBundleIdentifier);
        dest.writeString(this.RedirectUris);
        dest.writeString(this.ClientType);
        dest.writeString(this.AuthorizationGrantType);
        dest.writeString(this.SkipAuthorization);
        dest.writeString(this.GCMApiKey);
        dest.writeString(this.SenderId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them; the related lists and
     * objects are not restored and stay null.
     */
    protected INApplication(Parcel in) {
        // readValue returns a null or a boxed Long, matching what writeValue stored, and the cast
        // relies on that tag.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Domain = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.ClientId = in.readString();
        this.ClientSecret = in.readString();
        this.AppleBundleIdentifier = in.readString();
        this.GoogleBundleIdentifier = in.readString();
        this.RedirectUris = in.readString();
        this.ClientType = in.readString();
        this.AuthorizationGrantType = in.readString();
        this.SkipAuthorization = in.readString();
        this.GCMApiKey = in.readString();
        this.SenderId = in.readString();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this factory to rebuild INApplication instances and typed arrays from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<INApplication> CREATOR = new Parcelable.Creator<INApplication>() {
        @Override
        public INApplication createFromParcel(Parcel source) {
            return new INApplication(source);
        }

        @Override
        public INApplication[] newArray(int size) {
            return new INApplication[size];
        }
    };
}
