/*
 * Maps INBuildingEvent objects to the SQLite table inevent_buildingevent for greenDAO. Properties
 * fixes each field's 0-based ordinal and column name, and createTable and dropTable manage the
 * schema. Both bindValues overloads copy an entity into 1-based statement parameters, and both
 * readEntity overloads rebuild an entity from a cursor row starting at a given offset. Title,
 * Description and Image are nullable TEXT columns: binding skips null strings, and reading maps
 * SQL NULL back to null. Every method depends on the same column order, so a new field must go
 * into all of them at the same position.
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

public class INBuildingEventDao extends AbstractDao<INBuildingEvent, Long> {
    /**
     * Repeated as a literal in createTable and dropTable; the three must agree.
     */
    public static final String TABLENAME = "inevent_buildingevent";

    /**
     * Properties of entity INBuildingEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal plus the cursor offset gives a column, and the ordinal plus 1 gives the bind
         * index. For example, Title at ordinal 1 binds at index 2, and Deleted at 10 binds at 11.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property Active = new Property(5, int.class, "Active", false, "active");
        public final static Property BuildingId = new Property(6, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INBuildingEventDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false against an existing table makes the CREATE statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT columns without NOT NULL accept the NULLs that bindValues leaves for null strings.
        // id, as INTEGER PRIMARY KEY, aliases SQLite's row id, which SQLite fills in when id is
        // bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_buildingevent\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"building_id\" INTEGER NOT NULL ," + // 6: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Rows in the table are lost. With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_buildingevent\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingEvent entity) {
        // Clears all parameters first, so every value not bound below is NULL for this insert
        // rather than a leftover from the previous entity bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null Title, Description or Image is left unbound and so stored as NULL, matching the
        // nullable TEXT columns.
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
        // The int Active and Deleted values widen to long for bindLong and come back through
        // getInt.
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getBuildingId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingEvent entity) {
        // Same mapping for Android's SQLiteStatement; any change to the DatabaseStatement overload
        // has to be repeated here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
        stmt.bindLong(7, entity.getBuildingId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public INBuildingEvent readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order: with offset 0, Title comes from column 1 and
        // Deleted from column 10. The isNull guards keep a NULL id or string as null.
        INBuildingEvent entity = new INBuildingEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Active
            cursor.getLong(offset + 6), // BuildingId
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INBuildingEvent entity, int offset) {
        // Refreshes an existing instance in place from the same columns. Its Building reference is
        // left untouched, since no column maps to it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setBuildingId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INBuildingEvent entity, long rowId) {
        // Stores the insert's row id in the entity, so later updates and deletes can find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBuildingEvent entity) {
        // Tolerates a null entity, unlike hasKey, which calls getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBuildingEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Final, so subclasses keep update support on.
        return true;
    }
    
}
