/*
 * Maps INCategory objects to rows of the SQLite table inapp_category through greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the bind indexes in both
 * bindValues overloads and the cursor offsets in both readEntity methods all follow one sequence,
 * 0 to 11, and must change together. Writes go from entity getters to statement parameters, and
 * reads go from cursor columns to the constructor or to setters. Id is the only key, and it is
 * nullable until an insert gives the entity one.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/**
 * DAO for table "inapp_category".
 */
public class INCategoryDao extends AbstractDao<INCategory, Long> {

    /**
     * The same name is spelled out in createTable and dropTable rather than read from here, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "inapp_category";

    /**
     * Properties of entity INCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which must equal the column position in
         * createTable and the cursor offset in readEntity; only Id passes true for primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Primitive types here (long, int) go to NOT NULL columns, while the boxed Long Id and the
         * String fields may be NULL.
         */
        public final static Property CategoryTypeId = new Property(1, long.class, "CategoryTypeId", false, "categorytype_id");
        public final static Property Name = new Property(2, String.class, "Name", false, "name");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property Priority = new Property(5, int.class, "Priority", false, "priority");
        public final static Property ParentId = new Property(6, long.class, "ParentId", false, "parent_id");
        public final static Property Visible = new Property(7, int.class, "Visible", false, "visible");
        public final static Property ApplicationId = new Property(8, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(9, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(10, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(11, int.class, "Deleted", false, "deleted");
    }


    public INCategoryDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "inapp_category"
        // (...), so calling it on an existing table does not raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when NULL is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_category\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"categorytype_id\" INTEGER NOT NULL ," + // 1: CategoryTypeId
                "\"name\" TEXT," + // 2: Name
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"priority\" INTEGER NOT NULL ," + // 5: Priority
                "\"parent_id\" INTEGER NOT NULL ," + // 6: ParentId
                "\"visible\" INTEGER NOT NULL ," + // 7: Visible
                "\"application_id\" INTEGER NOT NULL ," + // 8: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 9: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 10: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 11: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_category\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INCategory entity) {
        // Statements are reused, and a null Id, Name or Image is simply left unbound; clearing
        // first makes such a parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // SQLite parameters are 1-based, so each bind index is ordinal + 1: Id (ordinal 0)
            // binds at 1, Deleted (ordinal 11) at 12.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCategoryTypeId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        stmt.bindLong(5, entity.getGalleryId());
        // Priority, Visible and Deleted are ints widened to long for bindLong and stored as
        // INTEGER.
        stmt.bindLong(6, entity.getPriority());
        stmt.bindLong(7, entity.getParentId());
        stmt.bindLong(8, entity.getVisible());
        stmt.bindLong(9, entity.getApplicationId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INCategory entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; a
        // change to one must be copied to the other.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCategoryTypeId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getPriority());
        stmt.bindLong(7, entity.getParentId());
        stmt.bindLong(8, entity.getVisible());
        stmt.bindLong(9, entity.getApplicationId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL id gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INCategory readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and only the nullable columns 0, 2 and 3 are checked
        // with isNull. With offset 4, for example, Priority (ordinal 5) is read from cursor column
        // 9.
        INCategory entity = new INCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // CategoryTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Priority
            cursor.getLong(offset + 6), // ParentId
            cursor.getInt(offset + 7), // Visible
            cursor.getLong(offset + 8), // ApplicationId
            cursor.getLong(offset + 9), // CreatedAt
            cursor.getLong(offset + 10), // UpdatedAt
            cursor.getInt(offset + 11) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INCategory entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryTypeId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setPriority(cursor.getInt(offset + 5));
        entity.setParentId(cursor.getLong(offset + 6));
        entity.setVisible(cursor.getInt(offset + 7));
        entity.setApplicationId(cursor.getLong(offset + 8));
        entity.setCreatedAt(cursor.getLong(offset + 9));
        entity.setUpdatedAt(cursor.getLong(offset + 10));
        entity.setDeleted(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INCategory entity, long rowId) {
        // Copies the insert's row id into the entity so later updates and deletes by key reach
        // that row; for an INTEGER PRIMARY KEY the row id and id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INCategory entity) {
        // A null entity gives null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INCategory entity) {
        // Unlike getKey, entity must be non-null here; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
