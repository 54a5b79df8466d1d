/*
 * Holds one row of inmeasurement_cells in three interchangeable forms. Gson maps the @Expose
 * fields under their @SerializedName keys, and the INObjectFieldAnnotation column names match the
 * columns INCellDao creates. Parcelable support copies the same nine fields through a Parcel. The
 * nine-argument constructor takes them in the order INCellDao.readEntity reads the cursor.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "cells", url = "/inmeasurement/cells/")
public class INCell extends INCellBase {
	/**
	 * Boxed Long so a cell without an id can hold null; every other field is primitive and
	 * defaults to zero.
	 */
	@Expose
	@SerializedName("id")
	@INObjectFieldAnnotation(column = "id", filter = "id")
	public Long Id;
	@Expose
	@SerializedName("floor")
	@INObjectFieldAnnotation(column = "floor_id", filter = "floor")
	public long FloorId;
	@Expose
	@SerializedName("building")
	@INObjectFieldAnnotation(column = "building_id", filter = "building")
	public long BuildingId;
	@Expose
	@SerializedName("x")
	@INObjectFieldAnnotation(column = "x", filter = "x")
	public float X;
	@Expose
	@SerializedName("y")
	@INObjectFieldAnnotation(column = "y", filter = "y")
	public float Y;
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
     * Parameter order matches cursor columns 0 to 8 in INCellDao.readEntity; swapping two
     * same-typed parameters such as floor_id and building_id would compile and silently mix up the
     * values.
     */
    public INCell(Long id, long floor_id, long building_id, float x, float y, long application_id, long created_at, long updated_at, int deleted) {
        this.Id = id;
        this.FloorId = floor_id;
        this.BuildingId = building_id;
        this.X = x;
        this.Y = y;
        this.ApplicationId = application_id;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    /**
     * Leaves Id null and every number at zero.
     */
    public INCell(){

    }

	@Override
	public Long getId() {
		return this.Id;
	}

	public void setId(Long Id) {
		this.Id = Id;
	}

	@Override
	public long getFloorId() {
		return FloorId;
	}
	
	public void setFloorId(long FloorId) {
		this.FloorId = FloorId;
	}

	@Override
	public float getX() {
		return X;
	}
	
	public void setX(float X) {
		this.X = X;
	}

	@Override
	public float getY() {
		return Y;
	}

	public void setY(float Y) {
		this.Y = Y;
	}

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

    /**
     * A Parcel has no field names, so this write order must match the read order in INCell(Parcel)
     * exactly. writeValue is used for Id so that null survives; the fields declared in INCellBase
     * are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeLong(this.FloorId);
        dest.writeLong(this.BuildingId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    @Override
    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }

    /**
     * Reads back in writeToParcel order; readValue restores a null Id as null.
     */
    protected INCell(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.FloorId = in.readLong();
        this.BuildingId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<INCell> CREATOR = new Parcelable.Creator<INCell>() {
        @Override
        public INCell createFromParcel(Parcel source) {
            return new INCell(source);
        }

        @Override
        public INCell[] newArray(int size) {
            return new INCell[size];
        }
    };
}
