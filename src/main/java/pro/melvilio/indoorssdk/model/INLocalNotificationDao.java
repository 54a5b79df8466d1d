/*
 * Maps INLocalNotification to the SQLite table innotification_localnotification through greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads turn a notification
 * into insert or update parameters, and readKey and the readEntity overloads rebuild it from a
 * cursor row. updateKeyAfterInsert, getKey and hasKey handle the Long primary key. Every step
 * follows one column sequence: Id, Title, Message, Image, Schedule, ApplicationId, CreatedAt,
 * UpdatedAt, Deleted, as Property ordinals 0 to 8, bind indices 1 to 9 and cursor offsets offset+0
 * to offset+8. Null handling is also shared: the key and the four text columns may be NULL, and
 * the rest may not.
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

public class INLocalNotificationDao extends AbstractDao<INLocalNotification, Long> {

    public static final String TABLENAME = "innotification_localnotification";

    /**
     * Properties of entity INLocalNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name, and only Id is the key. The ordinal must match the column's place in createTable
         * and its offset in readEntity.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property titleProperty = new Property(1, String.class, "Title", false, "title");
        public final static Property messageProperty = new Property(2, String.class, "Message", false, "message");
        public final static Property imageProperty = new Property(3, String.class, "Image", false, "image");
        public final static Property scheduleProperty = new Property(4, String.class, "Schedule", false, "schedule");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }

    
    public INLocalNotificationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if the table already exists. The four
        // TEXT columns omit NOT NULL because the entity's String fields may be null. The primitive
        // fields get NOT NULL, and an INTEGER PRIMARY KEY id left NULL on insert receives a row id
        // from SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"innotification_localnotification\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"message\" TEXT," + // 2: Message
                "\"image\" TEXT," + // 3: Image
                "\"schedule\" TEXT," + // 4: Schedule
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, DROP TABLE fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"innotification_localnotification\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalNotification entity) {
        // Clearing first matters because every nullable value is bound only when present. On a
        // reused statement, a null Title would otherwise keep the previous notification's title
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Each String is bound only when non-null, and an index left unbound after clearBindings
        // stays NULL. A notification with no image therefore stores NULL in image, not an empty
        // string.
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(3, Message);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
 
        String Schedule = entity.getSchedule();
        if (Schedule != null) {
            stmt.bindString(5, Schedule);
        }
        // The numeric fields are bound unconditionally to match their NOT NULL columns, and the
        // int Deleted is widened to long for bindLong.
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalNotification entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(3, Message);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
 
        String Schedule = entity.getSchedule();
        if (Schedule != null) {
            stmt.bindString(5, Schedule);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row. A NULL id comes back
        // as null rather than being read with getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INLocalNotification readEntity(Cursor cursor, int offset) {
        // The key and the four text columns are checked with isNull so that NULLs become null. The
        // numeric columns are read directly because they are NOT NULL. With offset 2, for example,
        // Title comes from column 3 and Deleted from column 10.
        INLocalNotification entity = new INLocalNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Message
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Schedule
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INLocalNotification entity, int offset) {
        // Refills an existing notification in place using the same offsets and null checks,
        // overwriting every field including Id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchedule(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INLocalNotification entity, long rowId) {
        // After an insert, greenDAO passes the SQLite row id, which for an INTEGER PRIMARY KEY
        // table equals the id column. A notification inserted with a null Id thus gets, for
        // example, Id 7 and then reports hasKey true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INLocalNotification entity) {
        // Returns null both for a null entity and for a notification without an id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INLocalNotification entity) {
        // Unlike getKey, this dereferences entity, so it must be given a non-null notification.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for this table, and final so a subclass cannot change the answer.
        return true;
    }
    
}
