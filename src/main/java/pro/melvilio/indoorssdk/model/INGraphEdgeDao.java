/*
 * Maps INGraphEdge objects to rows of the SQLite table ingraph_graphedge through greenDAO's
 * AbstractDao, which calls these hooks to insert, update, load and refresh edges. Properties
 * numbers the nine columns 0 to 8, and createTable declares them in that order. bindValues fills
 * statement slots at ordinal plus one, and both readEntity methods read cursor columns at offset
 * plus ordinal. A null Id is left unbound on insert so that SQLite assigns the row id, and
 * updateKeyAfterInsert copies it back onto the entity. The edge's FirstPoint and SecondPoint
 * references are not columns and are never read or written here.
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

public class INGraphEdgeDao extends AbstractDao<INGraphEdge, Long> {

    public static final String TABLENAME = "ingraph_graphedge";

    /**
     * Properties of entity INGraphEdge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key and boxed. Every other column is NOT NULL and maps to a
         * primitive, so it always carries a value.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property ConnectionType = new Property(1, int.class, "ConnectionType", false, "connection_type");
        public final static Property FirstPointId = new Property(2, long.class, "FirstPointId", false, "first_point_id");
        public final static Property SecondPointId = new Property(3, long.class, "SecondPointId", false, "second_point_id");
        public final static Property BuildingId = new Property(4, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    };


    /**
     * The DaoConfig handed in by the session supplies the table and column metadata that
     * AbstractDao works from.
     */
    public INGraphEdgeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true makes repeated creation harmless; false makes the call fail when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "id" INTEGER PRIMARY KEY is an alias of SQLite's rowid, which is how an unbound id gets
        // a value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ingraph_graphedge\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"connection_type\" INTEGER NOT NULL ," + // 1: ConnectionType
                "\"first_point_id\" INTEGER NOT NULL ," + // 2: FirstPointId
                "\"second_point_id\" INTEGER NOT NULL ," + // 3: SecondPointId
                "\"building_id\" INTEGER NOT NULL ," + // 4: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL raises an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ingraph_graphedge\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INGraphEdge entity) {
        // Clearing resets every slot to NULL, so a reused statement does not keep a previous
        // edge's id when this one has none.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // When Id is null, slot 1 stays NULL and SQLite chooses the id, normally one past the
        // largest existing one.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // ConnectionType and Deleted are ints widened to long. All nine columns are INTEGER, so
        // getInt and getLong read back exactly what was bound here.
        stmt.bindLong(2, entity.getConnectionType());
        stmt.bindLong(3, entity.getFirstPointId());
        stmt.bindLong(4, entity.getSecondPointId());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INGraphEdge entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getConnectionType());
        stmt.bindLong(3, entity.getFirstPointId());
        stmt.bindLong(4, entity.getSecondPointId());
        stmt.bindLong(5, entity.getBuildingId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column so that a missing key is not read as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INGraphEdge readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. For example, if the edge columns start at offset 9
        // in a joined cursor, SecondPointId is read from column 12.
        INGraphEdge entity = new INGraphEdge(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // ConnectionType
            cursor.getLong(offset + 2), // FirstPointId
            cursor.getLong(offset + 3), // SecondPointId
            cursor.getLong(offset + 4), // BuildingId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INGraphEdge entity, int offset) {
        // Refresh variant that overwrites all nine stored fields of an existing edge in place,
        // using the same positions as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConnectionType(cursor.getInt(offset + 1));
        entity.setFirstPointId(cursor.getLong(offset + 2));
        entity.setSecondPointId(cursor.getLong(offset + 3));
        entity.setBuildingId(cursor.getLong(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INGraphEdge entity, long rowId) {
        // Stores the row id SQLite assigned, so that hasKey becomes true and later updates and
        // deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INGraphEdge entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INGraphEdge entity) {
        // Dereferences entity, so the entity must be non-null, unlike with getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks edges as mutable, so AbstractDao may write the generated key and refreshed values
        // back into them.
        return true;
    }
    
}
