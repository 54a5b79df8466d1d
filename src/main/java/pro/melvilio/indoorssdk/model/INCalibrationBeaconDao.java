/*
 * Maps INCalibrationBeacon objects to and from rows of the SQLite table inapp_calibrationbeacon
 * for greenDAO's AbstractDao. Each column's position in Properties is the order that createTable,
 * bindValues (position plus one) and readEntity (offset plus position) all use. Inserts bind an
 * entity's fields into a statement, and reads build a new entity or refill an existing one from a
 * cursor row. After an insert, updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "inapp_calibrationbeacon".
*/
public class INCalibrationBeaconDao extends AbstractDao<INCalibrationBeacon, Long> {

    /**
     * createTable and dropTable spell this name out literally instead of using the constant.
     */
    public static final String TABLENAME = "inapp_calibrationbeacon";

    /**
     * Properties of entity INCalibrationBeacon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is nullable and marked as the key. Every other property is a primitive and is
         * stored in a NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BeaconId = new Property(1, long.class, "BeaconId", false, "beacon_id");
        public final static Property Distance = new Property(2, float.class, "Distance", false, "distance");
        public final static Property RSSI = new Property(3, float.class, "RSSI", false, "rssi");
        public final static Property Power = new Property(4, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INCalibrationBeaconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table keeps its old columns even if the list below
        // changes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // distance, rssi and power are REAL columns. Every column except id is NOT NULL, which is
        // why bindValues binds each primitive without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_calibrationbeacon\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"beacon_id\" INTEGER NOT NULL ," + // 1: BeaconId
                "\"distance\" REAL NOT NULL ," + // 2: Distance
                "\"rssi\" REAL NOT NULL ," + // 3: RSSI
                "\"power\" REAL NOT NULL ," + // 4: Power
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_calibrationbeacon\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INCalibrationBeacon entity) {
        // Clearing the bindings of the reused statement keeps a null Id from inheriting the
        // previous entity's id.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id stays unbound, so it goes in as NULL and SQLite picks the next row id, which
        // updateKeyAfterInsert then writes back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBeaconId());
        // The float is widened to double for binding and narrowed back by getFloat in readEntity,
        // and the round trip returns the same float: 0.1f binds as 0.10000000149011612 and reads
        // back as 0.1f.
        stmt.bindDouble(3, entity.getDistance());
        stmt.bindDouble(4, entity.getRSSI());
        stmt.bindDouble(5, entity.getPower());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INCalibrationBeacon entity) {
        // Binds the same values as the DatabaseStatement version above, for a raw SQLiteStatement;
        // a column change must be made in both.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBeaconId());
        stmt.bindDouble(3, entity.getDistance());
        stmt.bindDouble(4, entity.getRSSI());
        stmt.bindDouble(5, entity.getPower());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INCalibrationBeacon readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus position. With offset 2, Id comes from column 2 and
        // Deleted from column 10, so the entity's columns can sit after other columns in a joined
        // row.
        INCalibrationBeacon entity = new INCalibrationBeacon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BeaconId
            cursor.getFloat(offset + 2), // Distance
            cursor.getFloat(offset + 3), // RSSI
            cursor.getFloat(offset + 4), // Power
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INCalibrationBeacon entity, int offset) {
        // Refills an existing object instead of creating one, with the same mapping as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeaconId(cursor.getLong(offset + 1));
        entity.setDistance(cursor.getFloat(offset + 2));
        entity.setRSSI(cursor.getFloat(offset + 3));
        entity.setPower(cursor.getFloat(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INCalibrationBeacon entity, long rowId) {
        // Storing the row id makes hasKey true and lets later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INCalibrationBeacon entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INCalibrationBeacon entity) {
        // Unlike getKey, this dereferences entity, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
