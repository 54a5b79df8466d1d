/*
 * Persists INLocalBeaconMeasurement objects in the SQLite table
 * inmeasurement_localbeaconmeasurement through greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity's 17 values into an insert or update
 * statement, and readKey and the two readEntity methods build or refill an entity from a cursor
 * row. One column order is fixed in five places: the Properties ordinals, the CREATE TABLE list,
 * the 1-based bind indexes, the 0-based cursor offsets and the entity's 17-argument constructor.
 * All five must change together. Only scalar fields are stored; the entity's Cell reference has no
 * column and this DAO never sets it.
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
 * DAO for table "inmeasurement_localbeaconmeasurement".
*/
public class INLocalBeaconMeasurementDao extends AbstractDao<INLocalBeaconMeasurement, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means editing
     * all three places.
     */
    public static final String TABLENAME = "inmeasurement_localbeaconmeasurement";

    /**
     * Properties of entity INLocalBeaconMeasurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 16, and each one is the cursor offset of its column; the bind
         * index for the same column is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property CellId = new Property(1, long.class, "CellId", false, "cell_id");
        public final static Property Heading = new Property(2, float.class, "Heading", false, "heading");
        /**
         * AngleNumber, Major, Minor and Deleted are Java ints stored in INTEGER columns and read
         * back with getInt.
         */
        public final static Property AngleNumber = new Property(3, int.class, "AngleNumber", false, "angle_number");
        public final static Property RSSI = new Property(4, float.class, "RSSI", false, "rssi");
        public final static Property Variance = new Property(5, float.class, "Variance", false, "variance");
        public final static Property MX = new Property(6, float.class, "MX", false, "m_x");
        public final static Property MY = new Property(7, float.class, "MY", false, "m_y");
        public final static Property MZ = new Property(8, float.class, "MZ", false, "m_z");
        public final static Property FloorId = new Property(9, long.class, "FloorId", false, "floor_id");
        public final static Property Major = new Property(10, int.class, "Major", false, "major");
        public final static Property Minor = new Property(11, int.class, "Minor", false, "minor");
        public final static Property BuildingId = new Property(12, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(13, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(14, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(15, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(16, int.class, "Deleted", false, "deleted");
    }


    /**
     * Passes config and session to AbstractDao unchanged; this class keeps no state of its own.
     */
    public INLocalBeaconMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a second call on an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id may be NULL, which lets SQLite assign a row id when an insert leaves it unbound.
        // The other 16 columns are NOT NULL and correspond to primitive fields that always have a
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_localbeaconmeasurement\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"cell_id\" INTEGER NOT NULL ," + // 1: CellId
                "\"heading\" REAL NOT NULL ," + // 2: Heading
                "\"angle_number\" INTEGER NOT NULL ," + // 3: AngleNumber
                "\"rssi\" REAL NOT NULL ," + // 4: RSSI
                "\"variance\" REAL NOT NULL ," + // 5: Variance
                "\"m_x\" REAL NOT NULL ," + // 6: MX
                "\"m_y\" REAL NOT NULL ," + // 7: MY
                "\"m_z\" REAL NOT NULL ," + // 8: MZ
                "\"floor_id\" INTEGER NOT NULL ," + // 9: FloorId
                "\"major\" INTEGER NOT NULL ," + // 10: Major
                "\"minor\" INTEGER NOT NULL ," + // 11: Minor
                "\"building_id\" INTEGER NOT NULL ," + // 12: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 13: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 14: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 15: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 16: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_localbeaconmeasurement\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalBeaconMeasurement entity) {
        // Prepared statements can be reused, so clearing first makes sure an unbound Id is sent as
        // NULL and not as the previous entity's id.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 NULL, so SQLite chooses the id; updateKeyAfterInsert then
        // stores it on the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        // Float fields such as heading, rssi, variance and m_x to m_z are widened to double for
        // REAL columns and narrowed back by getFloat when read.
        stmt.bindDouble(3, entity.getHeading());
        // int fields are widened to long for binding; an int value round-trips unchanged through
        // the INTEGER column.
        stmt.bindLong(4, entity.getAngleNumber());
        stmt.bindDouble(5, entity.getRSSI());
        stmt.bindDouble(6, entity.getVariance());
        stmt.bindDouble(7, entity.getMX());
        stmt.bindDouble(8, entity.getMY());
        stmt.bindDouble(9, entity.getMZ());
        stmt.bindLong(10, entity.getFloorId());
        stmt.bindLong(11, entity.getMajor());
        stmt.bindLong(12, entity.getMinor());
        stmt.bindLong(13, entity.getBuildingId());
        stmt.bindLong(14, entity.getApplicationId());
        stmt.bindLong(15, entity.getCreatedAt());
        stmt.bindLong(16, entity.getUpdatedAt());
        // The last column shows the index rule: Deleted has ordinal 16, so it binds at index 17
        // and is read at offset+16.
        stmt.bindLong(17, entity.getDeleted());
    }

    /**
     * Mirrors the DatabaseStatement overload on the Android SQLiteStatement type; any column
     * change must be made in both overloads.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalBeaconMeasurement entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        stmt.bindDouble(3, entity.getHeading());
        stmt.bindLong(4, entity.getAngleNumber());
        stmt.bindDouble(5, entity.getRSSI());
        stmt.bindDouble(6, entity.getVariance());
        stmt.bindDouble(7, entity.getMX());
        stmt.bindDouble(8, entity.getMY());
        stmt.bindDouble(9, entity.getMZ());
        stmt.bindLong(10, entity.getFloorId());
        stmt.bindLong(11, entity.getMajor());
        stmt.bindLong(12, entity.getMinor());
        stmt.bindLong(13, entity.getBuildingId());
        stmt.bindLong(14, entity.getApplicationId());
        stmt.bindLong(15, entity.getCreatedAt());
        stmt.bindLong(16, entity.getUpdatedAt());
        stmt.bindLong(17, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL; offset shifts all reads when this table's
        // columns do not start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INLocalBeaconMeasurement readEntity(Cursor cursor, int offset) {
        // Arguments are read in constructor parameter order. Only the id column is checked for
        // NULL, because the schema rejects NULL in the other columns. The new entity's Cell stays
        // null.
        INLocalBeaconMeasurement entity = new INLocalBeaconMeasurement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // CellId
            cursor.getFloat(offset + 2), // Heading
            cursor.getInt(offset + 3), // AngleNumber
            cursor.getFloat(offset + 4), // RSSI
            cursor.getFloat(offset + 5), // Variance
            cursor.getFloat(offset + 6), // MX
            cursor.getFloat(offset + 7), // MY
            cursor.getFloat(offset + 8), // MZ
            cursor.getLong(offset + 9), // FloorId
            cursor.getInt(offset + 10), // Major
            cursor.getInt(offset + 11), // Minor
            cursor.getLong(offset + 12), // BuildingId
            cursor.getLong(offset + 13), // ApplicationId
            cursor.getLong(offset + 14), // CreatedAt
            cursor.getLong(offset + 15), // UpdatedAt
            cursor.getInt(offset + 16) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INLocalBeaconMeasurement entity, int offset) {
        // Overwrites every persisted field of an existing instance in place and leaves its Cell
        // reference untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCellId(cursor.getLong(offset + 1));
        entity.setHeading(cursor.getFloat(offset + 2));
        entity.setAngleNumber(cursor.getInt(offset + 3));
        entity.setRSSI(cursor.getFloat(offset + 4));
        entity.setVariance(cursor.getFloat(offset + 5));
        entity.setMX(cursor.getFloat(offset + 6));
        entity.setMY(cursor.getFloat(offset + 7));
        entity.setMZ(cursor.getFloat(offset + 8));
        entity.setFloorId(cursor.getLong(offset + 9));
        entity.setMajor(cursor.getInt(offset + 10));
        entity.setMinor(cursor.getInt(offset + 11));
        entity.setBuildingId(cursor.getLong(offset + 12));
        entity.setApplicationId(cursor.getLong(offset + 13));
        entity.setCreatedAt(cursor.getLong(offset + 14));
        entity.setUpdatedAt(cursor.getLong(offset + 15));
        entity.setDeleted(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INLocalBeaconMeasurement entity, long rowId) {
        // rowId comes from SQLite after the insert; writing it back makes hasKey and getKey see
        // the saved row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INLocalBeaconMeasurement entity) {
        // Accepts null and returns null, unlike hasKey, which would throw on a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INLocalBeaconMeasurement entity) {
        // Treats any entity with a non-null id as already stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update an existing instance through the three-argument
        // readEntity, since the entity has a setter for every column.
        return true;
    }
    
}
