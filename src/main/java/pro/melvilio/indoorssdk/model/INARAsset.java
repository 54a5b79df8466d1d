/*
 * Holds one AR asset record and moves it between three forms: Gson JSON through the
 * @SerializedName keys, SQLite rows through INARAssetDao, and Android Parcels through
 * writeToParcel and the Parcel constructor. INARAssetDao builds an instance with the 20-argument
 * constructor or refills one through the setters. Gson and the parcel code work on the public
 * fields directly. SFBPath and IsTracking are outside the table and the constructor, so only
 * memory and parcels carry them. The three *Path fields reach JSON and the table but carry no
 * INObjectFieldAnnotation.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * AR asset which can point any meta data to real world object
 */
@INObjectAnnotation(slug = "arasset", url = "/inar/arassets/")
public class INARAsset extends INObject {

    /**
     * Id is a boxed Long so it can be null for an asset not yet stored; INARAssetDao then leaves
     * it unbound and copies the new row id back after insert.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Asset name
     */
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    @Expose
    @SerializedName("uuid")
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;

    /**
     * A primitive int, so it defaults to 0 and can never be null; the table column is declared NOT
     * NULL to match.
     */
    @Expose
    @SerializedName("type")
    @INObjectFieldAnnotation(column = "type", filter = "type")
    public int Type;

    /**
     * Image url of the asset
     */
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    /**
     * Target image url
     */
    @Expose
    @SerializedName("target_image")
    @INObjectFieldAnnotation(column = "target_image", filter = "target_image")
    public String TargetImage;

    /**
     * Width and height are floats here but are stored as SQLite REAL through bindDouble and read
     * back with getFloat, so each value is widened to double on write and narrowed on read.
     */
    @Expose
    @SerializedName("target_image_width")
    @INObjectFieldAnnotation(column = "target_image_width", filter = "target_image_width")
    public float TargetImageWidth;

    @Expose
    @SerializedName("target_image_height")
    @INObjectFieldAnnotation(column = "target_image_height", filter = "target_image_height")
    public float TargetImageHeight;

    /**
     * SCN file URL
     */
    @Expose
    @SerializedName("scn")
    @INObjectFieldAnnotation(column = "scn", filter = "scn")
    public String SCN;

    @Expose
    @SerializedName("sfb")
    @INObjectFieldAnnotation(column = "sfb", filter = "sfb")
    public String SFB;

    @Expose
    @SerializedName("asset_bundle_ios")
    @INObjectFieldAnnotation(column = "asset_bundle_ios", filter = "asset_bundle_ios")
    public String AssetBundleIOS;

    @Expose
    @SerializedName("asset_bundle_android")
    @INObjectFieldAnnotation(column = "asset_bundle_android", filter = "asset_bundle_android")
    public String AssetBundleAndroid;

    @Expose
    @SerializedName("video_url")
    @INObjectFieldAnnotation(column = "video_url", filter = "video_url")
    public String VideoURL;

    /**
     * Related application ID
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
     * Kept as an int rather than a boolean, so any number the server sends passes unchanged
     * through JSON, the table and parcels.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * ImagePath, TargetImagePath and AssetBundlePath have JSON keys but no
     * INObjectFieldAnnotation; INARAssetDao still stores them, in the upper-case columns
     * IMAGE_PATH, TARGET_IMAGE_PATH and ASSET_BUNDLE_PATH.
     */
    @Expose
    @SerializedName("image_path")
    public String ImagePath;

    @Expose
    @SerializedName("target_image_path")
    public String TargetImagePath;

    public String SFBPath;

    /**
     * IsTracking likewise lives only in memory and in parcels; an entity built from a database row
     * starts with it false.
     */
    public boolean IsTracking;

    @Expose
    @SerializedName("asset_bundle_path")
    public String AssetBundlePath;

    /**
     * Parameters follow the table's column order 0 to 19, which INARAssetDao.readEntity relies on
     * when it passes cursor values positionally. SFBPath and IsTracking are not parameters and
     * keep their defaults. A new column means changing this signature and that call together.
     */
    public INARAsset(Long Id, String Name, String UUID, int Type, String Image, String TargetImage, float TargetImageWidth,
            float TargetImageHeight, String SCN, String SFB, String AssetBundleIOS, String AssetBundleAndroid, String VideoURL,
            long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted, String ImagePath, String TargetImagePath,
            String AssetBundlePath) {
        this.Id = Id;
        this.Name = Name;
        this.UUID = UUID;
        this.Type = Type;
        this.Image = Image;
        this.TargetImage = TargetImage;
        this.TargetImageWidth = TargetImageWidth;
        this.TargetImageHeight = TargetImageHeight;
        this.SCN = SCN;
        this.SFB = SFB;
        this.AssetBundleIOS = AssetBundleIOS;
        this.AssetBundleAndroid = AssetBundleAndroid;
        this.VideoURL = VideoURL;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
        this.ImagePath = ImagePath;
        this.TargetImagePath = TargetImagePath;
        this.AssetBundlePath = AssetBundlePath;
    }

    /**
     * Leaves every field at its Java default (Id null, numbers 0, strings null, IsTracking false);
     * INARAssetDao.readEntity(Cursor, INARAsset, int) can fill such an instance through the
     * setters.
     */
    public INARAsset() {
    }

    /**
     * Returns null until the asset has been inserted or given an id from JSON or a parcel.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getTargetImage() {
        return TargetImage;
    }

    public void setTargetImage(String targetImage) {
        this.TargetImage = targetImage;
    }

    public float getTargetImageWidth() {
        return TargetImageWidth;
    }

    public void setTargetImageWidth(float targetImageWidth) {
        this.TargetImageWidth = targetImageWidth;
    }

    public float getTargetImageHeight() {
        return TargetImageHeight;
    }

    public void setTargetImageHeight(float targetImageHeight) {
        this.TargetImageHeight = targetImageHeight;
    }

    public String getSCN() {
        return SCN;
    }

    public void setSCN(String SCN) {
        this.SCN = SCN;
    }

    public String getSFB() {
        return SFB;
    }

    public void setSFB(String SFB) {
        this.SFB = SFB;
    }

    public String getAssetBundleIOS() {
        return AssetBundleIOS;
    }

    public void setAssetBundleIOS(String assetBundleIOS) {
        this.AssetBundleIOS = assetBundleIOS;
    }

    public String getAssetBundleAndroid() {
        return AssetBundleAndroid;
    }

    public void setAssetBundleAndroid(String assetBundleAndroid) {
        this.AssetBundleAndroid = assetBundleAndroid;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        this.VideoURL = videoURL;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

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

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public String getTargetImagePath() {
        return TargetImagePath;
    }

    public void setTargetImagePath(String targetImagePath) {
        this.TargetImagePath = targetImagePath;
    }

    public String getAssetBundlePath() {
        return AssetBundlePath;
    }

    public void setAssetBundlePath(String assetBundlePath) {
        this.AssetBundlePath = assetBundlePath;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors, only plain values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 values in a fixed order that the Parcel constructor reads back one for one. A
     * Parcel stores no field names, so the two lists must keep the same order and types. One
     * mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null Id survives the trip, which writeLong
        // could not express.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.UUID);
        dest.writeInt(this.Type);
        dest.writeString(this.Image);
        dest.writeString(this.TargetImage);
        dest.writeFloat(this.TargetImageWidth);
        dest.writeFloat(this.TargetImageHeight);
        dest.writeString(this.SCN);
        dest.writeString(this.SFB);
        dest.writeString(this.AssetBundleIOS);
        dest.writeString(this.AssetBundleAndroid);
        dest.writeString(this.VideoURL);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
        dest.writeString(this.ImagePath);
        dest.writeString(this.TargetImagePath);
        // SFBPath is written between TargetImagePath and AssetBundlePath, not in declaration
        // order, and the Parcel constructor reads it at the same position.
        dest.writeString(this.SFBPath);
        dest.writeString(this.AssetBundlePath);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.IsTracking ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel read for read. Being protected, it is reached from outside only
     * through CREATOR.
     */
    protected INARAsset(Parcel in) {
        // readValue returns an untyped Object, or null when a null Id was written, so the cast
        // keeps the null; Long's class loader is passed for resolving the value's type.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.UUID = in.readString();
        this.Type = in.readInt();
        this.Image = in.readString();
        this.TargetImage = in.readString();
        this.TargetImageWidth = in.readFloat();
        this.TargetImageHeight = in.readFloat();
        this.SCN = in.readString();
        this.SFB = in.readString();
        this.AssetBundleIOS = in.readString();
        this.AssetBundleAndroid = in.readString();
        this.VideoURL = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
        this.ImagePath = in.readString();
        this.TargetImagePath = in.readString();
        this.SFBPath = in.readString();
        this.AssetBundlePath = in.readString();
        this.IsTracking = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild an INARAsset from a Parcel, for
     * example one taken from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<INARAsset> CREATOR = new Parcelable.Creator<INARAsset>() {
        @Override
        public INARAsset createFromParcel(Parcel source) {
            return new INARAsset(source);
        }

        // Allocates an array of the requested length with every slot null, as the Parcelable
        // contract expects for typed arrays.
        @Override
        public INARAsset[] newArray(int size) {
            return new INARAsset[size];
        }
    };
}
