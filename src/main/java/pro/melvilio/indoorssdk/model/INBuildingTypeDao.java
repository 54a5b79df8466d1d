/*
 * Maps INBuildingType objects to and from rows of the SQLite table inapp_buildingtype for
 * greenDAO's AbstractDao. Properties gives each column's position, Java type and column name.
 * createTable and dropTable manage the table. bindValues writes an entity's fields into a prepared
 * statement in that column order, while readKey and the two readEntity methods read them back from
 * a cursor. After an insert, updateKeyAfterInsert stores the new row id in the entity, so later
 * updates and deletes can find the row by its Id.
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
 * DAO for table "inapp_buildingtype".
*/
public class INBuildingTypeDao extends AbstractDao<INBuildingType, Long> {

    /**
     * createTable and dropTable write this name out literally instead of using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "inapp_buildingtype";

    /**
     * Properties of entity INBuildingType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. It must match the order in createTable, in
         * bindValues (which binds at position plus one) and in readEntity (which reads at offset
         * plus position). Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Image = new Property(2, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(3, int.class, "GalleryId", false, "gallery_id");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }


    public INBuildingTypeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so a change to the column
        // list below does not reach a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // name and image are the only columns that allow NULL, matching the nullable String
        // fields; each primitive field gets a NOT NULL INTEGER column.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_buildingtype\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"image\" TEXT," + // 2: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 3: GalleryId
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_buildingtype\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingType entity) {
        // The statement is reused across entities. Clearing it first makes a null Name or Image go
        // in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id is left unbound, so it is inserted as NULL and SQLite assigns the next row id
        // to the INTEGER PRIMARY KEY column.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        // GalleryId is an int and widens to long here; readEntity reads it back with getInt.
        stmt.bindLong(4, entity.getGalleryId());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingType entity) {
        // Binds the same values as the DatabaseStatement version above, for a raw Android
        // SQLiteStatement; the two must be changed together.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        stmt.bindLong(4, entity.getGalleryId());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INBuildingType readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row. With offset 3, Id comes
        // from column 3 and Deleted from column 10. The argument order must match the
        // INBuildingType constructor.
        INBuildingType entity = new INBuildingType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.getInt(offset + 3), // GalleryId
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INBuildingType entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGalleryId(cursor.getInt(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
    }
    
    @Override
    protected Long updateKeyAfterInsert(INBuildingType entity, long rowId) {
        // Once the row id is stored, hasKey returns true for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBuildingType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBuildingType entity) {
        // Unlike getKey, this dereferences entity, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
