/*
 * Maps INBeaconMeasurement entities to the inmeasurement_beaconmeasurement SQLite table through
 * greenDAO's AbstractDao. The Properties ordinals, the CREATE TABLE column list, the 1-based
 * statement bindings and the 0-based cursor offsets all describe the same seventeen columns in one
 * order. AbstractDao calls bindValues before an insert or update, readKey and readEntity when
 * loading rows, and updateKeyAfterInsert after an insert to copy the generated row id back.
 * Changing a column therefore means editing each of these places and the entity's full constructor
 * together.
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
 * DAO for table "inmeasurement_beaconmeasurement".
*/
public class INBeaconMeasurementDao extends AbstractDao<INBeaconMeasurement, Long> {

    /**
     * Table name; the SQL strings below repeat it literally, so renaming the table means editing
     * them too.
     */
    public static final String TABLENAME = "inmeasurement_beaconmeasurement";

    /**
     * Properties of entity INBeaconMeasurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity uses as an offset and that,
         * plus one, gives the binding index. The fourth argument marks Id alone as the primary
         * key, and the last is the SQL column name.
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
        public final static Property MajorProperty = new Property(10, int.class, "Major", false, "major");
        public final static Property MinorProperty = new Property(11, int.class, "Minor", false, "minor");
        public final static Property BuildingIdProperty = new Property(12, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationIdProperty = new Property(13, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(14, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(15, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(16, int.class, "Deleted", false, "deleted");
    };


    public INBeaconMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        // Hands the config and session straight to AbstractDao, which does all statement handling.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS prefix goes on the table and on each index. With
        // ifNotExists true a repeated call leaves existing objects alone; with false, any existing
        // object makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id is the only nullable column; as INTEGER PRIMARY KEY it aliases SQLite's rowid, so
        // inserting a null id lets SQLite pick the next rowid. Float fields become REAL and every
        // other field is a NOT NULL INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_beaconmeasurement\" (" + //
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
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_beaconmeasurement_cell_id" +
                " ON \"inmeasurement_beaconmeasurement\"" +
                " (\"cell_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_beaconmeasurement_floor_id" +
                " ON \"inmeasurement_beaconmeasurement\"" +
                " (\"floor_id\" ASC);");
        // Three indexes are made, on cell_id, floor_id and application_id; filters on other
        // columns such as building_id get no index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_beaconmeasurement_application_id" +
                " ON \"inmeasurement_beaconmeasurement\"" +
                " (\"application_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. SQLite removes the
        // table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_beaconmeasurement\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBeaconMeasurement entity) {
        // Clearing matters because greenDAO reuses cached statements: without it, a null Id would
        // leave the previous entity's key in slot 1 instead of NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Slot 1 stays NULL when Id is null, so an insert gets a key generated by SQLite.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        // Floats are widened to double for binding and narrowed back by getFloat when read, so
        // their values come back unchanged. Ints are bound with bindLong.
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

    /**
     * The same bindings for the plain Android SQLiteStatement path that AbstractDao may use
     * instead of DatabaseStatement. The two methods must stay identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBeaconMeasurement entity) {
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
        // The offset is where this entity's columns start in the cursor, which can be nonzero when
        // rows are joined. Column 0 is the key, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INBeaconMeasurement readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+16 into the full constructor in declaration order.
        // Only Id is null-checked, because the table declares every other column NOT NULL. The
        // returned entity has no Cell attached.
        INBeaconMeasurement entity = new INBeaconMeasurement( //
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
    public void readEntity(Cursor cursor, INBeaconMeasurement entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructor path, for
        // greenDAO's reload of an object it already holds. Cell is not touched.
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
    protected Long updateKeyAfterInsert(INBeaconMeasurement entity, long rowId) {
        // Copies SQLite's rowid into the entity so later updates and deletes find the row. Because
        // id is INTEGER PRIMARY KEY, the rowid equals any explicit Id that was inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INBeaconMeasurement entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INBeaconMeasurement entity) {
        // AbstractDao uses this to decide whether the entity carries a key; an Id of zero still
        // counts as present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to issue updates and refreshes for this entity type.
        return true;
    }
    
}
