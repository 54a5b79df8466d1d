/*
 * Maps INMediaAsset to the SQLite table inmedia_mediaasset for greenDAO's AbstractDao, keyed by
 * the nullable Id. createTable and dropTable manage the schema, bindValues copies an entity into a
 * prepared statement for insert or update, and readKey and readEntity copy a cursor row back. All
 * of these rely on one column order: the Properties ordinals, the CREATE TABLE text, the 1-based
 * bind indices and the 0-based cursor offsets. A column change therefore has to be made in every
 * place at once. After an insert, updateKeyAfterInsert stores the new row id in the entity.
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
 * DAO for table "inmedia_mediaasset".
 */
public class INMediaAssetDao extends AbstractDao<INMediaAsset, Long> {

    public static final String TABLENAME = "inmedia_mediaasset";

    /**
     * Properties of entity INMediaAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinals 0 to 10 follow the table's column order.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property File = new Property(5, String.class, "File", false, "file");
        public final static Property Duration = new Property(6, int.class, "Duration", false, "duration");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INMediaAssetDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so repeated calls
        // do not fail; with false it raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmedia_mediaasset\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"file\" TEXT," + // 5: File
                "\"duration\" INTEGER NOT NULL ," + // 6: Duration
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmedia_mediaasset\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INMediaAsset entity) {
        // Clearing first matters because greenDAO reuses statements: a null id or text field is
        // simply not bound, and only a cleared slot is sent as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Bind index is column ordinal plus one. A null Id leaves column 1 NULL, and because
            // id is INTEGER PRIMARY KEY, SQLite then assigns the next row id.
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
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; Duration
        // and Deleted are ints widened to long.
        stmt.bindLong(5, entity.getGalleryId());
 
        String File = entity.getFile();
        if (File != null) {
            stmt.bindString(6, File);
        }
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement type; the
     * two must be kept identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INMediaAsset entity) {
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
 
        String File = entity.getFile();
        if (File != null) {
            stmt.bindString(6, File);
        }
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, reporting to AbstractDao that entities of this type can be changed in
        // place, as updateKeyAfterInsert and the three-argument readEntity do through the setters.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INMediaAsset readEntity(Cursor cursor, int offset) {
        // Only id and the text columns get isNull checks, because the other columns are NOT NULL.
        // Example: with offset 3, Title comes from cursor column 4 and Deleted from column 13.
        INMediaAsset entity = new INMediaAsset( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // File
            cursor.getInt(offset + 6), // Duration
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INMediaAsset entity, int offset) {
        // Overwrites every persisted field of an existing instance from the row and leaves
        // ImageGallery untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setFile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INMediaAsset entity, long rowId) {
        // Writes the SQLite row id back so the caller's object carries its key; if Id was null
        // before the insert, this is the id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INMediaAsset entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INMediaAsset entity) {
        // Unlike getKey, this needs a non-null entity; it returns true when the entity already has
        // an id.
        return entity.getId() != null;
    }

}
