/*
 * Maps INTour entities to and from the SQLite table intour_tour for greenDAO. Each property's
 * ordinal n is also its column position in createTable, its bind index n+1 in bindValues and its
 * cursor position offset+n in readEntity. Adding or reordering a column therefore means changing
 * all four places together. Inserts go through bindValues, after which updateKeyAfterInsert copies
 * the new row id into the entity. Reads go through readKey and the two readEntity overloads.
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
 * DAO for table "intour_tour".
*/
public class INTourDao extends AbstractDao<INTour, Long> {

    /**
     * Table name constant; createTable and dropTable repeat the same name as a literal, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "intour_tour";

    /**
     * Properties of entity INTour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, and the only boxed Long, so a null Id is what
         * marks a tour without a row.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property imageProperty = new Property(1, String.class, "Image", false, "image");
        /**
         * Primitive long and int properties map to NOT NULL columns, while the String properties
         * Image, Title and Description map to nullable TEXT columns.
         */
        public final static Property galleryIdProperty = new Property(2, long.class, "GalleryId", false, "gallery_id");
        public final static Property titleProperty = new Property(3, String.class, "Title", false, "title");
        public final static Property descriptionProperty = new Property(4, String.class, "Description", false, "description");
        public final static Property durationProperty = new Property(5, int.class, "Duration", false, "duration");
        public final static Property applicationIdProperty = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INTourDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and gets a value assigned
        // when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"intour_tour\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"image\" TEXT," + // 1: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 2: GalleryId
                "\"title\" TEXT," + // 3: Title
                "\"description\" TEXT," + // 4: Description
                "\"duration\" INTEGER NOT NULL ," + // 5: Duration
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"intour_tour\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INTour entity) {
        // A statement can be reused across entities, so clearing first resets every parameter to
        // NULL; without it, a tour with a null Image bound after one that had an image would keep
        // the old value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 NULL, which lets SQLite assign the key on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getGalleryId());
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        // Duration and Deleted are ints widened to long for binding.
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * lists must stay identical or rows would differ by which path wrote them.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INTour entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
        stmt.bindLong(3, entity.getGalleryId());
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null for a NULL id rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INTour readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so with offset 3 the Id is
        // read from column 3 and Title from column 6. Nullable columns are checked with isNull
        // first; NOT NULL columns are read directly.
        INTour entity = new INTour(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
            cursor.getLong(offset + 2), // GalleryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
            cursor.getInt(offset + 5), // Duration
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INTour entity, int offset) {
        // Refills an existing instance in place, using the same column positions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGalleryId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INTour entity, long rowId) {
        // Writes the SQLite row id back into the entity so hasKey and getKey report it after the
        // insert; the same id is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INTour entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INTour entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declared final, so a subclass cannot change this answer.
        return true;
    }
    
}
