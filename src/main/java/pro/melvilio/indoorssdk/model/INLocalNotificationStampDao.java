/*
 * Maps INLocalNotificationStamp to the SQLite table instat_localnotificationstamp through
 * greenDAO's AbstractDao, keyed by the nullable Long id. createTable and dropTable manage the
 * schema. bindValues fills a write statement's six parameters from an entity, and readEntity
 * rebuilds or refills an entity from a cursor row. Properties positions, the CREATE column order,
 * bind indexes (position plus one) and cursor offsets all line up, so any column change has to be
 * made in each of them and in the entity constructor.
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
 * DAO for table "instat_localnotificationstamp".
 */
public class INLocalNotificationStampDao extends AbstractDao<INLocalNotificationStamp, Long> {

    public static final String TABLENAME = "instat_localnotificationstamp";

    /**
     * Properties of entity INLocalNotificationStamp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the primary key; the rest are plain NOT NULL columns. A column at position
         * n is read at offset+n and bound at index n+1.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property LocalNotificationIdProperty = new Property(1, long.class, "LocalNotificationId", false, "localnotification_id");
        public final static Property ApplicationIdProperty = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(5, int.class, "Deleted", false, "deleted");
    }


    public INLocalNotificationStampDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so repeated setup on an
        // existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because id is INTEGER PRIMARY KEY it aliases SQLite's rowid, so a row inserted with a
        // NULL id is numbered automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"instat_localnotificationstamp\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"localnotification_id\" INTEGER NOT NULL ," + // 1: LocalNotificationId
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 5: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"instat_localnotificationstamp\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalNotificationStamp entity) {
        // Clears leftover bindings from a reused statement, so a null Id reaches SQLite as NULL
        // rather than an old value.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getLocalNotificationId());
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalNotificationStamp entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getLocalNotificationId());
        stmt.bindLong(3, entity.getApplicationId());
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INLocalNotificationStamp readEntity(Cursor cursor, int offset) {
        // Values are read in Properties order, which is also the constructor's parameter order.
        // The offset lets the columns start partway through a wider cursor row.
        INLocalNotificationStamp entity = new INLocalNotificationStamp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // LocalNotificationId
                cursor.getLong(offset + 2), // ApplicationId
                cursor.getLong(offset + 3), // CreatedAt
                cursor.getLong(offset + 4), // UpdatedAt
                cursor.getInt(offset + 5) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INLocalNotificationStamp entity, int offset) {
        // Overwrites every field of the given instance from the row, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocalNotificationId(cursor.getLong(offset + 1));
        entity.setApplicationId(cursor.getLong(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setDeleted(cursor.getInt(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INLocalNotificationStamp entity, long rowId) {
        // Stores the rowid assigned on insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(INLocalNotificationStamp entity) {
        // Null-tolerant: a null entity yields a null key.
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
    public boolean hasKey(INLocalNotificationStamp entity) {
        // Requires a non-null entity; false means it has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates against existing rows of this table.
        return true;
    }

}
