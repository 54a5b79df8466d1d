/*
 * Holds one territory record that crosses three boundaries. Gson fills each @Expose field from the
 * JSON key in @SerializedName. INObjectFieldAnnotation ties each field to its local table column
 * and filter name. Parcel carries the record between Android components. The all-field constructor
 * and the setters are how INTerritoryDao builds and refills entities from cursor rows. Id is a
 * boxed Long so an unsaved territory can have none, while the other numbers are primitives that
 * default to 0.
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
 * A territory that groups buildings of an application.
 */
@INObjectAnnotation(slug = "territory", url = "/inapp/territories/")
public class INTerritory extends INObject {
    /**
     * Null until the row is inserted; INTerritoryDao.updateKeyAfterInsert then sets it to the
     * SQLite row id.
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
     * The JSON key is application but the column is application_id; Gson reads it into a long, so
     * the JSON carries only the id here.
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
     * An int flag stored unchanged in an INTEGER NOT NULL column.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Related objects, filled in by INService; not serialized, stored or parceled.
     */
    public ArrayList<INBuilding> Buildings;

    /**
     * Argument order matches the columns used by INTerritoryDao.readEntity.
     */
    public INTerritory(Long id, String name, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    public INTerritory() {
    }

    /**
     * Overrides INObject so generic SDK code can read the key without knowing the subtype.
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
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel has no field names, so this order must match the Parcel constructor exactly; adding
     * or moving a field means changing both. Id goes through writeValue because it is a nullable
     * Long, and the type tag it writes lets null survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    protected INTerritory(Parcel in) {
        // readValue undoes writeValue and returns null when no id was written.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        Name = in.readString();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    public static final Parcelable.Creator<INTerritory> CREATOR = new Parcelable.Creator<INTerritory>() {
        @Override
        public INTerritory createFromParcel(Parcel source) {
            return new INTerritory(source);
        }

        @Override
        public INTerritory[] newArray(int size) {
            return new INTerritory[size];
        }
    };
}
