/*
 * Maps INLocalNotificationSchedule to the SQLite table innotification_localnotificationschedule
 * through greenDAO's AbstractDao, keyed by the nullable Long id. createTable and dropTable manage
 * the schema. bindValues copies an entity into a prepared statement's ten parameters for writes,
 * and readEntity copies a cursor row back. Column positions are shared by Properties, the CREATE
 * statement, the bind indexes (position plus one) and the cursor offsets. A column added or moved
 * must therefore be changed in all four places and in the entity constructor.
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
 * DAO for table "innotification_localnotificationschedule".
 */
public class INLocalNotificationScheduleDao extends AbstractDao<INLocalNotificationSchedule, Long> {

    public static final String TABLENAME = "innotification_localnotificationschedule";

    /**
     * Properties of entity INLocalNotificationSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used for cursor offsets. Only Id is marked as
         * the primary key, and only StartGte has an upper-case column name, START_GTE.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property StartProperty = new Property(1, long.class, "Start", false, "start");
        public final static Property StartGteProperty = new Property(2, float.class, "StartGte", false, "START_GTE");
        public final static Property EndProperty = new Property(3, long.class, "End", false, "end");
        public final static Property LocalNotificationIdProperty = new Property(4, long.class, "LocalNotificationId", false, "local_notification_id");
        public final static Property ActiveProperty = new Property(5, int.class, "Active", false, "active");
        public final static Property ApplicationIdProperty = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INLocalNotificationScheduleDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Names are double-quoted, which lets SQL keywords such as end serve as column names.
        // Because id is INTEGER PRIMARY KEY, SQLite fills it from the rowid when it is inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"innotification_localnotificationschedule\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"start\" INTEGER NOT NULL ," + // 1: Start
                "\"START_GTE\" REAL NOT NULL ," + // 2: StartGte
                "\"end\" INTEGER NOT NULL ," + // 3: End
                "\"local_notification_id\" INTEGER NOT NULL ," + // 4: LocalNotificationId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"innotification_localnotificationschedule\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalNotificationSchedule entity) {
        // Clearing first matters because a reused statement keeps its earlier bindings. With a
        // null Id, parameter 1 is left NULL instead of holding the previous entity's id.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStart());
        // The float is widened to double for the REAL column; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(3, entity.getStartGte());
        stmt.bindLong(4, entity.getEnd());
        stmt.bindLong(5, entity.getLocalNotificationId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalNotificationSchedule entity) {
        // Same bindings as the DatabaseStatement overload above, but for Android's native
        // statement type; the two must stay identical.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindDouble(3, entity.getStartGte());
        stmt.bindLong(4, entity.getEnd());
        stmt.bindLong(5, entity.getLocalNotificationId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is the id; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INLocalNotificationSchedule readEntity(Cursor cursor, int offset) {
        // Offsets follow Properties order, and the constructor takes values in that same order.
        // The offset lets the entity's columns start partway through a wider cursor row.
        INLocalNotificationSchedule entity = new INLocalNotificationSchedule(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // Start
                cursor.getFloat(offset + 2), // StartGte
                cursor.getLong(offset + 3), // End
                cursor.getLong(offset + 4), // LocalNotificationId
                cursor.getInt(offset + 5), // Active
                cursor.getLong(offset + 6), // ApplicationId
                cursor.getLong(offset + 7), // CreatedAt
                cursor.getLong(offset + 8), // UpdatedAt
                cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INLocalNotificationSchedule entity, int offset) {
        // Refills an existing instance in place using the same offsets; LocalNotification is not
        // touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart(cursor.getLong(offset + 1));
        entity.setStartGte(cursor.getFloat(offset + 2));
        entity.setEnd(cursor.getLong(offset + 3));
        entity.setLocalNotificationId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INLocalNotificationSchedule entity, long rowId) {
        // Writes SQLite's new rowid back into the entity, so an entity inserted with a null Id has
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(INLocalNotificationSchedule entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(INLocalNotificationSchedule entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null. A false
        // result means it has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows for this entity.
        return true;
    }

}
