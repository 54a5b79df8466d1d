/*
 * Maps INActionStamp objects to rows of the instat_actionstamp table for greenDAO. The static
 * createTable and dropTable manage the schema, the bindValues overloads copy an entity into a
 * prepared statement, and readKey and the readEntity overloads copy a cursor row back. Every
 * method relies on the same fixed column order: id, action_id, device, application_id, created_at,
 * updated_at, deleted. Adding or moving a column therefore means changing the Properties ordinals,
 * the CREATE TABLE text, every bind index and every cursor offset together. updateKeyAfterInsert,
 * getKey and hasKey handle the key that SQLite assigns when a row is inserted.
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
 * greenDAO mapping for INActionStamp rows in "instat_actionstamp".
 */
public class INActionStampDao extends AbstractDao<INActionStamp, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means editing all three.
     */
    public static final String TABLENAME = "instat_actionstamp";

    /**
     * Ordinals match column order in createTable and cursor offsets; statement bind index is
     * ordinal plus one.
     */
    public static class Properties {
        /**
         * Only id has the primary-key flag set to true, and it is the boxed Long so that an entity
         * not yet stored can carry null.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property actionIdProperty = new Property(1, long.class, "ActionId", false, "action_id");
        /**
         * Device is the one nullable column in this table, because createTable declares it TEXT
         * without NOT NULL, while every other non-key column is NOT NULL.
         */
        public final static Property deviceProperty = new Property(2, String.class, "Device", false, "device");
        public final static Property applicationIdProperty = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INActionStampDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists; with false,
        // SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because id is declared INTEGER PRIMARY KEY, it aliases SQLite's rowid, so an insert that
        // leaves id NULL is given the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"instat_actionstamp\" (" +
                "\"id\" INTEGER PRIMARY KEY  ," + // 0: Id
                "\"action_id\" INTEGER NOT NULL ," + // 1: ActionId
                "\"device\" TEXT ," + // 2: Device
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );" ); // 6: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"instat_actionstamp\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INActionStamp entity) {
        // The statement is reused for many entities, so clearing it first stops a slot that is
        // skipped below from keeping the last entity's value. For example, a null device leaves
        // index 3 as NULL instead of the previous device string.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id leaves index 1 unbound, which makes SQLite pick the rowid that
        // updateKeyAfterInsert then writes back into the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getActionId());

        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(3, device);
        }
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        // Deleted is an int widened to long; its index is its ordinal plus one, so ordinal 6 binds
        // at 7.
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INActionStamp entity) {
        // This overload binds exactly what the SQLiteStatement overload binds, through greenDAO's
        // statement wrapper, so a change to one must be made to the other as well.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getActionId());

        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(3, device);
        }
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is 0 for a plain query.
        // A NULL id comes back as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INActionStamp readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 7 Device comes from
        // column 9. Only id and device are checked for NULL, because the schema forbids NULL in
        // the other columns.
        INActionStamp entity = new INActionStamp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // ActionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Device
                cursor.getLong(offset + 3), // ApplicationId
                cursor.getLong(offset + 4), // CreatedAt
                cursor.getLong(offset + 5), // UpdatedAt
                cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INActionStamp entity, int offset) {
        // Fills an existing instance from the row instead of allocating a new one, using the same
        // offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionId(cursor.getLong(offset + 1));
        entity.setDevice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApplicationId(cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(INActionStamp entity, long rowId) {
        // rowId is the value SQLite returned for the insert. An entity inserted with a null Id and
        // given row 42 afterwards reports 42 from getId and getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INActionStamp entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INActionStamp entity) {
        // Unlike getKey, this dereferences entity, so passing null throws NullPointerException.
        // greenDAO's save uses this check to choose between an update (Id present) and an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks the entity as mutable, so greenDAO may change it after creation, for example
        // by setting its key in updateKeyAfterInsert. Declaring the method final stops a subclass
        // from turning this off.
        return true;
    }

}
