/*
 * Maps INBuildingEventSchedule objects to rows of the inevent_buildingeventschedule SQLite table
 * for greenDAO. Each Property ordinal fixes one column's position, and that position is used three
 * ways: as the column order in createTable, as the 1-based bind index (ordinal plus one) in
 * bindValues, and as the cursor index (offset plus ordinal) in readKey and both readEntity
 * methods. An insert binds every column except a null Id, SQLite assigns the row id, and
 * updateKeyAfterInsert copies it back into the entity. Adding or reordering a column means
 * changing all of these places together.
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
* DAO for table "inevent_buildingeventschedule".
*/
public class INBuildingEventScheduleDao extends AbstractDao<INBuildingEventSchedule, Long> {

public static final String TABLENAME = "inevent_buildingeventschedule";

    /**
     * Properties of entity INBuildingEventSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only key property (the true flag) and the only boxed type, so it alone may be
         * null; the other eight properties map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Start = new Property(1, long.class, "Start", false, "start");
        public final static Property End = new Property(2, long.class, "End", false, "end");
        public final static Property EventId = new Property(3, long.class, "EventId", false, "event_id");
        public final static Property Active = new Property(4, int.class, "Active", false, "active");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INBuildingEventScheduleDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists; with true it
        // does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets SQL keywords such as end serve as column
        // names. Because id is INTEGER PRIMARY KEY, SQLite fills it with a new row id when it is
        // left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_buildingeventschedule\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"start\" INTEGER NOT NULL ," + // 1: Start
                "\"end\" INTEGER NOT NULL ," + // 2: End
                "\"event_id\" INTEGER NOT NULL ," + // 3: EventId
                "\"active\" INTEGER NOT NULL ," + // 4: Active
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_buildingeventschedule\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingEventSchedule entity) {
        // The statement is reused across entities, so clearing first keeps an Id bound for an
        // earlier entity from carrying over when this one has none.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 as NULL, so SQLite picks the key; for example, a new
        // schedule with Id null gets the next row id, which updateKeyAfterInsert then stores.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getEventId());
        // Active and Deleted are int values widened to long for binding and read back with getInt.
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingEventSchedule entity) {
        // Same binding as the DatabaseStatement variant but for a raw SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getEventId());
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0; a NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INBuildingEventSchedule readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column positions 0 to
        // 8.
        INBuildingEventSchedule entity = new INBuildingEventSchedule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // Start
            cursor.getLong(offset + 2), // End
            cursor.getLong(offset + 3), // EventId
            cursor.getInt(offset + 4), // Active
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INBuildingEventSchedule entity, int offset) {
        // Fills an existing entity in place instead of allocating one, reading the same positions
        // as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart(cursor.getLong(offset + 1));
        entity.setEnd(cursor.getLong(offset + 2));
        entity.setEventId(cursor.getLong(offset + 3));
        entity.setActive(cursor.getInt(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INBuildingEventSchedule entity, long rowId) {
        // rowId is the id SQLite assigned; storing it lets later updates and deletes of this
        // entity find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INBuildingEventSchedule entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBuildingEventSchedule entity) {
        // Unlike getKey, this calls getId directly, so it expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
