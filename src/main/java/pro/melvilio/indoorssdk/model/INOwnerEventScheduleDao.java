/*
 * Maps INOwnerEventSchedule objects to the SQLite table inevent_ownereventschedule for greenDAO's
 * AbstractDao, which calls these overrides on insert, update, load and refresh. The nine columns
 * share one order across createTable, Properties, both bindValues methods and both readEntity
 * methods. Ordinals and cursor offsets count from 0, and statement indexes count from 1. Every
 * column but id is NOT NULL, so Id is the only value that may be absent. When it is absent, SQLite
 * assigns the row id and updateKeyAfterInsert copies it back.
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
 * DAO for table "inevent_ownereventschedule".
 */
public class INOwnerEventScheduleDao extends AbstractDao<INOwnerEventSchedule, Long> {

    /**
     * Must stay equal to the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "inevent_ownereventschedule";

    /**
     * Properties of entity INOwnerEventSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinals here are the cursor offsets used in readEntity.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property startProperty = new Property(1, long.class, "Start", false, "start");
        public final static Property endProperty = new Property(2, long.class, "End", false, "end");
        public final static Property eventIdProperty = new Property(3, long.class, "EventId", false, "event_id");
        public final static Property activeProperty = new Property(4, int.class, "Active", false, "active");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INOwnerEventScheduleDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone. With false, execSQL fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "end" is an SQL keyword, and the double quotes around every name let SQLite accept it as
        // a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_ownereventschedule\" (" + //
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
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_ownereventschedule\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerEventSchedule entity) {
        // Clearing resets all parameters to NULL, so a null Id is not replaced by the id bound for
        // a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Leaving Id unbound stores NULL in the INTEGER PRIMARY KEY, and SQLite then picks the
        // next row id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The binding index is the Property ordinal plus one: Start (ordinal 1) goes to parameter
        // 2, and Deleted (ordinal 8) goes to parameter 9.
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getEventId());
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerEventSchedule entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and both must bind
        // the same values to the same indexes.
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
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao the entity may be changed in place, for example when its key is set
        // after insert.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset marks where this entity's columns start in the cursor row, and id sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INOwnerEventSchedule readEntity(Cursor cursor, int offset) {
        // Only Id is checked with isNull because the schema forbids NULL in the other columns. The
        // arguments follow the constructor's parameter order.
        INOwnerEventSchedule entity = new INOwnerEventSchedule( //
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
    public void readEntity(Cursor cursor, INOwnerEventSchedule entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor-based readEntity.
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
    protected Long updateKeyAfterInsert(INOwnerEventSchedule entity, long rowId) {
        // The SQLite row id becomes the entity's Id, so a schedule inserted with Id null can
        // afterwards be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INOwnerEventSchedule entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INOwnerEventSchedule entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

}
