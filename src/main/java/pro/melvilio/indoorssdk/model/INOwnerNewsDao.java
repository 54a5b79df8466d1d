/*
 * Maps INOwnerNews objects to rows of the innews_ownernews SQLite table through greenDAO's
 * AbstractDao hooks. Each value has one position shared by the Properties ordinal, the CREATE
 * TABLE column, the statement parameter (ordinal plus one) and the cursor offset, and these must
 * change together. Saving goes through bindValues, then updateKeyAfterInsert records the row id
 * SQLite assigned; loading goes through readKey and either readEntity overload. Id, Title,
 * Description and Image are the nullable columns and get explicit null handling on both paths; the
 * others are NOT NULL and come from primitive fields.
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
 * DAO for table "innews_ownernews".
*/
public class INOwnerNewsDao extends AbstractDao<INOwnerNews, Long> {

    public static final String TABLENAME = "innews_ownernews";

    /**
     * Properties of entity INOwnerNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the boxed Long lets an unsaved entity have no id.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        /**
         * Stored in column gallery_id, matching the INOwnerNews column annotation rather than its
         * JSON key "gallery".
         */
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property Active = new Property(5, int.class, "Active", false, "active");
        public final static Property OwnerId = new Property(6, long.class, "OwnerId", false, "owner_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        /**
         * Highest ordinal: Deleted (10) binds as parameter 11 and reads at offset+10, so adding a
         * column means extending every one of these places.
         */
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INOwnerNewsDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is rather than causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"innews_ownernews\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"owner_id\" INTEGER NOT NULL ," + // 6: OwnerId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table has already been dropped or never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"innews_ownernews\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerNews entity) {
        // Needed because up to four values (Id, Title, Description, Image) may be skipped below;
        // without clearing, a reused statement would keep the previous entity's values in those
        // slots instead of NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // An unbound parameter 1 inserts NULL into the INTEGER PRIMARY KEY, so SQLite picks the
        // new row id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Each nullable string is bound only when present; an absent one stays NULL from
        // clearBindings, which the TEXT columns allow.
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
        // Active and Deleted are ints widened to long for binding.
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerNews entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must list
        // the same parameters in the same order.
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
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected Long updateKeyAfterInsert(INOwnerNews entity, long rowId) {
        // Copies the assigned row id into the entity; an entity inserted with a null Id has that
        // id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INOwnerNews entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INOwnerNews entity) {
        // Needs a non-null entity; true once an Id has been set or written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which key write-back and in-place refilling use.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, where offset is this entity's first column in the
        // cursor row; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public INOwnerNews readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in column order, e.g. offset+4 becomes galleryId; only
        // the four nullable columns are checked with isNull.
        INOwnerNews entity = new INOwnerNews(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Active
            cursor.getLong(offset + 6), // OwnerId
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INOwnerNews entity, int offset) {
        // Refills an existing instance using the same per-column reads as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setOwnerId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }
    
}
