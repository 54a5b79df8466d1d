/*
 * Maps INMediaPoint to the SQLite table inmedia_mediapoint through greenDAO's AbstractDao, with
 * the nullable Id as key. The layout follows INMediaAssetDao. createTable and dropTable manage the
 * schema, and bindValues fills insert and update statements. readKey and readEntity read cursor
 * rows back, and updateKeyAfterInsert records the row id SQLite assigned. Properties ordinals,
 * CREATE TABLE order, 1-based bind indices and 0-based cursor offsets must all agree, so changing
 * a column means editing each of them.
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
 * DAO for table "inmedia_mediapoint".
 */
public class INMediaPointDao extends AbstractDao<INMediaPoint, Long> {

    public static final String TABLENAME = "inmedia_mediapoint";

    /**
     * Properties of entity INMediaPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give each column's position; X, Y and Range are declared float.class
         * although their columns are REAL.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property MediaAssetId = new Property(1, long.class, "MediaAssetId", false, "media_asset_id");
        public final static Property X = new Property(2, float.class, "X", false, "x");
        public final static Property Y = new Property(3, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(4, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingId = new Property(5, long.class, "BuildingId", false, "building_id");
        public final static Property Range = new Property(6, float.class, "Range", false, "range");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INMediaPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns repeated creation into a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmedia_mediapoint\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"media_asset_id\" INTEGER NOT NULL ," + // 1: MediaAssetId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 4: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 5: BuildingId
                "\"range\" REAL NOT NULL ," + // 6: Range
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmedia_mediapoint\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INMediaPoint entity) {
        // Clears bindings left from the statement's previous use, so a null Id is sent as NULL and
        // the INTEGER PRIMARY KEY column takes a new row id.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Every column except id is NOT NULL and comes from a primitive, so all of them are bound
        // unconditionally.
        stmt.bindLong(2, entity.getMediaAssetId());
        // Floats are widened to double because the statement binds real values only as double; the
        // widening is exact.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindDouble(7, entity.getRange());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Same bindings as the overload above, for the Android SQLiteStatement type; edit both
     * together.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INMediaPoint entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getMediaAssetId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindDouble(7, entity.getRange());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, reporting to AbstractDao that INMediaPoint objects can be changed in place
        // through the setters, as the three-argument readEntity does.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is the first column of the entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INMediaPoint readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked; the other columns are NOT NULL. getFloat narrows each REAL
        // back to the float that was widened on write. With offset 0, column 0 maps to Id and so
        // on through column 10 to Deleted.
        INMediaPoint entity = new INMediaPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // MediaAssetId
            cursor.getFloat(offset + 2), // X
            cursor.getFloat(offset + 3), // Y
            cursor.getLong(offset + 4), // FloorId
            cursor.getLong(offset + 5), // BuildingId
            cursor.getFloat(offset + 6), // Range
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INMediaPoint entity, int offset) {
        // Overwrites every persisted field of the given object; MediaAsset and Floor keep whatever
        // they held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaAssetId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setFloorId(cursor.getLong(offset + 4));
        entity.setBuildingId(cursor.getLong(offset + 5));
        entity.setRange(cursor.getFloat(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INMediaPoint entity, long rowId) {
        // Stores the row id from the insert in the entity, so an entity inserted with a null Id
        // carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INMediaPoint entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INMediaPoint entity) {
        // Dereferences entity, so a null argument throws; returns true when the point has already
        // been given an id.
        return entity.getId() != null;
    }

}
