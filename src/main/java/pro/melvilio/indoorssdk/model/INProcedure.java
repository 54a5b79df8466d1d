/*
 * Holds one procedure record, with a method name, a params string, a type and a uuid tied to an
 * application, in a form that Gson, the database mapping annotations and Android's Parcel can all
 * carry. Besides the empty and full constructors, a third one builds a drawUserPosition procedure
 * straight from a LocationRequest by serializing the request to JSON into Params. writeToParcel
 * and the Parcel constructor must list the fields in the same order. Id goes through writeValue so
 * that a null Id survives.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.LocationRequest;

@INObjectAnnotation(slug = "procedure", url = "/inapp/procedures/")
public class INProcedure extends INObject
{
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("uuid")
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;

    @Expose
    @SerializedName("method")
    @INObjectFieldAnnotation(column = "method", filter = "method")
    public String Method;

    /**
     * Free-form text; the LocationRequest constructor fills it with the request's JSON.
     */
    @Expose
    @SerializedName("params")
    @INObjectFieldAnnotation(column = "params", filter = "params")
    public String Params;

    @Expose
    @SerializedName("type")
    @INObjectFieldAnnotation(column = "type", filter = "type")
    public String Type;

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
     * Method names kept as constants; of the three, only DRAW_USER_POSITION is assigned in this
     * class, by the LocationRequest constructor.
     */
    public final static String DRAW_USER_POSITION = "drawUserPosition";
    public final static String SHOW_ROOM = "showRoom";
    public final static String SHOW_TOUR = "showTour";

    //public api
    public INProcedure()
    {
    }

    /**
     * The application parameter is the numeric application id, and the argument order is Id, UUID,
     * Method, Params, Type, ApplicationId, CreatedAt, UpdatedAt, Deleted.
     */
    public INProcedure(Long id, String uuid, String method, String params, String type, long application,
                       long created_at, long updated_at, int deleted)
    {
        this.Id = id;
        this.UUID = uuid;
        this.Method = method;
        this.Params = params;
        this.Type = type;
        this.ApplicationId = application;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    public INProcedure(INApplication application, LocationRequest request)
    {
        // disableHtmlEscaping keeps characters such as < > & = as they are instead of writing
        // Unicode escapes, and excludeFieldsWithoutExposeAnnotation puts only the @Expose fields
        // of LocationRequest into the JSON.
        final Gson gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();

        // Id and the two timestamps start at 0 rather than null, and UUID is null; only Params and
        // ApplicationId come from the arguments.
        this.Id = 0L;
        this.UUID = null;
        this.Method = DRAW_USER_POSITION;
        this.Params = gson.toJson(request, LocationRequest.class);
        this.Type = "default";
        // Reads Id from the given application, so application must not be null.
        this.ApplicationId = application.Id;
        this.CreatedAt = 0L;
        this.UpdatedAt = 0L;
        this.Deleted = 0;
    }

    //Parcelable implementation
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is Id, UUID, Method, Params, Type, then the numeric fields; the Parcel
        // constructor below reads them back in the same order.
        dest.writeValue(this.Id);
        dest.writeString(this.UUID);
        dest.writeString(this.Method);
        dest.writeString(this.Params);
        dest.writeString(this.Type);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INProcedure(Parcel in)
    {
        // The cast is needed because readValue returns Object; a null written by writeValue is
        // read back as null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.UUID = in.readString();
        this.Method = in.readString();
        this.Params = in.readString();
        this.Type = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    @Override
    public Long getId()
    {
        return this.Id;
    }

    public void setId(final Long id)
    {
        this.Id = id;
    }

    public String getUUID()
    {
        return this.UUID;
    }

    public void setUUID(final String uuid)
    {
        this.UUID = uuid;
    }

    public String getMethod()
    {
        return this.Method;
    }

    public void setMethod(final String method)
    {
        this.Method = method;
    }

    public String getParams()
    {
        return this.Params;
    }

    public void setParams(final String params)
    {
        this.Params = params;
    }

    public String getType()
    {
        return this.Type;
    }

    public void setType(final String type)
    {
        this.Type = type;
    }

    @Override
    public long getApplicationId()
    {
        return this.ApplicationId;
    }

    public void setApplicationId(final long applicationId)
    {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt()
    {
        return this.CreatedAt;
    }

    public void setCreatedAt(final long created_at)
    {
        this.CreatedAt = created_at;
    }

    @Override
    public long getUpdatedAt()
    {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(final long updated_at)
    {
        this.UpdatedAt = updated_at;
    }

    public int getDeleted()
    {
        return this.Deleted;
    }

    public void setDeleted(final int deleted)
    {
        this.Deleted = deleted;
    }

    /**
     * Creator required by Parcelable: it rebuilds instances through the protected Parcel
     * constructor and allocates typed arrays for newArray.
     */
    public static final Parcelable.Creator<INProcedure> CREATOR = new Parcelable.Creator<INProcedure>()
    {
        @Override
        public INProcedure createFromParcel(Parcel in)
        {
            return new INProcedure(in);
        }

        @Override
        public INProcedure[] newArray(int size)
        {
            return new INProcedure[size];
        }
    };
}
