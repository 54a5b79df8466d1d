/*
 * Maps INDevicePoint objects to and from rows of the SQLite table "inap_devicepoint" for greenDAO.
 * createTable and dropTable manage the schema. The bindValues overloads fill statements from an
 * entity's eight fields, and readKey and readEntity rebuild the key or the entity from a cursor.
 * updateKeyAfterInsert copies the generated row id back into the entity. Column order, Properties
 * ordinals, bind indexes and cursor offsets must stay aligned with one another.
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

public class INDevicePointDao extends AbstractDao {

    public static final String TABLENAME = "inap_devicepoint";

    /**
     * Ordinals equal column positions and cursor offset deltas; bind indexes are ordinal plus one
     * (deleted: ordinal 7, bind index 8). id is the only primary-key property.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "Id", true, "id");
        public final static Property x = new Property(1, float.class, "X", false, "x");
        public final static Property y = new Property(2, float.class, "Y", false, "y");
        public final static Property floorId = new Property(3, long.class, "FloorId", false, "floor_id");
        public final static Property applicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }


    public INDevicePointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // x and y are REAL and NOT NULL; every column except id is NOT NULL, matching the entity's
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"inap_devicepoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"x\" REAL NOT NULL ," + // 1: x
                "\"y\" REAL NOT NULL ," + // 2: y
                "\"floor_id\" INTEGER NOT NULL ," + // 3: FloorId
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inap_devicepoint\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // Clears parameters left over from an earlier use of the reused statement, so a null id is
        // sent as NULL rather than a stale value.
        stmt.clearBindings();
 
        INDevicePoint INDevicePoint = (INDevicePoint) entity;

        Long id = INDevicePoint.getId();
        // Leaving id unbound inserts NULL into the INTEGER PRIMARY KEY, which makes SQLite assign
        // the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The float coordinates widen exactly to double for the REAL column, and cursor.getFloat
        // narrows them back, so a stored float returns unchanged.
        stmt.bindDouble(2, INDevicePoint.getX());
        stmt.bindDouble(3, INDevicePoint.getY());
        stmt.bindLong(4, INDevicePoint.getFloorId());
        stmt.bindLong(5, INDevicePoint.getApplicationId());
        stmt.bindLong(6, INDevicePoint.getCreatedAt());
        stmt.bindLong(7, INDevicePoint.getUpdatedAt());
        stmt.bindLong(8, INDevicePoint.getDeleted());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; keep both in sync.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        stmt.clearBindings();

        INDevicePoint INDevicePoint = (INDevicePoint) entity;

        Long id = INDevicePoint.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, INDevicePoint.getX());
        stmt.bindDouble(3, INDevicePoint.getY());
        stmt.bindLong(4, INDevicePoint.getFloorId());
        stmt.bindLong(5, INDevicePoint.getApplicationId());
        stmt.bindLong(6, INDevicePoint.getCreatedAt());
        stmt.bindLong(7, INDevicePoint.getUpdatedAt());
        stmt.bindLong(8, INDevicePoint.getDeleted());
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Reads eight columns starting at offset, so with offset 0 it reads columns 0 to 7, and
        // with offset 8 it reads columns 8 to 15. Only id is checked for NULL, since the other
        // columns are NOT NULL.
        INDevicePoint INDevicePoint = new INDevicePoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // x
            cursor.getFloat(offset + 2), // y
            cursor.getLong(offset + 3), // FloorId
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return INDevicePoint;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Refreshes an existing instance through its setters, reading the same columns in the same
        // order as the constructor form above.
        INDevicePoint INDevicePoint = (INDevicePoint) entity;

        INDevicePoint.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        INDevicePoint.setX(cursor.getFloat(offset + 1));
        INDevicePoint.setY(cursor.getFloat(offset + 2));
        INDevicePoint.setFloorId(cursor.getLong(offset + 3));
        INDevicePoint.setApplicationId(cursor.getLong(offset + 4));
        INDevicePoint.setCreatedAt(cursor.getLong(offset + 5));
        INDevicePoint.setUpdatedAt(cursor.getLong(offset + 6));
        INDevicePoint.setDeleted(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        ((INDevicePoint) entity).setId(rowId);
        // Stores the insert's row id as the entity's id and returns it as the key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        if(entity != null) {
            return ((INDevicePoint) entity).getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Object entity) {
        // Casts and dereferences the entity directly, so it must not be null, unlike in getKey.
        return ((INDevicePoint) entity).getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
