/*
 * Maps INRawBeacon objects to and from the SQLite table "inmeasurement_rawbeacon" through
 * greenDAO's AbstractDao with a Long key. The table's columns, the Properties ordinals, the
 * statement parameter indexes and the cursor offsets all follow one fixed order, from id at 0 to
 * deleted at 13. Writes go through the two bindValues overloads. Reads go through readKey and the
 * two readEntity methods. After an insert, updateKeyAfterInsert copies the SQLite row id back into
 * the entity. Adding or reordering a column means changing createTable, Properties, both
 * bindValues bodies and both readEntity bodies together.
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
 * DAO for table "inmeasurement_rawbeacon".
*/
public class INRawBeaconDao extends AbstractDao<INRawBeacon, Long> {

    /**
     * createTable and dropTable write the table name out as a literal rather than using this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "inmeasurement_rawbeacon";

    /**
     * Properties of entity INRawBeacon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column position, so Major (3) is read at offset +
         * 3 and bound at parameter 4. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property UUID = new Property(2, String.class, "UUID", false, "uuid");
        public final static Property Major = new Property(3, int.class, "Major", false, "major");
        public final static Property Minor = new Property(4, int.class, "Minor", false, "minor");
        public final static Property MacAddress = new Property(5, String.class, "MacAddress", false, "mac_address");
        public final static Property RSSI = new Property(6, int.class, "RSSI", false, "rssi");
        public final static Property Battery = new Property(7, int.class, "Battery", false, "battery");
        public final static Property BuildingId = new Property(8, long.class, "BuildingId", false, "building_id");
        public final static Property State = new Property(9, int.class, "State", false, "state");
        public final static Property ApplicationId = new Property(10, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(11, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(12, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(13, int.class, "Deleted", false, "deleted");
    }


    /**
     * The session is handed straight to AbstractDao, which keeps it with the config for the
     * base-class operations.
     */
    public INRawBeaconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls on an existing schema do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "id" is INTEGER PRIMARY KEY, which SQLite treats as the row id, so inserting a NULL id
        // produces a fresh one. Only the three TEXT columns allow NULL, which is why readEntity
        // checks isNull on id, name, uuid and mac_address alone.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_rawbeacon\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"uuid\" TEXT," + // 2: UUID
                "\"major\" INTEGER NOT NULL ," + // 3: Major
                "\"minor\" INTEGER NOT NULL ," + // 4: Minor
                "\"mac_address\" TEXT," + // 5: MacAddress
                "\"rssi\" INTEGER NOT NULL ," + // 6: RSSI
                "\"battery\" INTEGER NOT NULL ," + // 7: Battery
                "\"building_id\" INTEGER NOT NULL ," + // 8: BuildingId
                "\"state\" INTEGER NOT NULL ," + // 9: State
                "\"application_id\" INTEGER NOT NULL ," + // 10: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 11: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 12: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 13: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_rawbeacon\"";
        db.execSQL(sql);
    }

    /**
     * Each value goes to parameter index ordinal + 1, because SQL parameters count from 1 (for
     * example, RSSI at ordinal 6 binds to 7).
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INRawBeacon entity) {
        // Statements are reused across entities, so clearing is required. Without it, a null name
        // would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Leaving a null Id unbound binds NULL, so SQLite chooses the row id on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(3, UUID);
        }
        // Primitive fields cannot be null and are bound every time; int values are widened to long
        // for bindLong.
        stmt.bindLong(4, entity.getMajor());
        stmt.bindLong(5, entity.getMinor());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(6, macAddress);
        }
        stmt.bindLong(7, entity.getRSSI());
        stmt.bindLong(8, entity.getBattery());
        stmt.bindLong(9, entity.getBuildingId());
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getApplicationId());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
        stmt.bindLong(14, entity.getDeleted());
    }

    /**
     * Does the same as the DatabaseStatement overload but for Android's SQLiteStatement, so the
     * two bodies must stay identical in order and null handling.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRawBeacon entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(3, UUID);
        }
        stmt.bindLong(4, entity.getMajor());
        stmt.bindLong(5, entity.getMinor());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(6, macAddress);
        }
        stmt.bindLong(7, entity.getRSSI());
        stmt.bindLong(8, entity.getBattery());
        stmt.bindLong(9, entity.getBuildingId());
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getApplicationId());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
        stmt.bindLong(14, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so it sits at offset itself; a NULL id comes back
        // as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin in the cursor row, and column i is read at
     * offset + i. The constructor arguments are positional, so their order must match the schema.
     */
    @Override
    public INRawBeacon readEntity(Cursor cursor, int offset) {
        // The isNull checks yield Java null for NULL TEXT or id values. The NOT NULL columns are
        // read directly.
        INRawBeacon entity = new INRawBeacon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UUID
            cursor.getInt(offset + 3), // Major
            cursor.getInt(offset + 4), // Minor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MacAddress
            cursor.getInt(offset + 6), // RSSI
            cursor.getInt(offset + 7), // Battery
            cursor.getLong(offset + 8), // BuildingId
            cursor.getInt(offset + 9), // State
            cursor.getLong(offset + 10), // ApplicationId
            cursor.getLong(offset + 11), // CreatedAt
            cursor.getLong(offset + 12), // UpdatedAt
            cursor.getInt(offset + 13) // Deleted
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object with the same column mapping as the constructor
     * path, so a refreshed entity ends up matching the row.
     */
    @Override
    public void readEntity(Cursor cursor, INRawBeacon entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMajor(cursor.getInt(offset + 3));
        entity.setMinor(cursor.getInt(offset + 4));
        entity.setMacAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRSSI(cursor.getInt(offset + 6));
        entity.setBattery(cursor.getInt(offset + 7));
        entity.setBuildingId(cursor.getLong(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        entity.setApplicationId(cursor.getLong(offset + 10));
        entity.setCreatedAt(cursor.getLong(offset + 11));
        entity.setUpdatedAt(cursor.getLong(offset + 12));
        entity.setDeleted(cursor.getInt(offset + 13));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INRawBeacon entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert row id is the id column, so an entity
        // inserted with a null Id and given row 42 now holds 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INRawBeacon entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(INRawBeacon entity) {
        // A non-null Id is what this DAO treats as already having a key.
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class call updateKeyAfterInsert, so inserted objects receive
     * their new ids.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
