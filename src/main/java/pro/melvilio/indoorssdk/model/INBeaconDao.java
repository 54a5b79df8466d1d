/*
 * Maps INBeacon objects onto the inbeacon_beacon SQLite table through the hooks greenDAO's
 * AbstractDao calls to bind statement parameters, build entities from cursor rows and handle the
 * Long key. Each Property ordinal fixes both the cursor column (offset plus ordinal) and the
 * statement parameter (ordinal plus one). Id and UUID are the two nullable values: both are left
 * unbound when null and read back as null. After an insert with a null Id, updateKeyAfterInsert
 * copies SQLite's row id back into the entity.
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
 * DAO for table "inbeacon_beacon".
*/
public class INBeaconDao extends AbstractDao<INBeacon, Long> {
    /**
     * createTable and dropTable spell this name out in their SQL, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "inbeacon_beacon";

    /**
     * Properties of entity INBeacon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; UUID is the only other column allowed to hold NULL.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property Major = new Property(2, int.class, "Major", false, "major");
        public final static Property Minor = new Property(3, int.class, "Minor", false, "minor");
        public final static Property Power = new Property(4, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INBeaconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so rerunning it on an
        // existing schema does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inbeacon_beacon\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"uuid\" TEXT," + // 1: UUID
                "\"major\" INTEGER NOT NULL ," + // 2: Major
                "\"minor\" INTEGER NOT NULL ," + // 3: Minor
                "\"power\" REAL NOT NULL ," + // 4: Power
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inbeacon_beacon\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBeacon entity) {
        // Both Id and UUID may be skipped below, so clearing keeps a reused statement from
        // carrying the previous beacon's values into those parameters.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // A null UUID is left unbound, so the column stores NULL, which readEntity maps back to
        // null.
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        stmt.bindLong(3, entity.getMajor());
        stmt.bindLong(4, entity.getMinor());
        // The float is widened to double for the REAL column, and readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(5, entity.getPower());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path; keep
     * the two identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBeacon entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        stmt.bindLong(3, entity.getMajor());
        stmt.bindLong(4, entity.getMinor());
        stmt.bindDouble(5, entity.getPower());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; offset lets callers read a beacon whose columns start
        // partway through a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INBeacon readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + n, where n is the Property ordinal; for example,
        // with offset 0 Power comes from column 4.
        INBeacon entity = new INBeacon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.getInt(offset + 2), // Major
            cursor.getInt(offset + 3), // Minor
            cursor.getFloat(offset + 4), // Power
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INBeacon entity, int offset) {
        // Fills an existing beacon in place, using the same columns and null checks as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMajor(cursor.getInt(offset + 2));
        entity.setMinor(cursor.getInt(offset + 3));
        entity.setPower(cursor.getFloat(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INBeacon entity, long rowId) {
        // rowId is the id SQLite assigned, for example 1 for the first row of an empty table; it
        // becomes the beacon's Id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBeacon entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBeacon entity) {
        // Dereferences entity, so it must be non-null; true means the beacon already has an Id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing beacon rows, not only insert and query
        // them.
        return true;
    }
    
}
