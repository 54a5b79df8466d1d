/*
 * Maps INBeaconNotificationStamp entities to and from the SQLite table
 * instat_beaconnotificationstamp through greenDAO's AbstractDao. Six Properties define the
 * columns. A property's ordinal is its cursor offset in readKey and readEntity, and the ordinal
 * plus one is its bind index in bindValues; createTable lists the columns in that order. A null Id
 * is left unbound on insert so SQLite assigns the rowid, and updateKeyAfterInsert writes that
 * value back. Every field except Id is a primitive in an INTEGER NOT NULL column, so only the id
 * needs null handling when reading.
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
 * DAO for table "instat_beaconnotificationstamp".
*/
public class INBeaconNotificationStampDao extends AbstractDao<INBeaconNotificationStamp, Long> {

    public static final String TABLENAME = "instat_beaconnotificationstamp";

    /**
     * Properties of entity INBeaconNotificationStamp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true) and the only boxed
         * type.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BeaconNotificationId = new Property(1, long.class, "BeaconNotificationId", false, "beaconnotification_id");
        public final static Property ApplicationId = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(5, int.class, "Deleted", false, "deleted");
    }


    public INBeaconNotificationStampDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "id" INTEGER PRIMARY KEY aliases the rowid. With ifNotExists true the statement gains IF
        // NOT EXISTS and does nothing when the table is already present.
        db.execSQL("CREATE TABLE " + constraint + "\"instat_beaconnotificationstamp\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"beaconnotification_id\" INTEGER NOT NULL ," + // 1: BeaconNotificationId
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 5: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"instat_beaconnotificationstamp\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBeaconNotificationStamp entity) {
        // Clearing matters because a null Id is skipped below. Without it, a reused statement
        // could still carry the previous entity's id at index 1.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Indexes 2 to 6 are Property ordinals 1 to 5 plus one; Deleted is an int widened to long.
        stmt.bindLong(2, entity.getBeaconNotificationId());
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    /**
     * Must bind exactly as the SQLiteStatement overload above, but through the Database
     * abstraction.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBeaconNotificationStamp entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBeaconNotificationId());
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INBeaconNotificationStamp readEntity(Cursor cursor, int offset) {
        // Argument order follows the all-fields constructor. Only offset+0 can hold NULL here.
        INBeaconNotificationStamp entity = new INBeaconNotificationStamp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BeaconNotificationId
            cursor.getLong(offset + 2), // ApplicationId
            cursor.getLong(offset + 3), // CreatedAt
            cursor.getLong(offset + 4), // UpdatedAt
            cursor.getInt(offset + 5) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INBeaconNotificationStamp entity, int offset) {
        // Refills an existing entity from the same offsets as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeaconNotificationId(cursor.getLong(offset + 1));
        entity.setApplicationId(cursor.getLong(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INBeaconNotificationStamp entity, long rowId) {
        // Stores the SQLite row id as the entity's Id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBeaconNotificationStamp entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(INBeaconNotificationStamp entity) {
        // Dereferences entity, so the argument must be non-null; false means no id has been
        // assigned yet.
        return entity.getId() != null;
    }

}
