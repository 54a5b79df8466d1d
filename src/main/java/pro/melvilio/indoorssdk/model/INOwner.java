/*
 * Holds one owner record, with contact and social fields, a rating and timestamps, in a form Gson
 * fills by the @SerializedName keys and Android passes as a Parcel. The annotated fields also
 * carry column and filter names for INObjectFieldAnnotation. The unannotated lists, Category,
 * ImageGallery and the three index fields attach extra data in memory only, and are neither
 * annotated nor parcelled. Equality comes from INObject and depends on getId alone, so two owners
 * with the same Id are equal whatever their other fields hold.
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
 * Owner entity
 */
@INObjectAnnotation(slug = "owner", url = "/inapp/owners/")
public class INOwner extends INObject{
    /**
     * Id is boxed, so an owner not yet given an id holds null, and INObject.equals treats two null
     * ids as equal.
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
    @SerializedName("names")
    @INObjectFieldAnnotation(column = "names", filter = "names")
    public String Names;

    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

    /**
     * CategoryId and GalleryId are primitive longs, so an absent value reads as 0 rather than
     * null; the Category and ImageGallery references below are separate, and nothing in this class
     * keeps them in step with these ids.
     */
    @Expose
    @SerializedName("category")
    @INObjectFieldAnnotation(column = "category_id", filter = "category")
    public long CategoryId;

    @Expose
    @SerializedName("address")
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    @Expose
    @SerializedName("email")
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;

    @Expose
    @SerializedName("phone")
    @INObjectFieldAnnotation(column = "phone", filter = "phone")
    public String Phone;

    @Expose
    @SerializedName("website")
    @INObjectFieldAnnotation(column = "website", filter = "website")
    public String Website;

    @Expose
    @SerializedName("fb")
    @INObjectFieldAnnotation(column = "fb", filter = "fb")
    public String Fb;

    @Expose
    @SerializedName("fbogobjectid")
    @INObjectFieldAnnotation(column = "fbogobjectid", filter = "fbogobjectid")
    public String FbOgObjectId;

    @Expose
    @SerializedName("vk")
    @INObjectFieldAnnotation(column = "vk", filter = "vk")
    public String Vk;

    @Expose
    @SerializedName("instagram")
    @INObjectFieldAnnotation(column = "instagram", filter = "instagram")
    public String Instagram;

    @Expose
    @SerializedName("custom_tag")
    @INObjectFieldAnnotation(column = "custom_tag", filter = "custom_tag")
    public String CustomTag;

    /**
     * AverageRating is a float here and in the Parcel, so writeFloat and readFloat must stay
     * paired.
     */
    @Expose
    @SerializedName("average_rating")
    @INObjectFieldAnnotation(column = "average_rating", filter = "average_rating")
    public float AverageRating;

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
     * Keywords is declared last but is the fourth constructor argument, right after names.
     */
    @Expose
    @SerializedName("keywords")
    @INObjectFieldAnnotation(column = "keywords", filter = "keywords")
    public String Keywords;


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

    public String getNames() {
        return Names;
    }

    public void setNames(String names) {
        Names = names;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(long category) {
        CategoryId = category;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long gallery) {
        GalleryId = gallery;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getFb() {
        return Fb;
    }

    public void setFb(String fb) {
        Fb = fb;
    }

    public String getFbOgObjectId() {
        return FbOgObjectId;
    }

    public void setFbOgObjectId(String fbOgObjectId) {
        FbOgObjectId = fbOgObjectId;
    }

    public String getVk() {
        return Vk;
    }

    public void setVk(String vk) {
        Vk = vk;
    }

    public String getCustomTag() {
        return CustomTag;
    }

    public void setCustomTag(String customTag) {
        CustomTag = customTag;
    }

    public float getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(float averageRating) {
        AverageRating = averageRating;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long application) {
        ApplicationId = application;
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
     * In-memory relations: no annotation maps them to JSON keys or columns, and writeToParcel does
     * not write them, so the Parcel constructor leaves them null in the copy.
     */
    public ArrayList<INOwnerNews> News;
    public ArrayList<INOwnerEvent> Events;
    public ArrayList<INOwnerEventSchedule> EventSchedules;

    public INCategory Category;
    public INImageGallery ImageGallery;

    /**
     * Plain ints that default to 0 and are likewise absent from the Parcel, so a parcelled copy
     * carries 0.
     */
    public int FloorIndex;
    public int RoomIndex;
    public int PointIndex;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 21 values from Id to Deleted, with Id going through writeValue so null survives;
        // the Parcel constructor must read them back in this exact order.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Names);
        dest.writeString(this.Description);
        dest.writeLong(this.CategoryId);
        dest.writeString(this.Address);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeString(this.Email);
        dest.writeString(this.Phone);
        dest.writeString(this.Website);
        dest.writeString(this.Fb);
        dest.writeString(this.FbOgObjectId);
        dest.writeString(this.Vk);
        dest.writeString(this.Instagram);
        dest.writeString(this.CustomTag);
        dest.writeFloat(this.AverageRating);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public String getInstagram() {
        return Instagram;
    }

    public void setInstagram(String instagram) {
        Instagram = instagram;
    }

    /**
     * Reads the same 21 values in the order writeToParcel wrote them; moving one line in either
     * method without the other shifts every later field, so swapping two String reads would
     * exchange Email and Phone.
     */
    protected INOwner(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Names = in.readString();
        this.Description = in.readString();
        this.CategoryId = in.readLong();
        this.Address = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Email = in.readString();
        this.Phone = in.readString();
        this.Website = in.readString();
        this.Fb = in.readString();
        this.FbOgObjectId = in.readString();
        this.Vk = in.readString();
        this.Instagram = in.readString();
        this.CustomTag = in.readString();
        this.AverageRating = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Argument order is not the field or Parcel order: keywords comes fourth, after names, and the
     * long runs of String parameters can shift by one without a compile error.
     */
    public INOwner(Long id, String name, String names, String keywords, String description, long categoryId, String address, String image, long galleryId, String email, String phone, String website, String fb, String fbOgObjectId, String vk, String instagram, String customTag, float averageRating, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        Names = names;
        Keywords = keywords;
        Description = description;
        CategoryId = categoryId;
        Address = address;
        Image = image;
        GalleryId = galleryId;
        Email = email;
        Phone = phone;
        Website = website;
        Fb = fb;
        FbOgObjectId = fbOgObjectId;
        Vk = vk;
        Instagram = instagram;
        CustomTag = customTag;
        AverageRating = averageRating;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }


    /**
     * Leaves every field null or 0 for Gson or callers to fill.
     */
    public INOwner() {
    }

    /**
     * Android uses this CREATOR to rebuild INOwner objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<INOwner> CREATOR = new Parcelable.Creator<INOwner>() {
        @Override
        public INOwner createFromParcel(Parcel source) {
            return new INOwner(source);
        }

        @Override
        public INOwner[] newArray(int size) {
            return new INOwner[size];
        }
    };
}
