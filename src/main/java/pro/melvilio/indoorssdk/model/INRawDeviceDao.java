/*
 * Stores INRawDevice objects in the SQLite table "inmeasurement_rawdevice" through greenDAO's
 * AbstractDao, keyed by the Long id. Nine columns keep one order, from id at 0 to deleted at 8,
 * across the schema, Properties, bind indexes and cursor offsets. State and TimeStamp on
 * INRawDevice have no column, so they are lost on a save-and-reload round trip. Inserts write the
 * SQLite row id back into the entity.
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
 * DAO for table "inmeasurement_rawdevice".
*/
public class INRawDeviceDao extends AbstractDao<INRawDevice, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally instead of referencing the
     * constant.
     */
    public static final String TABLENAME = "inmeasurement_rawdevice";

    /**
     * Properties of entity INRawDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is the cursor offset n and the bind index n + 1; for example BuildingId at 4
         * binds to parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property SSID = new Property(1, String.class, "SSID", false, "ssid");
        public final static Property BSSID = new Property(2, String.class, "BSSID", false, "bssid");
        public final static Property RSSI = new Property(3, int.class, "RSSI", false, "rssi");
        public final static Property BuildingId = new Property(4, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    /**
     * Passes the config and session to AbstractDao unchanged.
     */
    public INRawDeviceDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing IF NOT EXISTS makes the call harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An id declared INTEGER PRIMARY KEY is SQLite's row id, so a NULL id on insert gets a new
        // value. ssid and bssid are the only nullable data columns.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_rawdevice\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ssid\" TEXT," + // 1: SSID
                "\"bssid\" TEXT," + // 2: BSSID
                "\"rssi\" INTEGER NOT NULL ," + // 3: RSSI
                "\"building_id\" INTEGER NOT NULL ," + // 4: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_rawdevice\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRawDevice entity) {
        // Clearing first keeps a previous entity's SSID or BSSID from leaking into a row where
        // this entity's value is null, because unbound parameters act as NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id stays unbound, so the insert lets SQLite pick the id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String SSID = entity.getSSID();
        if (SSID != null) {
            stmt.bindString(2, SSID);
        }
 
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(3, BSSID);
        }
        // RSSI and Deleted are ints widened to long; all six primitive fields are bound without
        // checks.
        stmt.bindLong(4, entity.getRSSI());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep in step with the overload above.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRawDevice entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String SSID = entity.getSSID();
        if (SSID != null) {
            stmt.bindString(2, SSID);
        }
 
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(3, BSSID);
        }
        stmt.bindLong(4, entity.getRSSI());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of a numeric value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INRawDevice readEntity(Cursor cursor, int offset) {
        // Arguments go positionally into the nine-argument INRawDevice constructor, with column i
        // read at offset + i. Only id, ssid and bssid are checked for NULL.
        INRawDevice entity = new INRawDevice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SSID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BSSID
            cursor.getInt(offset + 3), // RSSI
            cursor.getLong(offset + 4), // BuildingId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INRawDevice entity, int offset) {
        // Refreshes an existing object in place using the same offsets. It leaves State and
        // TimeStamp untouched because there are no columns for them.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSSID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBSSID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRSSI(cursor.getInt(offset + 3));
        entity.setBuildingId(cursor.getLong(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INRawDevice entity, long rowId) {
        // Row id and id column are the same in this table, so insert row 7 means entity id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INRawDevice entity) {
        // Tolerates a null entity by returning a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(INRawDevice entity) {
        // Having a key means only that Id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write inserted row ids back through updateKeyAfterInsert.
        return true;
    }
    
}
