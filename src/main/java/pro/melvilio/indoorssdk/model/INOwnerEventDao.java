/*
 * Maps INOwnerEvent objects to rows of the SQLite table inevent_ownerevent through greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads or refreshes entities.
 * The eleven columns keep one fixed order that createTable, Properties, both bindValues methods
 * and both readEntity methods all share. Properties ordinals and cursor offsets count from 0, and
 * statement bindings count from 1. Id is the only nullable key: when it is null, SQLite chooses
 * the row id and updateKeyAfterInsert writes it back to the entity. Changing a column means
 * changing every one of these places together.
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
 * DAO for table "inevent_ownerevent".
 */
public class INOwnerEventDao extends AbstractDao<INOwnerEvent, Long> {

    /**
     * Must stay equal to the table name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "inevent_ownerevent";

    /**
     * Properties of entity INOwnerEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name, and
         * the ordinal must equal the column's cursor offset in readEntity. Only Id is the key and
         * the only boxed type, so it alone may be null.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property titleProperty = new Property(1, String.class, "Title", false, "title");
        public final static Property descriptionProperty = new Property(2, String.class, "Description", false, "description");
        public final static Property imageProperty = new Property(3, String.class, "Image", false, "image");
        public final static Property galleryIdProperty = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property activeProperty = new Property(5, int.class, "Active", false, "active");
        public final static Property ownerIdProperty = new Property(6, long.class, "OwnerId", false, "owner_id");
        public final static Property applicationIdProperty = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INOwnerEventDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // if the table is already there. With false, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted so SQLite reads it as a name. "id" declared as INTEGER
        // PRIMARY KEY is SQLite's row id, and only title, description and image accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_ownerevent\" (" + //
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
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_ownerevent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerEvent entity) {
        // Prepared statements keep earlier bindings, so clearing first resets every parameter to
        // NULL. A null field below then stays NULL instead of carrying over the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null Id stays unbound, so an insert stores NULL into the INTEGER PRIMARY KEY and
        // SQLite assigns the next row id.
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
        // The parameter index is the ordinal plus one. Ints such as Active and Deleted widen to
        // long, so Active 1 is stored as INTEGER 1.
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerEvent entity) {
        // Binds the same values as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. The two must stay identical, or rows written through one path would
        // differ from the other.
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
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may change these objects in place, for example by
        // setting the key after insert.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, and the key is read
        // from offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INOwnerEvent readEntity(Cursor cursor, int offset) {
        // Id and the three text columns are checked with isNull so that NULL becomes Java null.
        // The NOT NULL columns are read directly, in the constructor's parameter order.
        INOwnerEvent entity = new INOwnerEvent( //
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INOwnerEvent entity, int offset) {
        // Refills an existing instance using the same offsets as the other readEntity, so the two
        // must change together.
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
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INOwnerEvent entity, long rowId) {
        // For example, an entity inserted with Id null that SQLite stores as row 42 gets Id 42
        // here, so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INOwnerEvent entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INOwnerEvent entity) {
        // Unlike getKey, this needs a non-null entity. It is true only once an Id has been set by
        // the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
