/*
 * Describes a building type with its name, image, gallery and owning application, plus creation,
 * update and deleted markers. Annotated fields are mapped to JSON keys by Gson SerializedName and
 * to column and filter names by INObjectFieldAnnotation. Instances are built either with the
 * eight-argument constructor or empty and then filled by setters. Parcelling writes the eight
 * scalar fields in one fixed order, which the Parcel constructor reads back in the same order.
 * GalleryId is an int here, and both parcel methods use the int read and write calls for it.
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
 * Available building types for a specific application
 *
 */
@INObjectAnnotation(slug="buildingtype", url="/inapp/buildingtypes/")
public class INBuildingType extends INObject {
    /**
     * Id is a boxed Long so a building type without an assigned id can hold null.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter="id")
    public Long Id;

    /**
     * Name of the building type
     */
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter="name")
    public String Name;

    /**
     * Type image
     */
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter="image")
    public String Image;

    /**
     * Gallery
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter="gallery")
    public int GalleryId;

    /**
     * Application
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter="application")
    public long ApplicationId;

    /**
     * Timestamp when this record was created
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter="created_at")
    public long CreatedAt;

    /**
     * Timestamp when this record was last updated
     */
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter="updated_at")
    public long UpdatedAt;

    /**
     * This field distinguishes deleted records
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter="deleted")
    public int Deleted;


    /**
     * Buildings, Application and ImageGallery have no Expose or field annotation and are left out
     * of writeToParcel, so an unparcelled copy has all three null.
     */
    public ArrayList<INBuilding> Buildings;
    public INApplication Application;
    public INImageGallery ImageGallery;

    /**
     * Constructor
     *
     * @param Id
     * @param Name
     * @param Image
     * @param GalleryId
     * @param ApplicationId
     * @param CreatedAt
     * @param UpdatedAt
     * @param Deleted
     */
    public INBuildingType(Long Id, String Name, String Image, int GalleryId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        // Copies the eight scalar fields only. The three object references stay null.
        this.Id = Id;
        this.Name = Name;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id, Name and Image null and every numeric field 0.
     */
    public INBuildingType () {
    }

    /**
     * Overrides an inherited declaration and returns null while no id is set.
     */
    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public int getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(int GalleryId) {
        this.GalleryId = GalleryId;
    }

    /**
     * Overrides a method inherited from INObject or its supertypes, exposing the owning
     * application's id.
     */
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

    /**
     * Overrides an inherited declaration, exposing the last-update timestamp.
     */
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

    //----------------------------------------------
    // Parcelable interface list
    //----------------------------------------------

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id goes through writeValue so that null survives the round trip. GalleryId uses writeInt
        // to match its int type and the readInt call in the Parcel constructor.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Image);
        dest.writeInt(this.GalleryId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INBuildingType(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A mismatch in order or in int versus
        // long for any field corrupts every field after it.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild INBuildingType objects from a
     * Parcel. newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<INBuildingType> CREATOR = new Parcelable.Creator<INBuildingType>() {
        @Override
        public INBuildingType createFromParcel(Parcel source) {
            return new INBuildingType(source);
        }

        @Override
        public INBuildingType[] newArray(int size) {
            return new INBuildingType[size];
        }
    };
}
