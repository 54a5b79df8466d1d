/*
 * Stores INPointCloudPoint objects in the SQLite table inar_pointcloudpoint through greenDAO. It
 * uses the same twelve-column layout and chunk index as INPointCloudLocalPointDao above.
 * bindValues copies entity getters into statement parameters, readKey and readEntity turn cursor
 * rows back into objects, and updateKeyAfterInsert, getKey and hasKey handle the id. The
 * Properties ordinals, DDL column order, bind indexes, cursor offsets and the entity's
 * twelve-argument constructor must all agree.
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
 * DAO for table "inar_pointcloudpoint".
*/
public class INPointCloudPointDao extends AbstractDao {

    /**
     * Used in the CREATE TABLE, the index name and DROP TABLE.
     */
    public static final String TABLENAME = "inar_pointcloudpoint";

    /**
     * Properties of entity INPointCloudPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are the ordinal, type, property name, primary-key flag and column
         * name. The ordinal plus one is the bind index in bindValues, and the offset plus the
         * ordinal is the cursor column in readEntity.
         */
        public final static Property id = new Property(0, Long.class, "Id", true, "id");
        public final static Property pointCloudChunkId = new Property(1, long.class, "PointCloudChunkId", false, "pointcloudchunk_id");
        public final static Property identifier = new Property(2, long.class, "Identifier", false, "identifier");
        public final static Property xCoord = new Property(3, float.class, "X", false, "x");
        public final static Property yCoord = new Property(4, float.class, "Y", false, "y");
        public final static Property zCoord = new Property(5, float.class, "Z", false, "z");
        public final static Property confidence = new Property(6, float.class, "Confidence", false, "confidence");
        public final static Property buildingId = new Property(7, long.class, "BuildingId", false, "building_id");
        public final static Property applicationId = new Property(8, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAt = new Property(9, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAt = new Property(10, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deleted = new Property(11, int.class, "Deleted", false, "deleted");
    }


    /**
     * Hands the configuration and session to AbstractDao, which holds the database and the
     * statements the overridden methods fill.
     */
    public INPointCloudPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both the table and index statements get this prefix, so a repeat call with ifNotExists
        // true raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared without NOT NULL, so binding NULL there makes SQLite choose the row id.
        // The other eleven columns reject NULL, which fits the primitive fields of
        // INPointCloudPoint. The index that follows, on pointcloudchunk_id, serves queries
        // filtered by chunk.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"pointcloudchunk_id\" INTEGER NOT NULL ," + // 1: PointCloudChunkId
                "\"identifier\" INTEGER NOT NULL ," + // 2: Identifier
                "\"x\" REAL NOT NULL ," + // 3: X
                "\"y\" REAL NOT NULL ," + // 4: Y
                "\"z\" REAL NOT NULL ," + // 5: Z
                "\"confidence\" REAL NOT NULL ," + // 6: Confidence
                "\"building_id\" INTEGER NOT NULL ," + // 7: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 8: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 9: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 10: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 11: Deleted
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_pointcloudchunk_id" +
                " ON \"" + TABLENAME + "\"" +
                " (\"pointcloudchunk_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is missing. SQLite drops the chunk
        // index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Clearing bindings first matters for a reused statement: if this entity's Id is null,
     * parameter 1 must become NULL rather than keep the previous entity's value.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object argEntity) {
        stmt.clearBindings();
        @SuppressWarnings("unchecked")
        INPointCloudPoint entity = (INPointCloudPoint) argEntity;

        // Only the key may be absent. Every other getter returns a primitive and is always bound.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPointCloudChunkId());
        stmt.bindLong(3, entity.getIdentifier());
        // bindDouble takes the float widened to double. Since the column is REAL and readEntity
        // narrows with getFloat, the original float comes back unchanged.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindDouble(6, entity.getZ());
        stmt.bindDouble(7, entity.getConfidence());
        stmt.bindLong(8, entity.getBuildingId());
        stmt.bindLong(9, entity.getApplicationId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getDeleted());
    }

    /**
     * This overload mirrors the DatabaseStatement one for the platform SQLiteStatement type. A
     * column change must be made in both.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object argEntity) {
        stmt.clearBindings();
        @SuppressWarnings("unchecked")
        INPointCloudPoint entity = (INPointCloudPoint) argEntity;

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPointCloudChunkId());
        stmt.bindLong(3, entity.getIdentifier());
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindDouble(6, entity.getZ());
        stmt.bindDouble(7, entity.getConfidence());
        stmt.bindLong(8, entity.getBuildingId());
        stmt.bindLong(9, entity.getApplicationId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getDeleted());
    }

    /**
     * Reads just the key at the given offset, returning null for NULL so that an unassigned key is
     * not mistaken for a number.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Columns offset+0 through offset+11 go to the INPointCloudPoint constructor in field order.
     * The offset lets this entity's columns start later in the row.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        INPointCloudPoint entity = new INPointCloudPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // PointCloudChunkId
            cursor.getLong(offset + 2), // Identifier
            cursor.getFloat(offset + 3), // X
            cursor.getFloat(offset + 4), // Y
            cursor.getFloat(offset + 5), // Z
            cursor.getFloat(offset + 6), // Confidence
            cursor.getLong(offset + 7), // BuildingId
            cursor.getLong(offset + 8), // ApplicationId
            cursor.getLong(offset + 9), // CreatedAt
            cursor.getLong(offset + 10), // UpdatedAt
            cursor.getInt(offset + 11) // Deleted
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance from the row through its setters, keeping the object
     * identity. The column order matches the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, Object argEntity, int offset) {
        INPointCloudPoint entity = (INPointCloudPoint) argEntity;

        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointCloudChunkId(cursor.getLong(offset + 1));
        entity.setIdentifier(cursor.getLong(offset + 2));
        entity.setX(cursor.getFloat(offset + 3));
        entity.setY(cursor.getFloat(offset + 4));
        entity.setZ(cursor.getFloat(offset + 5));
        entity.setConfidence(cursor.getFloat(offset + 6));
        entity.setBuildingId(cursor.getLong(offset + 7));
        entity.setApplicationId(cursor.getLong(offset + 8));
        entity.setCreatedAt(cursor.getLong(offset + 9));
        entity.setUpdatedAt(cursor.getLong(offset + 10));
        entity.setDeleted(cursor.getInt(offset + 11));
     }
    
    /**
     * Example: after an insert into an empty table with a null Id, SQLite reports rowId 1, so Id
     * becomes 1 and 1 is returned as the key.
     */
    @Override
    protected Object updateKeyAfterInsert(Object argEntity, long rowId) {
        INPointCloudPoint entity = (INPointCloudPoint) argEntity;
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity and an entity whose Id is still null both give a null key.
     */
    @Override
    public Object getKey(Object argEntity) {
        if(argEntity != null) {
            return ((INPointCloudPoint) argEntity).getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity. It returns true once Id has been set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Object argEntity) {
        return ((INPointCloudPoint) argEntity).getId() != null;
    }

    /**
     * Returning true allows greenDAO to run updates for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
