/*
 * Maps INDevice objects to and from rows of the SQLite table "inap_device" for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity's nine
 * fields into an insert or update statement. readKey and the two readEntity methods rebuild the
 * key or the entity from a cursor. After an insert, updateKeyAfterInsert writes the generated row
 * id back into the entity. The column order in createTable, the Properties ordinals, the bind
 * indexes and the cursor offsets all describe the same layout, so they must change together.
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
 * Extends the raw AbstractDao, so every override takes Object and casts it to INDevice; passing
 * any other entity type fails with ClassCastException.
 */
public class INDeviceDao extends AbstractDao {

    public static final String TABLENAME = "inap_device";

    /**
     * Each Property ordinal equals the column's position in createTable and its cursor offset
     * delta, and is one less than its statement bind index (deleted: ordinal 8, offset + 8, bind
     * index 9). Only id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "Id", true, "id");
        public final static Property name = new Property(1, String.class, "Name", false, "name");
        public final static Property devicePointId = new Property(2, int.class, "DevicePointId", false, "device_point_id");
        public final static Property macAddress = new Property(3, String.class, "MacAddress", false, "mac_address");
        public final static Property macAddressInternal = new Property(4, String.class, "MacAddressInternal", false, "mac_address_internal");
        public final static Property applicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INDeviceDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "inap_device", so
        // a second call does nothing instead of failing. The quoted table name here and in
        // dropTable is a literal and must be kept in step with TABLENAME.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inap_device\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"device_point_id\" INTEGER NOT NULL ," + // 2: devicePointId
                "\"mac_address\" TEXT," + // 3: macAddress
                "\"mac_address_internal\" TEXT," + // 4: macAddressInternal
                "\"application_id\" INTEGER NOT NULL ," + // 5: applicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: createdAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: updatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inap_device\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // greenDAO reuses prepared statements, so clearing first stops a value bound for a
        // previous entity from leaking into a parameter this call skips, such as a null name.
        stmt.clearBindings();

        // The local variable has the same name as the class, so the INDevice.getX() calls below
        // are instance calls on this entity, not static calls.
        INDevice INDevice = (INDevice) entity;

        Long id = INDevice.getId();
        // A null id leaves parameter 1 unbound, so NULL is inserted; because id is an INTEGER
        // PRIMARY KEY, SQLite then assigns a new row id, which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = INDevice.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // devicePointId and the other primitive fields back NOT NULL columns, so they are bound
        // unconditionally; only the nullable id and text columns are guarded.
        stmt.bindLong(3, INDevice.getDevicePointId());

        String macAddress = INDevice.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(4, macAddress);
        }

        String macAddressInternal = INDevice.getMacAddressInternal();
        if (macAddressInternal != null) {
            stmt.bindString(5, macAddressInternal);
        }
        stmt.bindLong(6, INDevice.getApplicationId());
        stmt.bindLong(7, INDevice.getCreatedAt());
        stmt.bindLong(8, INDevice.getUpdatedAt());
        stmt.bindLong(9, INDevice.getDeleted());
    }

    /**
     * Same binding as the DatabaseStatement overload above, for a raw Android SQLiteStatement; the
     * two must stay identical or rows written by the two paths will differ.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        stmt.clearBindings();

        INDevice INDevice = (INDevice) entity;

        Long id = INDevice.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = INDevice.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, INDevice.getDevicePointId());

        String macAddress = INDevice.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(4, macAddress);
        }

        String macAddressInternal = INDevice.getMacAddressInternal();
        if (macAddressInternal != null) {
            stmt.bindString(5, macAddressInternal);
        }
        stmt.bindLong(6, INDevice.getApplicationId());
        stmt.bindLong(7, INDevice.getCreatedAt());
        stmt.bindLong(8, INDevice.getUpdatedAt());
        stmt.bindLong(9, INDevice.getDeleted());
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL id column yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity's columns may follow other columns in
        // a joined row: with offset 9, id comes from column 9 and deleted from column 17.
        // Arguments follow the INDevice constructor's parameter order.
        INDevice INDevice = new INDevice(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // devicePointId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // macAddress
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddressInternal
                cursor.getLong(offset + 5), // applicationId
                cursor.getLong(offset + 6), // createdAt
                cursor.getLong(offset + 7), // updatedAt
                cursor.getInt(offset + 8) // deleted
        );
        return INDevice;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Overwrites an existing instance in place, for example when refreshing a cached entity,
        // reading the same columns in the same order as the constructor form.
        INDevice INDevice = (INDevice) entity;

        INDevice.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        INDevice.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        INDevice.setDevicePointId(cursor.getInt(offset + 2));
        INDevice.setMacAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        INDevice.setMacAddressInternal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        INDevice.setApplicationId(cursor.getLong(offset + 5));
        INDevice.setCreatedAt(cursor.getLong(offset + 6));
        INDevice.setUpdatedAt(cursor.getLong(offset + 7));
        INDevice.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        ((INDevice) entity).setId(rowId);
        // The row id SQLite reports for the insert becomes both the entity's id and the returned
        // key, which greenDAO uses for its identity scope.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        if(entity != null) {
            return ((INDevice) entity).getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Object entity) {
        // Unlike getKey, this has no null check, so callers must pass a non-null entity.
        return ((INDevice) entity).getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports true, which tells greenDAO that rows of this type may be updated and existing
        // entities refreshed in place.
        return true;
    }
    
}
