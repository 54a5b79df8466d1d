/*
 * Stores INLocalWifiMeasurement rows in the SQLite table inmeasurement_localwifimeasurement
 * through greenDAO's AbstractDao, keyed by the nullable Long Id. Properties, createTable, both
 * bindValues overloads and both readEntity methods rely on one column order. A property's ordinal
 * is its column position, its bind index is the ordinal plus one, and its cursor position is
 * offset plus the ordinal. greenDAO calls bindValues when writing, readKey and readEntity when
 * loading, and updateKeyAfterInsert after an insert so the entity learns its generated id. The
 * entity's Cell link is never stored or read.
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
 * DAO for table "inmeasurement_localwifimeasurement".
*/
public class INLocalWifiMeasurementDao extends AbstractDao<INLocalWifiMeasurement, Long> {

    /**
     * The same table name is written out again in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "inmeasurement_localwifimeasurement";

    /**
     * Properties of entity INLocalWifiMeasurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal must match the column's place in createTable and its cursor
         * offset in readEntity, and only IdProperty is flagged as the primary key. For example,
         * RssiProperty has ordinal 4, is bound at index 5 and is read from offset + 4.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property CellIdProperty = new Property(1, long.class, "CellId", false, "cell_id");
        public final static Property HeadingProperty = new Property(2, float.class, "Heading", false, "heading");
        public final static Property AngleNumberProperty = new Property(3, int.class, "AngleNumber", false, "angle_number");
        public final static Property RssiProperty = new Property(4, float.class, "RSSI", false, "rssi");
        public final static Property VarianceProperty = new Property(5, float.class, "Variance", false, "variance");
        public final static Property MxProperty = new Property(6, float.class, "MX", false, "m_x");
        public final static Property MyProperty = new Property(7, float.class, "MY", false, "m_y");
        public final static Property MzProperty = new Property(8, float.class, "MZ", false, "m_z");
        public final static Property FloorIdProperty = new Property(9, long.class, "FloorId", false, "floor_id");
        public final static Property BssidProperty = new Property(10, String.class, "BSSID", false, "bssid");
        public final static Property BuildingIdProperty = new Property(11, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationIdProperty = new Property(12, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(13, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(14, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(15, int.class, "Deleted", false, "deleted");
    }


    public INLocalWifiMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        // The config and session are handed to AbstractDao; this class keeps no state of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY without NOT NULL, so SQLite assigns the value when a row
        // arrives with a null id. bssid is the only other column that may be NULL, and the rest
        // are NOT NULL to match the primitive fields. Float fields are stored as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_localwifimeasurement\" (" +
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
                "\"bssid\" TEXT," + // 10: BSSID
                "\"building_id\" INTEGER NOT NULL ," + // 11: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 12: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 13: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 14: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 15: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_localwifimeasurement\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalWifiMeasurement entity) {
        // Bindings are cleared first because a null Id or BSSID is handled by leaving its slot
        // unbound. That slot reads as NULL only if the previous entity's value was cleared from
        // the statement.
        stmt.clearBindings();
 
        // A null Id leaves slot 1 NULL, so SQLite generates the key on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        // Float fields are widened to double for bindDouble and narrowed again by cursor.getFloat
        // when read.
        stmt.bindDouble(3, entity.getHeading());
        stmt.bindLong(4, entity.getAngleNumber());
        stmt.bindDouble(5, entity.getRSSI());
        stmt.bindDouble(6, entity.getVariance());
        stmt.bindDouble(7, entity.getMX());
        stmt.bindDouble(8, entity.getMY());
        stmt.bindDouble(9, entity.getMZ());
        stmt.bindLong(10, entity.getFloorId());
 
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(11, BSSID);
        }
        stmt.bindLong(12, entity.getBuildingId());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for Android's SQLiteStatement; the
     * two overloads must stay identical, slot for slot.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalWifiMeasurement entity) {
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
 
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(11, BSSID);
        }
        stmt.bindLong(12, entity.getBuildingId());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INLocalWifiMeasurement readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so its columns may
        // start later in a wider row. Values are passed in the constructor's parameter order, and
        // a NULL in id or bssid becomes null.
        INLocalWifiMeasurement entity = new INLocalWifiMeasurement(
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
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BSSID
            cursor.getLong(offset + 11), // BuildingId
            cursor.getLong(offset + 12), // ApplicationId
            cursor.getLong(offset + 13), // CreatedAt
            cursor.getLong(offset + 14), // UpdatedAt
            cursor.getInt(offset + 15) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INLocalWifiMeasurement entity, int offset) {
        // Overwrites every persisted field of an existing entity in place and leaves Cell
        // untouched.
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
        entity.setBSSID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBuildingId(cursor.getLong(offset + 11));
        entity.setApplicationId(cursor.getLong(offset + 12));
        entity.setCreatedAt(cursor.getLong(offset + 13));
        entity.setUpdatedAt(cursor.getLong(offset + 14));
        entity.setDeleted(cursor.getInt(offset + 15));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INLocalWifiMeasurement entity, long rowId) {
        // Copies the row id that SQLite returned into the entity; because id is an INTEGER PRIMARY
        // KEY column, the row id and the id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INLocalWifiMeasurement entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INLocalWifiMeasurement entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null; true means
        // it already has an id.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable for AbstractDao.
        return true;
    }
    
}
