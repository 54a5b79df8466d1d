/*
 * Maps INRoomEventSchedule objects to the inevent_roomeventschedule SQLite table for greenDAO,
 * keyed by the nullable Id. createTable and dropTable manage the schema; on writes greenDAO calls
 * bindValues to fill a reused statement, and on reads it calls readEntity with a cursor and column
 * offset. Column order is shared by the table definition, the 1-based bind indices, the 0-based
 * cursor offsets and the Properties ordinals, so all four must change together. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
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

public class INRoomEventScheduleDao extends AbstractDao<INRoomEventSchedule, Long> {

    public static final String TABLENAME = "inevent_roomeventschedule";

    public INRoomEventScheduleDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists lets this run when the table may already exist without failing; column names are
     * quoted, which also lets the SQL keyword end serve as a column name.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_roomeventschedule\" (" +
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

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_roomeventschedule\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRoomEventSchedule entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise an
        // entity with a null Id would inherit the previous entity's Id.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id stays unbound, that is NULL, so SQLite picks the next rowid for this INTEGER
        // PRIMARY KEY column.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getEventId());
        // The int fields Active and Deleted are widened to long here; the table stores every field
        // as INTEGER.
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * Same binding for Android's SQLiteStatement; greenDAO may call either overload, so both must
     * bind the same values to the same indices.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRoomEventSchedule entity) {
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
        // offset is where this entity's first column sits in the cursor, so with offset 4 the key
        // is read from column 4; a NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INRoomEventSchedule readEntity(Cursor cursor, int offset) {
        // Builds a new object through the full constructor; with offset 0, Start comes from column
        // 1 and Deleted from column 8, matching the table order.
        INRoomEventSchedule entity = new INRoomEventSchedule(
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

    @Override
    public void readEntity(Cursor cursor, INRoomEventSchedule entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // path; RoomEvent is left as it was.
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

    @Override
    protected Long updateKeyAfterInsert(INRoomEventSchedule entity, long rowId) {
        // Copies the database-assigned row id into the entity so later updates and deletes find
        // the row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INRoomEventSchedule entity) {
        // Returns null for a null entity, whereas hasKey calls getId directly and throws
        // NullPointerException on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INRoomEventSchedule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that readEntity(cursor, entity, offset) may refresh an existing instance
        // in place.
        return true;
    }

    /**
     * Query handles per column: the first argument is the column index used above, the boolean
     * marks the primary key, and the last string is the SQL column name, e.g. Properties.EventId
     * can go into a greenDAO QueryBuilder where clause.
     */
    public static class Properties {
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

}
