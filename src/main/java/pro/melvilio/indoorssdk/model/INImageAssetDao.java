/*
 * Stores INImageAsset objects in the SQLite table inmedia_imageasset through greenDAO, using a
 * nine-column layout. A field's Properties ordinal is its createTable position, its bind index
 * minus one and its cursor offset from the row start, so these four must be kept in step.
 * bindValues fills insert and update statements, readEntity builds or refreshes objects, and
 * updateKeyAfterInsert copies the generated key back into the object. Only id and the three text
 * columns may be NULL.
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
 * DAO for table "inmedia_imageasset".
*/
public class INImageAssetDao extends AbstractDao<INImageAsset, Long> {

    /**
     * The same name is written out again in createTable and dropTable.
     */
    public static final String TABLENAME = "inmedia_imageasset";

    /**
     * Properties of entity INImageAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set to true, which makes it the column greenDAO uses
         * for key lookups.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        /**
         * GalleryId and ApplicationId are primitive longs, so these properties and their columns
         * never hold NULL.
         */
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INImageAssetDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY becomes SQLite's rowid alias, which is where the generated key
        // after an unbound insert comes from.
        db.execSQL("CREATE TABLE " + constraint + "\"inmedia_imageasset\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists false makes the drop fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmedia_imageasset\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INImageAsset entity) {
        // Clears values left from the previous entity on a reused statement, so that unbound
        // nullable fields are written as NULL.
        stmt.clearBindings();
 
        // An absent Id leaves parameter 1 NULL, letting SQLite choose the key on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
 
        // Image has ordinal 3 and binds at index 4, the last nullable column in this layout.
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        // The NOT NULL columns are always bound. For example, GalleryId, ordinal 4, goes to index
        // 5, and Deleted, ordinal 8, goes to index 9.
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * This is the SQLiteStatement counterpart of the method above, and its bind indexes must match
     * it exactly.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INImageAsset entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads just the id column at the entity's starting offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Columns are read at offset + ordinal. With offset 0, GalleryId is read from column 4, and
     * the nullable columns become null instead of calling getString or getLong on NULL.
     */
    @Override
    public INImageAsset readEntity(Cursor cursor, int offset) {
        INImageAsset entity = new INImageAsset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place from the same column positions used when building a
     * new one.
     */
    @Override
    public void readEntity(Cursor cursor, INImageAsset entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /**
     * Stores the row id returned by the insert as the object's key and also returns it for
     * greenDAO.
     */
    @Override
    protected Long updateKeyAfterInsert(INImageAsset entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity and an entity without an Id both yield null.
     */
    @Override
    public Long getKey(INImageAsset entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null. The result turns true once setId has been called, including by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(INImageAsset entity) {
        return entity.getId() != null;
    }

}
