/*
 * Maps INPointCloudLocalPoint objects to rows of the SQLite table inar_pointcloudlocalpoint
 * through greenDAO. createTable and dropTable manage the table and its index. The Properties
 * ordinals fix each column's position, and every method below depends on that order: the bind
 * index is the ordinal plus one, and the cursor column is the offset plus the ordinal. When an
 * entity with a null id is inserted, column 1 stays unbound, SQLite assigns the row id, and
 * updateKeyAfterInsert writes that id back onto the entity.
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
 * DAO for table "inar_pointcloudlocalpoint".
 */
public class INPointCloudLocalPointDao extends AbstractDao {

    /**
     * The table name is shared by the DDL, the index name and the drop statement.
     */
    public static final String TABLENAME = "inar_pointcloudlocalpoint";
    /**
     * Properties of entity INPointCloudLocalPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal must match the column's place in createTable, the bind index minus one
         * and the cursor offset, so reordering one means reordering all.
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


    public INPointCloudLocalPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index statements, so with ifNotExists true
        // this call does nothing on a database that already has them, instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id has no NOT NULL, so SQLite fills it in when an insert binds NULL. Every other column
        // is NOT NULL, which matches getters that return primitives. The index that follows,
        // IDX_inar_pointcloudlocalpoint_pointcloudchunk_id, serves lookups by chunk id.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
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
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_pointcloudchunk_id"
                + " ON \"" + TABLENAME + "\"" +
                " (\"pointcloudchunk_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table throws an SQL error. SQLite removes the
        // chunk index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so that, on a reused statement, a null id does not keep the id
     * bound for the previous entity.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object argEntity) {
        stmt.clearBindings();
        @SuppressWarnings("unchecked")
        INPointCloudLocalPoint entity = (INPointCloudLocalPoint) argEntity;

        // A null id leaves parameter 1 as NULL, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPointCloudChunkId());
        stmt.bindLong(3, entity.getIdentifier());
        // Floats widen to double for binding, e.g. 0.1f becomes 0.10000000149011612. getFloat
        // narrows that back to 0.1f, so the stored value round-trips unchanged.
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
     * This overload is for the platform SQLiteStatement type and does the same bindings as the one
     * above, so the two must change together.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object argEntity) {
        stmt.clearBindings();
        @SuppressWarnings("unchecked")
        INPointCloudLocalPoint entity = (INPointCloudLocalPoint) argEntity;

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
     * Returns null for a NULL key column rather than relying on how getLong handles NULL.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from columns offset+0 to offset+11, in Properties order. The offset lets
     * this entity's columns start later in the row.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        INPointCloudLocalPoint entity = new INPointCloudLocalPoint( //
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
     * Overwrites every field of an existing instance in place. The column order must match the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, Object argEntity, int offset) {
        INPointCloudLocalPoint entity = (INPointCloudLocalPoint) argEntity;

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
     * Example: inserting with a null id into an empty table gives rowId 1, and the entity's id
     * becomes 1.
     */
    @Override
    protected Object updateKeyAfterInsert(Object argEntity, long rowId) {
        INPointCloudLocalPoint entity = (INPointCloudLocalPoint) argEntity;
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose id is still null, i.e. not yet
     * inserted.
     */
    @Override
    public Object getKey(Object argEntity) {
        if (argEntity != null) {
            return ((INPointCloudLocalPoint) argEntity).getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity.
     */
    @Override
    public boolean hasKey(Object argEntity) {
        return ((INPointCloudLocalPoint) argEntity).getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
