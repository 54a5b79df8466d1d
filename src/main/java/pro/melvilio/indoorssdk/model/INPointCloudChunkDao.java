/*
 * Maps INPointCloudChunk objects to rows of the inar_pointcloudchunk table through greenDAO's
 * AbstractDao, keyed by the nullable Long Id. The generic DAO calls bindValues to write an
 * entity's six scalar fields into an insert or update statement, calls readEntity or readKey to
 * rebuild them from a cursor row, and after an insert calls updateKeyAfterInsert so the object
 * carries its new row id. The PointCloudPoints list inherited from the base class has no column
 * and is not stored by this DAO.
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

public class INPointCloudChunkDao extends AbstractDao<INPointCloudChunk, Long> {

    public static final String TABLENAME = "inar_pointcloudchunk";

    /**
     * Properties of entity INPointCloudChunk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the column order in createTable and the cursor offsets used by
         * readEntity, and only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BuildingId = new Property(1, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(5, int.class, "Deleted", false, "deleted");
    }


    public INPointCloudChunkDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because id is declared INTEGER PRIMARY KEY, SQLite treats it as the row id, so inserting
        // with it left NULL assigns a fresh value.
        db.execSQL("CREATE TABLE " + constraint + "\"inar_pointcloudchunk\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"building_id\" INTEGER NOT NULL ," + // 1: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 5: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_pointcloudchunk\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INPointCloudChunk entity) {
        // Statements are reused between entities and SQLite keeps old bindings across resets, so
        // without clearing, a previous entity's id would stay bound when this one has a null Id.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal; a null Id is left
            // unbound so the column stays NULL and the database picks the key.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INPointCloudChunk entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor, so with offset 3
        // the Id is column 3 and Deleted is column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INPointCloudChunk readEntity(Cursor cursor, int offset) {
        INPointCloudChunk entity = new INPointCloudChunk(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BuildingId
            cursor.getLong(offset + 2), // ApplicationId
            cursor.getLong(offset + 3), // CreatedAt
            cursor.getLong(offset + 4), // UpdatedAt
            cursor.getInt(offset + 5) // Deleted
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, INPointCloudChunk entity, int offset) {
        // Overwrites every field of an existing instance from the row, including setting Id to
        // null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuildingId(cursor.getLong(offset + 1));
        entity.setApplicationId(cursor.getLong(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INPointCloudChunk entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INPointCloudChunk entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(INPointCloudChunk entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
