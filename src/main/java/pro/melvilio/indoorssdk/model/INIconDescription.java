/*
 * Holds one icon description: an icon type id, optional description text, the owning application
 * id, timestamps and a deleted flag. Gson maps the fields to JSON keys through @SerializedName,
 * and INIconDescriptionDao stores them in SQLite. The Parcel constructor and writeToParcel copy
 * them across Android parcels. The constructor parameter order, the DAO column indexes and the
 * parcel order must stay in step. INIcon refers to a description through its IconDescriptionId.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug, url and per-field column and filter names are values of the project's own annotations;
 * the column names match those INIconDescriptionDao uses.
 */
@INObjectAnnotation(slug = "icondescription", url = "/inapp/icondescriptions/")
public class INIconDescription extends INObject {
    /**
     * A null Id marks an unsaved description; the DAO then leaves the key unbound and stores the
     * row id SQLite assigns.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Only this id is exposed, stored and parceled; the IconType object below has no annotation
     * and is not written to the parcel or the table.
     */
    @Expose
    @SerializedName("icontype")
    @INObjectFieldAnnotation(column = "icontype_id", filter = "icontype")
    public long IconTypeId;

    public INIconType IconType;

    /**
     * The only object-typed column besides Id that may be null: its column is TEXT without NOT
     * NULL, and the DAO binds nothing for a null value.
     */
    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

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
     * Parameter order matches INIconDescriptionDao's column order 0 to 6, which readEntity uses
     * when it constructs from a cursor row.
     */
    public INIconDescription(Long id, long icontype_id, String description, long application_id,
                             long created_at, long updated_at, int deleted) {
        this.Id = id;
        this.IconTypeId = icontype_id;
        this.Description = description;
        this.ApplicationId = application_id;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    public INIconDescription() {
    }

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public long getIconTypeId() {
        return this.IconTypeId;
    }

    public void setIconTypeId(long icontype_id) {
        this.IconTypeId = icontype_id;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long application_id) {
        this.ApplicationId = application_id;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long created_at) {
        this.CreatedAt = created_at;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long updated_at) {
        this.UpdatedAt = updated_at;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString carries a null Description as null, and writeValue tags Id so a null key
        // survives the round trip; this order must match the Parcel constructor.
        dest.writeValue(this.Id);
        dest.writeLong(this.IconTypeId);
        dest.writeString(this.Description);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INIconDescription(Parcel in) {
        // Reads fields back in exactly the order writeToParcel wrote them.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.IconTypeId = in.readLong();
        this.Description = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    public static final Parcelable.Creator<INIconDescription> CREATOR = new Parcelable.Creator<INIconDescription>() {
        @Override
        public INIconDescription createFromParcel(Parcel source) {
            return new INIconDescription(source);
        }

        @Override
        public INIconDescription[] newArray(int size) {
            return new INIconDescription[size];
        }
    };
}
