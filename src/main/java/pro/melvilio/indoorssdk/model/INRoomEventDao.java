/*
 * Maps INRoomEvent objects to rows of the inevent_roomevent table for greenDAO, following the same
 * pattern as INRoomDao. The Properties ordinals, the createTable column order, the 1-based bind
 * indexes and the cursor offsets all list the eleven columns in one order. Inserts bind every
 * field, leaving id unbound when it is null so SQLite picks it, and updateKeyAfterInsert copies
 * the new row id back to the entity. Reads turn the columns at a given offset back into a new
 * event, an existing event, or just its key.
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
 * DAO for table "inevent_roomevent".
*/
public class INRoomEventDao extends AbstractDao<INRoomEvent, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "inevent_roomevent";

    /**
     * Properties of entity INRoomEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal n here is cursor offset n in readEntity and bind index n + 1 in bindValues; Id
         * is the only key property.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property Active = new Property(5, int.class, "Active", false, "active");
        /**
         * RoomId is a plain NOT NULL column with no foreign key clause, and the entity's Room
         * object has no column at all.
         */
        public final static Property RoomId = new Property(6, long.class, "RoomId", false, "room_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    /**
     * Hands the table configuration and the owning session straight to AbstractDao.
     */
    public INRoomEventDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS form makes creation do nothing when the table already exists; without
        // it a second call fails in execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so a NULL id on insert gets a new
        // value; only the three text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_roomevent\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"room_id\" INTEGER NOT NULL ," + // 6: RoomId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_roomevent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INRoomEvent entity) {
        // Needed because the statement is reused: a null text field skips its bind and must end up
        // NULL rather than keep the previous event's value.
        stmt.clearBindings();
 
        // The index is ordinal + 1: Id binds at 1, Image (ordinal 3) at 4 and Deleted (ordinal 10)
        // at 11. A null Id stays unbound so the insert lets SQLite assign it.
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
        // Active and Deleted are ints widened to long for bindLong; for example Active 1 is stored
        // as INTEGER 1.
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getRoomId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRoomEvent entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must bind
        // the same values at the same indexes.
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
        stmt.bindLong(7, entity.getRoomId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Stores the row id SQLite assigned into the entity, so hasKey is true from then on and later
     * updates target that row.
     */
    @Override
    protected Long updateKeyAfterInsert(INRoomEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields null rather than an exception; a never-inserted entity also yields null
     * through its unset Id.
     */
    @Override
    public Long getKey(INRoomEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so it needs a non-null one; false means the event has not been
     * inserted yet or its id was cleared.
     */
    @Override
    public boolean hasKey(INRoomEvent entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks INRoomEvent instances as changeable in place, which
     * updateKeyAfterInsert relies on to set the id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public INRoomEvent readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, non-zero in joined queries;
        // with offset 3, RoomId comes from column 9 (3 + 6). Only Id and the text columns are
        // null-checked because the rest are NOT NULL.
        INRoomEvent entity = new INRoomEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Active
            cursor.getLong(offset + 6), // RoomId
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INRoomEvent entity, int offset) {
        // Refreshes an existing event in the same column order as the constructor call above,
        // overwriting every field including Id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setRoomId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset and returns null when the id is NULL, without
        // building an event.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
