/*
 * Maps INBuildingModel3D entities to and from the SQLite table "inmap_buildingmodels3d" for
 * greenDAO's AbstractDao. createTable and dropTable issue the DDL. The two bindValues overloads
 * copy an entity's eight fields into a prepared statement by parameter index 1 to 8. readKey and
 * both readEntity methods read a cursor row starting at a given column offset. Column order must
 * agree across Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus
 * one) and the cursor offsets, or values land in the wrong fields.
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
 * DAO for table "inmap_buildingmodels3d".
 */
public class INBuildingModel3DDao extends AbstractDao<INBuildingModel3D, Long> {

    /**
     * The CREATE and DROP statements below repeat this table name as a literal rather than using
     * the constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "inmap_buildingmodels3d";

    /**
     * Properties of entity INBuildingModel3D.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, equal to the cursor offset and one
         * less than the bind index. Only Id has the primary-key flag set, and its type is the
         * boxed Long so it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Primitive long and int properties correspond to NOT NULL columns, so their values are
         * bound and read without any null checks.
         */
        public final static Property BuildingId = new Property(1, long.class, "BuildingId", false, "building_id");
        /**
         * Model3d is the only nullable data column, so it is the only one besides Id that
         * bindValues and readEntity test for null.
         */
        public final static Property Model3d = new Property(2, String.class, "Model3d", false, "model_3d");
        public final static Property DeviceType = new Property(3, int.class, "DeviceType", false, "device_type");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }


    public INBuildingModel3DDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // calling it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert that
        // leaves id NULL gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_buildingmodels3d\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"building_id\" INTEGER NOT NULL ," + // 1: BuildingId
                "\"model_3d\" TEXT," + // 2: Model3d
                "\"device_type\" INTEGER NOT NULL ," + // 3: DeviceType
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, with ifExists true this builds DROP TABLE IF EXISTS
        // "inmap_buildingmodels3d", which is a no-op when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_buildingmodels3d\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingModel3D entity) {
        // The statement may be reused across entities, so clearing first ensures that a skipped
        // (null) parameter binds NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id is left unbound, so it is stored as NULL and SQLite assigns the row id.
        // updateKeyAfterInsert then copies that id back into the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
 
        String Model3d = entity.getModel3d();
        if (Model3d != null) {
            stmt.bindString(3, Model3d);
        }
        // The int fields DeviceType and Deleted are widened to long because bindLong is the only
        // integer binder.
        stmt.bindLong(4, entity.getDeviceType());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingModel3D entity) {
        // Same mapping as the DatabaseStatement overload, applied to Android's raw
        // SQLiteStatement. Any column change must be made in both overloads.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
 
        String Model3d = entity.getModel3d();
        if (Model3d != null) {
            stmt.bindString(3, Model3d);
        }
        stmt.bindLong(4, entity.getDeviceType());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row. Here offset+0
        // is id, and a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INBuildingModel3D readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 7. Only Id and Model3d get null checks,
        // because every other column is NOT NULL.
        INBuildingModel3D entity = new INBuildingModel3D(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BuildingId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Model3d
            cursor.getInt(offset + 3), // DeviceType
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INBuildingModel3D entity, int offset) {
        // Overwrites the fields of an existing instance from the row, using the same
        // column-to-offset mapping as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuildingId(cursor.getLong(offset + 1));
        entity.setModel3d(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceType(cursor.getInt(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INBuildingModel3D entity, long rowId) {
        // Stores the SQLite row id returned by the insert as the entity's Id, so later updates and
        // deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INBuildingModel3D entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INBuildingModel3D entity) {
        // An entity whose Id is still null reports no key, which is the state before its first
        // insert when no id was set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to write changes back to existing rows of this
        // entity.
        return true;
    }
    
}
