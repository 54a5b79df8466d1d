/*
 * Maps INLocalCell to the SQLite table inmeasurement_localcell through greenDAO. createTable and
 * dropTable manage the schema. The bindValues overloads turn a cell into statement parameters, and
 * readKey and the readEntity overloads turn a cursor row back into a cell. updateKeyAfterInsert,
 * getKey and hasKey handle the Long primary key. The shared contract is one column sequence: the
 * Properties ordinals, the CREATE TABLE list, the 1-based bind indices and the cursor offsets all
 * follow Id, FloorId, BuildingId, X, Y, ApplicationId, CreatedAt, UpdatedAt, Deleted.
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

public class INLocalCellDao extends AbstractDao<INLocalCell, Long> {

    public static final String TABLENAME = "inmeasurement_localcell";

    /**
     * Properties of entity INLocalCell.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name, and only Id is flagged as the key. An ordinal must equal the column's position in
         * createTable and its offset in readEntity.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property floorIdProperty = new Property(1, long.class, "FloorId", false, "floor_id");
        public final static Property buildingIdProperty = new Property(2, long.class, "BuildingId", false, "building_id");
        public final static Property xProperty = new Property(3, float.class, "X", false, "x");
        public final static Property yProperty = new Property(4, float.class, "Y", false, "y");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }

    
    public INLocalCellDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if the table already exists. Every column
        // except id is NOT NULL because those fields are primitives that bindValues always binds.
        // As an INTEGER PRIMARY KEY, a NULL id makes SQLite choose the row id.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_localcell\" (" + //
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
        // When ifExists is false, DROP TABLE fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_localcell\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalCell entity) {
        // Clearing first matters when a statement is reused. A null Id skips parameter 1, and
        // without clearBindings that parameter would keep the previous cell's id instead of being
        // NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindLong(3, entity.getBuildingId());
        // Bind indices are the Property ordinals plus one, and the float coordinates are widened
        // to double for the REAL columns.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalCell entity) {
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
        // offset is the position of this entity's first column in the cursor row. A NULL id is
        // returned as null instead of being read with getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INLocalCell readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its Property ordinal. For example, with offset 3, Id
        // comes from column 3 and Deleted from column 11. Only Id is checked for NULL because the
        // other columns are NOT NULL.
        INLocalCell entity = new INLocalCell( //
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
    public void readEntity(Cursor cursor, INLocalCell entity, int offset) {
        // Refills an existing cell in place using the same offsets, overwriting every field
        // including Id.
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
    protected Long updateKeyAfterInsert(INLocalCell entity, long rowId) {
        // After an insert, greenDAO passes the SQLite row id, which for an INTEGER PRIMARY KEY
        // table is the id column. A cell inserted with a null Id therefore comes back with, for
        // example, Id 42, and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INLocalCell entity) {
        // Returns null both for a null entity and for a cell that has not yet been given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INLocalCell entity) {
        // Unlike getKey, this dereferences entity, so it must be given a non-null cell.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for this table, and declared final so a subclass cannot change the answer.
        return true;
    }
    
}
