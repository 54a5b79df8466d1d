/*
 * Stores INPointCloudLocalChunk objects in their own table, inar_pointcloudlocalchunk, so local
 * chunks and chunks are kept apart even though their columns are identical. greenDAO drives these
 * methods: bindValues fills insert and update statements, readKey and readEntity turn cursor rows
 * back into objects, and updateKeyAfterInsert writes the generated key back. A column added here
 * must be added at the same position in Properties, createTable, both bindValues overloads and
 * both readEntity methods.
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

public class INPointCloudLocalChunkDao extends AbstractDao<INPointCloudLocalChunk, Long> {

    /**
     * The entity's annotation carries the slug pointcloudchunk, but its rows go to this separate
     * table name.
     */
    public static final String TABLENAME = "inar_pointcloudlocalchunk";

    /**
     * Properties of entity INPointCloudLocalChunk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BuildingId = new Property(1, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(5, int.class, "Deleted", false, "deleted");
    }


    public INPointCloudLocalChunkDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inar_pointcloudlocalchunk\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"building_id\" INTEGER NOT NULL ," + // 1: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 5: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_pointcloudlocalchunk\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INPointCloudLocalChunk entity) {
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

    /**
     * Same bindings as the DatabaseStatement overload; the two must stay in step since greenDAO
     * may use either statement type.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INPointCloudLocalChunk entity) {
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INPointCloudLocalChunk readEntity(Cursor cursor, int offset) {
        // Builds a new instance through the six-argument constructor, whose parameter order must
        // match the column offsets 0 to 5; a NULL id becomes a null Long, while the NOT NULL
        // columns are read as primitives.
        INPointCloudLocalChunk entity = new INPointCloudLocalChunk(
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
    public void readEntity(Cursor cursor, INPointCloudLocalChunk entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuildingId(cursor.getLong(offset + 1));
        entity.setApplicationId(cursor.getLong(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INPointCloudLocalChunk entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INPointCloudLocalChunk entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INPointCloudLocalChunk entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Fixed at true and declared final, so subclasses cannot mark these entities as not
        // updateable.
        return true;
    }
    
}
