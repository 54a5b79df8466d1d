/*
 * Maps INFavouriteRoom objects to rows of infavourite_favouriteroom for greenDAO. One fixed order
 * is shared by the Properties ordinals, the CREATE TABLE text, the cursor offsets and the
 * statement indexes, the indexes always being ordinal plus one: id, room_id, user_id,
 * application_id, created_at, updated_at, deleted. An entity is written by the bindValues
 * overloads and read back by readKey and the readEntity overloads. After an insert,
 * updateKeyAfterInsert stores SQLite's row id in the entity, and hasKey and getKey later read it
 * for updates and lookups.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/**
 * greenDAO mapping for INFavouriteRoom rows in "infavourite_favouriteroom".
 */
public class INFavouriteRoomDao extends AbstractDao<INFavouriteRoom, Long> {

    /**
     * The table name is repeated as a literal in createTable and dropTable, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "infavourite_favouriteroom";

    /**
     * Ordinals match column order in createTable and cursor offsets; statement bind index is
     * ordinal plus one.
     */
    public static class Properties {
        /**
         * Setting the primary-key flag only on id, with a boxed type, lets an unsaved
         * INFavouriteRoom carry a null key.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        /**
         * The column room_id corresponds to the JSON key "room" in INFavouriteRoom.
         */
        public final static Property roomIdProperty = new Property(1, long.class, "RoomId", false, "room_id");
        public final static Property userIdProperty = new Property(2, long.class, "UserId", false, "user_id");
        public final static Property applicationIdProperty = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INFavouriteRoomDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is safe to run when the table is already present;
        // with false, SQLite fails if it exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because id is INTEGER PRIMARY KEY, it is SQLite's rowid, so a NULL id on insert receives
        // a new number; every other column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"infavourite_favouriteroom\" (" +
                "\"id\" INTEGER PRIMARY KEY  ," + // 0: Id
                "\"room_id\" INTEGER NOT NULL ," + // 1: RoomId
                "\"user_id\" INTEGER NOT NULL ," + // 2: UserId
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );" ); // 6: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infavourite_favouriteroom\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INFavouriteRoom entity) {
        // Bindings persist on a reused statement, so clearing them keeps a null Id from inheriting
        // the previous entity's key at index 1.
        stmt.clearBindings();

        Long Id = entity.getId();
        // When Id is null, index 1 stays NULL and SQLite allocates the key.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        // Deleted is an int widened to long and bound at index 7, following the ordinal-plus-one
        // rule with ordinal 6.
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INFavouriteRoom entity) {
        // Performs the same seven bindings as the SQLiteStatement overload, so the two overloads
        // must be edited together.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the start of this entity's columns in the cursor. A NULL id is returned as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INFavouriteRoom readEntity(Cursor cursor, int offset) {
        // Argument order follows the ordinals, and each value is read at offset plus its ordinal;
        // with offset 0, Deleted comes from column 6. Only id is checked for NULL, because the
        // schema forbids NULL in every other column.
        INFavouriteRoom entity = new INFavouriteRoom(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // RoomId
                cursor.getLong(offset + 2), // UserId
                cursor.getLong(offset + 3), // ApplicationId
                cursor.getLong(offset + 4), // CreatedAt
                cursor.getLong(offset + 5), // UpdatedAt
                cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INFavouriteRoom entity, int offset) {
        // Refills an existing instance from the row instead of creating one, reading the same
        // offsets as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setApplicationId(cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(INFavouriteRoom entity, long rowId) {
        // Stores the rowId SQLite assigned, so an entity inserted with a null Id as row 3 then
        // reports 3 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INFavouriteRoom entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INFavouriteRoom entity) {
        // A null entity throws NullPointerException here, unlike getKey. A present Id makes
        // greenDAO's save update the existing row instead of inserting a new one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true declares the entity mutable, so greenDAO may set its key after an insert; final
        // prevents subclasses from overriding this.
        return true;
    }

}
