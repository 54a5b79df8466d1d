/*
 * A model that Gson fills from JSON through its @Expose fields, greenDAO stores through
 * INActionDao, and Android passes between components as a Parcelable. The same six fields appear
 * in four mappings: JSON names, column names, filter names and Parcel order. Adding or reordering
 * a field therefore means changing all four, the full constructor, INActionDao's Properties,
 * bindValues and readEntity.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * A named user action whose use is counted with INActionStamp.
 */
@INObjectAnnotation(slug = "action", url = "/inapp/actions/")
public class INAction extends INObject {
    /**
     * Null until a database row id is assigned on insert, and INActionDao.hasKey tests exactly
     * this.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    /**
     * The JSON name "application" maps to column "application_id", while the filter keeps the JSON
     * name.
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
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Argument order matches the columns used by INActionDao.readEntity.
     */
    public INAction(Long id, String name, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * No-argument constructor for Gson and for callers that set fields afterwards.
     */
    public INAction() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    /**
     * INActionDao.updateKeyAfterInsert calls this with the new row id.
     */
    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue can carry a null Id, which writeLong cannot, and it is read back with
        // readValue.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INAction(Parcel in) {
        // Fields must be read in exactly the order writeToParcel wrote them, because Parcel values
        // carry no names.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        Name = in.readString();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Android uses this to rebuild an INAction, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<INAction> CREATOR = new Parcelable.Creator<INAction>() {
        @Override
        public INAction createFromParcel(Parcel source) {
            return new INAction(source);
        }

        @Override
        public INAction[] newArray(int size) {
            return new INAction[size];
        }
    };
}
