/*
 * Maps INGraphPoint objects to rows of the SQLite table ingraph_graphpoint for greenDAO's
 * AbstractDao, which runs inserts, updates and loads through the hooks below. On the way in,
 * bindValues copies eleven fields into statement parameters 1 to 11. On the way out, readKey and
 * the two readEntity methods read them from a cursor, starting at a given column offset. Four
 * orders must stay in step: the ordinals in Properties, the columns in createTable, the bind
 * positions and the cursor offsets. The field with ordinal n is column n, bind position n + 1 and
 * cursor column offset + n.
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

public class INGraphPointDao extends AbstractDao<INGraphPoint, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "ingraph_graphpoint";

    /**
     * Each Property takes its ordinal first, then its type, field name, primary-key flag and
     * column name; only graphPointId is the key.
     */
    public static class Properties {
        public final static Property graphPointId = new Property(0, Long.class, "Id", true, "id");
        public final static Property floorId = new Property(1, long.class, "FloorId", false, "floor_id");
        /**
         * x and y are floats in the entity but REAL columns here; they are bound as doubles and
         * read back with getFloat, so a stored float comes back unchanged.
         */
        public final static Property pointX = new Property(2, float.class, "X", false, "x");
        public final static Property pointY = new Property(3, float.class, "Y", false, "y");
        public final static Property buildingId = new Property(4, long.class, "BuildingId", false, "building_id");
        public final static Property type = new Property(5, int.class, "Type", false, "type");
        public final static Property status = new Property(6, int.class, "Status", false, "status");
        public final static Property applicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INGraphPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id may be NULL; every other column is NOT NULL and maps to a primitive field, so
        // readEntity checks isNull for column 0 alone.
        db.execSQL("CREATE TABLE " + constraint + "\"ingraph_graphpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"floor_id\" INTEGER NOT NULL ," + // 1: id floor
                "\"x\" REAL NOT NULL ," + // 2: x coordinate
                "\"y\" REAL NOT NULL ," + // 3: y coordinate
                "\"building_id\" INTEGER NOT NULL ," + // 4: building id
                "\"type\" INTEGER NOT NULL ," + // 5: type
                "\"status\" INTEGER NOT NULL ," + // 6: status
                "\"application_id\" INTEGER NOT NULL ," + // 7: application id
                "\"created_at\" INTEGER NOT NULL ," + // 8: date of creation
                "\"updated_at\" INTEGER NOT NULL ," + // 9: date of last update
                "\"deleted\" INTEGER NOT NULL );"); // 10: deleted flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ingraph_graphpoint\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement; this android SQLiteStatement overload and the
     * DatabaseStatement one below must bind identical positions.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INGraphPoint entity) {
        // The statements are reused, so bindings must be cleared; otherwise a null id would leave
        // the previous entity's id bound at position 1.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then picks a new row id for the INTEGER
        // PRIMARY KEY, for example 1 in an empty table.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INGraphPoint entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Reads only the key column at offset + 0; the offset is nonzero when this table's columns
     * follow others in the same cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public INGraphPoint readEntity(Cursor cursor, int offset) {
        // With offset 4, for example, x comes from column 6 and deleted from column 14.
        INGraphPoint entity = new INGraphPoint( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // id floor
                cursor.getFloat(offset + 2), // x coordinate
                cursor.getFloat(offset + 3), // y coordinate
                cursor.getLong(offset + 4), // building id
                cursor.getInt(offset + 5), // type
                cursor.getInt(offset + 6), // status
                cursor.getLong(offset + 7), // application id
                cursor.getLong(offset + 8), // date of creation
                cursor.getLong(offset + 9), // date of last update
                cursor.getInt(offset + 10) // deleted flag
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INGraphPoint entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setBuildingId(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
    }

    /**
     * Receives the row id SQLite chose on insert; storing it makes hasKey true, so later saves
     * update this row instead of inserting a new one.
     */
    @Override
    protected Long updateKeyAfterInsert(INGraphPoint entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INGraphPoint entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(INGraphPoint entity) {
        return entity.getId() != null;
    }

    /**
     * True lets AbstractDao treat the entity as mutable, so after an insert it passes the new row
     * id to updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
