/*
 * Maps INCell objects to rows of the SQLite table inmeasurement_cells through greenDAO's
 * AbstractDao. The Properties ordinals, the createTable column order, the 1-based bind indexes in
 * both bindValues overloads and the cursor offsets in both readEntity methods follow one sequence,
 * 0 to 8, and must be changed together. Id is the only key and stays nullable until an insert
 * assigns it.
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
 * DAO for table "inmeasurement_cells".
 */
public class INCellDao extends AbstractDao<INCell, Long> {

    /**
     * The same name is spelled out in createTable and dropTable, so a rename touches all three.
     */
    public static final String TABLENAME = "inmeasurement_cells";

    /**
     * Properties of entity INCell.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is boxed and nullable; the rest are primitives stored in NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property FloorId = new Property(1, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingId = new Property(2, long.class, "BuildingId", false, "building_id");
        /**
         * X and Y are float properties stored in REAL columns.
         */
        public final static Property X = new Property(3, float.class, "X", false, "x");
        public final static Property Y = new Property(4, float.class, "Y", false, "y");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INCellDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so repeated calls on an
        // existing table do not fail. Because id is INTEGER PRIMARY KEY, SQLite fills it from the
        // row id when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_cells\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"floor_id\" INTEGER NOT NULL ," + // 1: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 2: BuildingId
                "\"x\" REAL NOT NULL ," + // 3: X
                "\"y\" REAL NOT NULL ," + // 4: Y
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_cells\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INCell entity) {
        // A null Id is left unbound, which after clearBindings means NULL rather than the previous
        // entity's value in a reused statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindLong(3, entity.getBuildingId());
        // Floats widen exactly to double for bindDouble, and getFloat narrows them back, so each
        // stored float value comes back unchanged.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        // Deleted is an int widened to long; index 9 is ordinal 8 plus one.
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INCell entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindLong(3, entity.getBuildingId());
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the entity's first column; a NULL id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INCell readEntity(Cursor cursor, int offset) {
        // Only column 0 is checked with isNull, since all others are NOT NULL. With offset 0, X is
        // cursor column 3; with offset 9, it is column 12.
        INCell entity = new INCell( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // FloorId
            cursor.getLong(offset + 2), // BuildingId
            cursor.getFloat(offset + 3), // X
            cursor.getFloat(offset + 4), // Y
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INCell entity, int offset) {
        // Overwrites every field of an existing instance with the same mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorId(cursor.getLong(offset + 1));
        entity.setBuildingId(cursor.getLong(offset + 2));
        entity.setX(cursor.getFloat(offset + 3));
        entity.setY(cursor.getFloat(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INCell entity, long rowId) {
        // Copies the new row id into the entity so a later update or delete by key reaches the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INCell entity) {
        // A null entity gives null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INCell entity) {
        // entity must not be null here; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
