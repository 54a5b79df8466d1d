/*
 * Maps INWifiMeasurement entities to rows of inmeasurement_wifimeasurement for greenDAO.
 * createTable builds the table with sixteen columns and three ascending indexes, on cell_id,
 * floor_id and application_id, and dropTable removes it. The bindValues overloads write an entity
 * into a statement and the readEntity methods read a cursor row back, both following the ordinals
 * in Properties: ordinal n goes to statement index n + 1 and comes from cursor column offset + n.
 * Only Id and BSSID may be NULL in the table; every other column is NOT NULL and is bound on each
 * call.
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
 * DAO for table "inmeasurement_wifimeasurement".
*/
public class INWifiMeasurementDao extends AbstractDao<INWifiMeasurement, Long> {

    /**
     * Must match the quoted table name that createTable, dropTable and the index statements spell
     * out separately.
     */
    public static final String TABLENAME = "inmeasurement_wifimeasurement";

    /**
     * Properties of entity INWifiMeasurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal both the column's position in createTable and the parameter
         * position in the INWifiMeasurement constructor that readEntity calls.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property CellId = new Property(1, long.class, "CellId", false, "cell_id");
        public final static Property Heading = new Property(2, float.class, "Heading", false, "heading");
        public final static Property AngleNumber = new Property(3, int.class, "AngleNumber", false, "angle_number");
        public final static Property RSSI = new Property(4, float.class, "RSSI", false, "rssi");
        public final static Property Variance = new Property(5, float.class, "Variance", false, "variance");
        public final static Property MX = new Property(6, float.class, "MX", false, "m_x");
        public final static Property MY = new Property(7, float.class, "MY", false, "m_y");
        public final static Property MZ = new Property(8, float.class, "MZ", false, "m_z");
        public final static Property FloorId = new Property(9, long.class, "FloorId", false, "floor_id");
        /**
         * BSSID is the only String column; it is TEXT without NOT NULL, so a null BSSID is stored
         * as NULL.
         */
        public final static Property BSSID = new Property(10, String.class, "BSSID", false, "bssid");
        public final static Property BuildingId = new Property(11, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(12, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(13, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(14, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(15, int.class, "Deleted", false, "deleted");
    }


    public INWifiMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the CREATE INDEX statements, so with ifNotExists true a second
        // run skips both the existing table and its indexes instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_wifimeasurement\" (" +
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
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_cell_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"cell_id\" ASC);");
        // The indexes on cell_id, floor_id and application_id support lookups filtered by those
        // columns; they are created after the table because they refer to it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_floor_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"floor_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_application_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"application_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its three indexes, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_wifimeasurement\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INWifiMeasurement entity) {
        // The statement is reused across entities; clearBindings resets every index to NULL, so
        // when Id or BSSID is null the previous entity's value does not carry over into this row.
        stmt.clearBindings();
 
        // With no Id bound, the INTEGER PRIMARY KEY column receives a new row id from SQLite on
        // insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        // Heading, RSSI, Variance and the m_ values are floats widened to double for the REAL
        // columns; readEntity narrows them back with getFloat.
        stmt.bindDouble(3, entity.getHeading());
        // AngleNumber and Deleted are ints bound as longs; they fit the INTEGER columns and are
        // read back with getInt.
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
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indexes, for example BSSID at 11 and Deleted at 16.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INWifiMeasurement entity) {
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
        // The id sits at cursor column offset + 0; an SQL NULL there maps to a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INWifiMeasurement readEntity(Cursor cursor, int offset) {
        // Worked trace with offset 0: Id comes from cursor column 0, BSSID from column 10 and
        // Deleted from column 15, matching their ordinals; a NULL BSSID column becomes a null
        // field, and Cell is left null.
        INWifiMeasurement entity = new INWifiMeasurement(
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
    public void readEntity(Cursor cursor, INWifiMeasurement entity, int offset) {
        // Overwrites an existing instance in place with the same offsets as the constructor form;
        // Cell is not touched.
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
    protected Long updateKeyAfterInsert(INWifiMeasurement entity, long rowId) {
        // rowId is the id SQLite stored for the new row; setting it makes hasKey true for this
        // entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INWifiMeasurement entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INWifiMeasurement entity) {
        // A null Id means the measurement has no row yet; here the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities in place.
        return true;
    }
    
}
