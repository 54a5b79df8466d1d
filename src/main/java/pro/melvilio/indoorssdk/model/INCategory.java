/*
 * Holds one category: a category type id, name, image, gallery id, priority, parent id, a visible
 * flag, the application id, timestamps and a deleted flag. Each of these fields carries a Gson
 * JSON key and column and filter names. The object also has links to a parent category, an image
 * gallery, child categories and owners; these links carry no annotations and are not written to a
 * Parcel. clone makes a shallow copy, and a category can travel through a Parcel via CREATOR,
 * writeToParcel and the Parcel constructor.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "category", url = "/inapp/categories/")
public class INCategory extends INObject implements Cloneable {

    /**
     * ParentId and Visible come between Priority and ApplicationId here, which differs from both
     * the field order and the parcel order. Callers passing arguments by position must follow this
     * signature.
     */
    public INCategory(Long Id, long CategoryTypeId, String Name, String Image, long GalleryId, int Priority, long ParentId, int Visible,
                      long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
		super();
        this.Id = Id;
        this.CategoryTypeId = CategoryTypeId;
		this.Name = Name;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Priority = Priority;
        this.ParentId = ParentId;
        this.Visible = Visible;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
	}
    /**
     * Leaves Id and Name, Image and the four links null, and every primitive at zero.
     */
    public INCategory() {
	}

    /**
     * A Long rather than a long, so a category that has no row id yet can hold null.
     */
    @Expose
	@SerializedName("id")
	@INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
	
	@Override
	public Long getId() { return Id; }
    public void setId(Long id) { this.Id = id; }

    @Expose
    @SerializedName("categorytype")
    @INObjectFieldAnnotation(column = "categorytype_id", filter = "categorytype")
    public long CategoryTypeId;

    public long getCategoryTypeId() { return CategoryTypeId; }
    public void setCategoryTypeId(long categoryTypeId) { this.CategoryTypeId = categoryTypeId; }

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    public String getName() { return Name; }
    public void setName(String name) { this.Name = name; }

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    public String getImage() { return Image; }
    public void setImage(String image) { this.Image = image; }

    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    public long getGalleryId() { return GalleryId; }
    public void setGalleryId(long galleryId) { this.GalleryId = galleryId; }

    @Expose
    @SerializedName("priority")
    @INObjectFieldAnnotation(column = "priority", filter = "priority")
    public int Priority;

    public int getPriority() { return Priority; }
    public void setPriority(int priority) { this.Priority = priority; }

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @Override
    public long getApplicationId() { return ApplicationId; }
    public void setApplicationId(long applicationId) { this.ApplicationId = applicationId; }

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    public long getCreatedAt() { return CreatedAt; }
    public void setCreatedAt(long createdAt) { this.CreatedAt = createdAt; }

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @Override
    public long getUpdatedAt() { return UpdatedAt; }
    public void setUpdatedAt(long updatedAt) { this.UpdatedAt = updatedAt; }

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    public int getDeleted() { return Deleted; }
    public void setDeleted(int deleted) { this.Deleted = deleted; }

	/**
	 * As a primitive, ParentId reads 0 when it was never set; it cannot be null for a category
	 * with no parent.
	 */
	@Expose
	@SerializedName("parent")
	@INObjectFieldAnnotation(column = "parent_id", filter = "parent")
	public long ParentId;
	
	public long getParentId() { return ParentId; }
	public void setParentId(long parentId) { this.ParentId = parentId; }

	@Expose
	@SerializedName("visible")
	@INObjectFieldAnnotation(column = "visible", filter = "visible")
	public int Visible;
	
	public int getVisible() { return Visible; }
	public void setVisible(int visible) { this.Visible = visible; }

	/**
	 * Parent, ImageGallery, Children and Owners are not written by writeToParcel. A copy rebuilt
	 * from a Parcel therefore has all four null, and they must be filled separately.
	 */
	public INCategory Parent;

    public INImageGallery ImageGallery;

	public ArrayList<INCategory> Children;

    public ArrayList<INOwner> Owners;

    /**
     * super.clone copies each field's value, so the copy shares the same Parent, ImageGallery,
     * Children and Owners objects with the original. Adding to the copy's Children list also
     * changes the original's.
     */
    @Override
    public INCategory clone()
    {
        try {
            return (INCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not expected to run, because the class implements Cloneable and Object.clone
            // therefore does not throw here.
            throw new InternalError();
        }
    }

    /**
     * Parcelable uses this to rebuild categories and arrays of categories from a Parcel through
     * the protected constructor.
     */
    public static final Parcelable.Creator<INCategory> CREATOR = new Parcelable.Creator<INCategory>() {
        @Override
        public INCategory createFromParcel(Parcel source) { return new INCategory(source); }

        @Override
        public INCategory[] newArray(int size) { return new INCategory[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the type along with the value, so a null Id is restored as null by
        // readValue.
        dest.writeValue(this.Id);
        dest.writeLong(this.CategoryTypeId);
        dest.writeString(this.Name);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeInt(this.Priority);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
        dest.writeLong(this.ParentId);
        dest.writeInt(this.Visible);
    }

    /**
     * ParentId and Visible are read last, matching writeToParcel.
     */
    protected INCategory(Parcel in) {
        // Any field added to writeToParcel must be read here at the same position, or every value
        // after it is read from the wrong place.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.CategoryTypeId = in.readLong();
        this.Name = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Priority = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
        this.ParentId = in.readLong();
        this.Visible = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }
}
