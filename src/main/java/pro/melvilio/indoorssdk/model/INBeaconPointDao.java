/*
 * Maps INBeaconPoint entities to the SQLite table inbeacon_beaconpoint for greenDAO. Properties
 * fixes each field's column ordinal and name, createTable and dropTable manage the schema, the two
 * bindValues overloads copy an entity into statement parameters, and the two readEntity overloads
 * rebuild one from a cursor row. All of these share one column order: id, x, y, floor_id,
 * building_id, beacon_id, application_id, created_at, updated_at, deleted. Changing a column
 * therefore means changing the ordinal, the CREATE TABLE text, both bind overloads and both read
 * methods together. The key is a nullable Long that updateKeyAfterInsert fills after an insert.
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

public class INBeaconPointDao extends AbstractDao<INBeaconPoint, Long> {
    /**
     * Must equal the quoted table name in createTable and dropTable, which repeat it as literals
     * rather than use this constant.
     */
    public static final String TABLENAME = "inbeacon_beaconpoint";

    /**
     * Properties of entity INBeaconPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the 0-based ordinal that readEntity adds to the cursor offset.
         * Bind indexes below are ordinal + 1 because statement parameters are 1-based. Only Id is
         * flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property X = new Property(1, float.class, "X", false, "x");
        public final static Property Y = new Property(2, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(3, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingId = new Property(4, long.class, "BuildingId", false, "building_id");
        public final static Property BeaconId = new Property(5, long.class, "BeaconId", false, "beacon_id");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INBeaconPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has the table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns. id, as INTEGER PRIMARY KEY, is SQLite's row id
        // alias, so inserting it as NULL lets SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"inbeacon_beaconpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"x\" REAL NOT NULL ," + // 1: X
                "\"y\" REAL NOT NULL ," + // 2: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 3: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 4: BuildingId
                "\"beacon_id\" INTEGER NOT NULL ," + // 5: BeaconId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inbeacon_beaconpoint\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBeaconPoint entity) {
        // Resets every parameter to NULL, so a skipped null id is inserted as NULL instead of
        // keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Float x and y widen exactly to double for binding, and readEntity narrows them back with
        // getFloat, so the stored value round-trips unchanged.
        stmt.bindDouble(2, entity.getX());
        stmt.bindDouble(3, entity.getY());
        stmt.bindLong(4, entity.getFloorId());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getBeaconId());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBeaconPoint entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same indexes in the same way.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getX());
        stmt.bindDouble(3, entity.getY());
        stmt.bindLong(4, entity.getFloorId());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getBeaconId());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public INBeaconPoint readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: with offset 0, x is read from
        // column 1; with offset 10, from column 11.
        INBeaconPoint entity = new INBeaconPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getFloat(offset + 1), // X
            cursor.getFloat(offset + 2), // Y
            cursor.getLong(offset + 3), // FloorId
            cursor.getLong(offset + 4), // BuildingId
            cursor.getLong(offset + 5), // BeaconId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INBeaconPoint entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setX(cursor.getFloat(offset + 1));
        entity.setY(cursor.getFloat(offset + 2));
        entity.setFloorId(cursor.getLong(offset + 3));
        entity.setBuildingId(cursor.getLong(offset + 4));
        entity.setBeaconId(cursor.getLong(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INBeaconPoint entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates and deletes
        // find the row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBeaconPoint entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBeaconPoint entity) {
        // Unlike getKey, this reads getId directly and so needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Final, so subclasses cannot withdraw update support from the base DAO.
        return true;
    }
    
}
