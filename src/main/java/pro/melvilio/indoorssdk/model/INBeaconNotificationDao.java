/*
 * Maps INBeaconNotification entities to and from the SQLite table
 * innotification_beaconnotification through greenDAO's AbstractDao. Each of the fourteen
 * Properties has an ordinal that fixes where readKey and readEntity find it in a cursor row, and
 * the same ordinal plus one is its bind index in bindValues; createTable lists the columns in that
 * order. On insert a null Id is left unbound, so SQLite assigns the row id, and
 * updateKeyAfterInsert copies it back into the entity. getKey and hasKey give the base class that
 * Id as the primary key.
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
 * DAO for table "innotification_beaconnotification".
*/
public class INBeaconNotificationDao extends AbstractDao<INBeaconNotification, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "innotification_beaconnotification";

    /**
     * Properties of entity INBeaconNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. Id is the only key and the only boxed numeric type, so it alone may be
         * null. Ordinal N is read at cursor offset+N and bound at index N+1: Distance (9), for
         * example, is bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BuildingId = new Property(1, long.class, "BuildingId", false, "building_id");
        public final static Property BeaconId = new Property(2, long.class, "BeaconId", false, "beacon_id");
        public final static Property OwnerId = new Property(3, long.class, "OwnerId", false, "owner_id");
        /**
         * The five String properties map to nullable TEXT columns, and every primitive property
         * maps to an INTEGER NOT NULL column.
         */
        public final static Property Image = new Property(4, String.class, "Image", false, "image");
        public final static Property EnterTitle = new Property(5, String.class, "EnterTitle", false, "enter_title");
        public final static Property EnterMessage = new Property(6, String.class, "EnterMessage", false, "enter_message");
        public final static Property ExitTitle = new Property(7, String.class, "ExitTitle", false, "exit_title");
        public final static Property ExitMessage = new Property(8, String.class, "ExitMessage", false, "exit_message");
        public final static Property Distance = new Property(9, int.class, "Distance", false, "distance");
        public final static Property ApplicationId = new Property(10, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(11, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(12, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(13, int.class, "Deleted", false, "deleted");
    }


    public INBeaconNotificationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS
        // "innotification_beaconnotification" (...), which does nothing if the table exists. With
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Property ordinals. "id" INTEGER PRIMARY KEY makes id an alias of the
        // SQLite rowid, which is why an unbound Id gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"innotification_beaconnotification\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"building_id\" INTEGER NOT NULL ," + // 1: BuildingId
                "\"beacon_id\" INTEGER NOT NULL ," + // 2: BeaconId
                "\"owner_id\" INTEGER NOT NULL ," + // 3: OwnerId
                "\"image\" TEXT," + // 4: Image
                "\"enter_title\" TEXT," + // 5: EnterTitle
                "\"enter_message\" TEXT," + // 6: EnterMessage
                "\"exit_title\" TEXT," + // 7: ExitTitle
                "\"exit_message\" TEXT," + // 8: ExitMessage
                "\"distance\" INTEGER NOT NULL ," + // 9: Distance
                "\"application_id\" INTEGER NOT NULL ," + // 10: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 11: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 12: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 13: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true suppresses the SQLite error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"innotification_beaconnotification\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBeaconNotification entity) {
        // Clearing first matters because fields skipped below when null must end up NULL.
        // Otherwise they could keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves index 1 NULL, so an insert lets SQLite pick the rowid.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
        stmt.bindLong(3, entity.getBeaconId());
        stmt.bindLong(4, entity.getOwnerId());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
 
        String EnterTitle = entity.getEnterTitle();
        if (EnterTitle != null) {
            stmt.bindString(6, EnterTitle);
        }
 
        String EnterMessage = entity.getEnterMessage();
        if (EnterMessage != null) {
            stmt.bindString(7, EnterMessage);
        }
 
        String ExitTitle = entity.getExitTitle();
        if (ExitTitle != null) {
            stmt.bindString(8, ExitTitle);
        }
 
        String ExitMessage = entity.getExitMessage();
        if (ExitMessage != null) {
            stmt.bindString(9, ExitMessage);
        }
        // Distance and Deleted are int and are widened to long for binding; readEntity reads them
        // back with getInt.
        stmt.bindLong(10, entity.getDistance());
        stmt.bindLong(11, entity.getApplicationId());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
        stmt.bindLong(14, entity.getDeleted());
    }

    /**
     * Binds the same values as the SQLiteStatement overload, through greenDAO's Database
     * abstraction. Both overloads must use the same indexes and order, or rows written by one path
     * would differ from the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBeaconNotification entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
        stmt.bindLong(3, entity.getBeaconId());
        stmt.bindLong(4, entity.getOwnerId());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
 
        String EnterTitle = entity.getEnterTitle();
        if (EnterTitle != null) {
            stmt.bindString(6, EnterTitle);
        }
 
        String EnterMessage = entity.getEnterMessage();
        if (EnterMessage != null) {
            stmt.bindString(7, EnterMessage);
        }
 
        String ExitTitle = entity.getExitTitle();
        if (ExitTitle != null) {
            stmt.bindString(8, ExitTitle);
        }
 
        String ExitMessage = entity.getExitMessage();
        if (ExitMessage != null) {
            stmt.bindString(9, ExitMessage);
        }
        stmt.bindLong(10, entity.getDistance());
        stmt.bindLong(11, entity.getApplicationId());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
        stmt.bindLong(14, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. A SQL NULL id becomes a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INBeaconNotification readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose parameter order must match
        // these offsets. Only the Long id and the String columns are null-checked, since the rest
        // are NOT NULL in the schema.
        INBeaconNotification entity = new INBeaconNotification(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BuildingId
            cursor.getLong(offset + 2), // BeaconId
            cursor.getLong(offset + 3), // OwnerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EnterTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EnterMessage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ExitTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ExitMessage
            cursor.getInt(offset + 9), // Distance
            cursor.getLong(offset + 10), // ApplicationId
            cursor.getLong(offset + 11), // CreatedAt
            cursor.getLong(offset + 12), // UpdatedAt
            cursor.getInt(offset + 13) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INBeaconNotification entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuildingId(cursor.getLong(offset + 1));
        entity.setBeaconId(cursor.getLong(offset + 2));
        entity.setOwnerId(cursor.getLong(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnterTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnterMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExitTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExitMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistance(cursor.getInt(offset + 9));
        entity.setApplicationId(cursor.getLong(offset + 10));
        entity.setCreatedAt(cursor.getLong(offset + 11));
        entity.setUpdatedAt(cursor.getLong(offset + 12));
        entity.setDeleted(cursor.getInt(offset + 13));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INBeaconNotification entity, long rowId) {
        // rowId is the row id SQLite holds for the inserted row. Writing it into the entity lets
        // later key-based calls find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBeaconNotification entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class this entity can be changed through its setters, which
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert rely on.
        return true;
    }
    
    @Override
    public boolean hasKey(INBeaconNotification entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must be non-null.
        // false means the entity has no id yet.
        return entity.getId() != null;
    }

}
