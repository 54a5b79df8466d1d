/*
 * Maps INMapARPoint objects to rows of the SQLite table inar_maparpoint through greenDAO's
 * AbstractDao. Four places list the same fifteen columns in one order: the Properties ordinals,
 * createTable, the bind indexes in bindValues and the cursor offsets in readEntity. They must
 * change together. The full INMapARPoint constructor takes its arguments in that same order. After
 * an insert, greenDAO passes the new row id to updateKeyAfterInsert, which stores it as the
 * entity's Id.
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
 * DAO for table "inar_maparpoint".
*/
public class INMapARPointDao extends AbstractDao<INMapARPoint, Long> {

    public static final String TABLENAME = "inar_maparpoint";

    /**
     * Properties of entity INMapARPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal i is the column's position in the table and its offset from the start of the
         * entity's columns in a cursor. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Only Id is boxed and nullable. Every other property is a primitive backed by a NOT NULL
         * column, so readEntity reads those without null checks.
         */
        public final static Property AssetId = new Property(1, long.class, "AssetId", false, "asset_id");
        public final static Property X = new Property(2, float.class, "X", false, "x");
        public final static Property Y = new Property(3, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(4, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingId = new Property(5, long.class, "BuildingId", false, "building_id");
        public final static Property Roll = new Property(6, float.class, "Roll", false, "roll");
        public final static Property Pitch = new Property(7, float.class, "Pitch", false, "pitch");
        public final static Property Yaw = new Property(8, float.class, "Yaw", false, "yaw");
        public final static Property Range = new Property(9, int.class, "Range", false, "range");
        public final static Property Active = new Property(10, int.class, "Active", false, "active");
        public final static Property ApplicationId = new Property(11, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(12, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(13, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(14, int.class, "Deleted", false, "deleted");
    }


    /**
     * Config and session are supplied by the caller's DAO session and kept by AbstractDao.
     */
    public INMapARPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so running it again
        // on an existing table does not fail. With false, a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inar_maparpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"asset_id\" INTEGER NOT NULL ," + // 1: AssetId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 4: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 5: BuildingId
                "\"roll\" REAL NOT NULL ," + // 6: Roll
                "\"pitch\" REAL NOT NULL ," + // 7: Pitch
                "\"yaw\" REAL NOT NULL ," + // 8: Yaw
                "\"range\" INTEGER NOT NULL ," + // 9: Range
                "\"active\" INTEGER NOT NULL ," + // 10: Active
                "\"application_id\" INTEGER NOT NULL ," + // 11: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 12: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 13: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 14: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist is a no-op rather than an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_maparpoint\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a compiled statement at index = ordinal + 1, since SQLite parameters
     * start at 1. clearBindings runs first so that a null Id leaves parameter 1 as NULL instead of
     * the id bound for the previous entity on the same statement.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INMapARPoint entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // When Id is null, SQLite assigns the INTEGER PRIMARY KEY a new rowid on insert, for
        // example 7, and updateKeyAfterInsert then sets Id to 7.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAssetId());
        // X, Y, Roll, Pitch and Yaw are floats widened to double for REAL columns. readEntity
        // narrows them back with getFloat, so a value such as 1.25f returns unchanged.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindDouble(7, entity.getRoll());
        stmt.bindDouble(8, entity.getPitch());
        stmt.bindDouble(9, entity.getYaw());
        // Range and Active are ints bound through bindLong, widened without loss, and read back
        // with getInt.
        stmt.bindLong(10, entity.getRange());
        stmt.bindLong(11, entity.getActive());
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Any change
     * to one overload must be copied to the other.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INMapARPoint entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAssetId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindDouble(7, entity.getRoll());
        stmt.bindDouble(8, entity.getPitch());
        stmt.bindDouble(9, entity.getYaw());
        stmt.bindLong(10, entity.getRange());
        stmt.bindLong(11, entity.getActive());
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0. offset is non-zero
        // when the entity's columns follow another table's in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INMapARPoint readEntity(Cursor cursor, int offset) {
        // Passes column offset + i as constructor argument i; for example, with offset 20, Yaw
        // comes from column 28 and Deleted from column 34. Only Id is checked for NULL.
        INMapARPoint entity = new INMapARPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // AssetId
            cursor.getFloat(offset + 2), // X
            cursor.getFloat(offset + 3), // Y
            cursor.getLong(offset + 4), // FloorId
            cursor.getLong(offset + 5), // BuildingId
            cursor.getFloat(offset + 6), // Roll
            cursor.getFloat(offset + 7), // Pitch
            cursor.getFloat(offset + 8), // Yaw
            cursor.getInt(offset + 9), // Range
            cursor.getInt(offset + 10), // Active
            cursor.getLong(offset + 11), // ApplicationId
            cursor.getLong(offset + 12), // CreatedAt
            cursor.getLong(offset + 13), // UpdatedAt
            cursor.getInt(offset + 14) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INMapARPoint entity, int offset) {
        // Rewrites each field of an already existing instance in the same column order, so
        // greenDAO can reload an entity it holds without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setFloorId(cursor.getLong(offset + 4));
        entity.setBuildingId(cursor.getLong(offset + 5));
        entity.setRoll(cursor.getFloat(offset + 6));
        entity.setPitch(cursor.getFloat(offset + 7));
        entity.setYaw(cursor.getFloat(offset + 8));
        entity.setRange(cursor.getInt(offset + 9));
        entity.setActive(cursor.getInt(offset + 10));
        entity.setApplicationId(cursor.getLong(offset + 11));
        entity.setCreatedAt(cursor.getLong(offset + 12));
        entity.setUpdatedAt(cursor.getLong(offset + 13));
        entity.setDeleted(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INMapARPoint entity, long rowId) {
        // Copies the row id returned by the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INMapARPoint entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INMapARPoint entity) {
        // Dereferences entity, so it must not be null. It returns false while Id has never been
        // set or read.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao read rows into existing instances through
        // readEntity(Cursor, INMapARPoint, int).
        return true;
    }
    
}
