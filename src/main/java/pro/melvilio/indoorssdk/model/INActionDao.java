/*
 * Binds INAction fields to SQL statements by position and rebuilds entities from cursor columns by
 * offset, with the id column as the Long key. createTable, Properties, both bindValues and both
 * readEntity methods use fixed indices rather than names, so their column positions must agree.
 * The AbstractDao superclass drives these hooks for inserts, updates and queries, and calls
 * updateKeyAfterInsert to copy the row id back into the entity.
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
 * greenDAO mapping for INAction rows in "inapp_action".
 */
public class INActionDao extends AbstractDao<INAction, Long> {

    public static final String TABLENAME = "inapp_action";

    /**
     * Ordinals match column order in createTable and cursor offsets; statement bind index is
     * ordinal plus one.
     */
    public static class Properties {
        /**
         * Only Id is the primary key (fourth argument true), and it is a nullable Long so that a
         * new entity can be inserted before it has one.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property nameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property applicationIdProperty = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(5, int.class, "Deleted", false, "deleted");
    }

    public INActionDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets this run against a database that already has the table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting a null id gets a new
        // one. name is the only nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_action\" (" +
                "\"id\" INTEGER PRIMARY KEY  ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );" ); // 5: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_action\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INAction entity) {
        // Clearing first empties the slots a null Id or Name skips, so they bind as NULL instead
        // of keeping values from an earlier use of the statement.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind indices are one-based, so the property with ordinal 2 binds at index 3.
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    /**
     * Same binding for greenDAO's DatabaseStatement wrapper. Keep both overloads in step.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INAction entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the entity's column k
        // is read at offset + k.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INAction readEntity(Cursor cursor, int offset) {
        // Argument order follows the INAction constructor. Nullable columns are checked with
        // isNull, and the NOT NULL ones are read directly.
        INAction entity = new INAction(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.getLong(offset + 2), // ApplicationId
                cursor.getLong(offset + 3), // CreatedAt
                cursor.getLong(offset + 4), // UpdatedAt
                cursor.getInt(offset + 5) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INAction entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApplicationId(cursor.getLong(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(INAction entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the SQLite rowid equals id, so the entity gets its
        // stored key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INAction entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INAction entity) {
        // False when Id is null, for example for an entity built with the no-argument constructor.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the superclass refill existing INAction objects through the three-argument
        // readEntity.
        return true;
    }

}
