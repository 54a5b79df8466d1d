/*
 * Maps INRoomFeedback objects to the infeedback_roomfeedback SQLite table for greenDAO, keyed by
 * the nullable Id. createTable and dropTable manage the schema; greenDAO calls bindValues to fill
 * a reused statement on writes and readEntity with a cursor and column offset on reads. The same
 * column order drives the table definition, the 1-based bind indices, the 0-based cursor offsets
 * and the Properties ordinals, so they must change together. Id and Message are the only nullable
 * columns, so they are the only ones checked for null on both the write and the read path.
 * updateKeyAfterInsert writes the assigned row id back into the entity.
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

public class INRoomFeedbackDao extends AbstractDao<INRoomFeedback, Long> {

    public static final String TABLENAME = "infeedback_roomfeedback";

    public INRoomFeedbackDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists lets this run when the table may already exist without failing; column names are
     * quoted so they are taken literally.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // message is the one column declared without NOT NULL, so it can hold the null that a
        // missing Message produces; every other column rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"infeedback_roomfeedback\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"user_id\" INTEGER NOT NULL ," + // 1: UserId
                "\"feedbacktype_id\" INTEGER NOT NULL ," + // 2: FeedbackTypeId
                "\"message\" TEXT," + // 3: Message
                "\"rating\" INTEGER NOT NULL ," + // 4: Rating
                "\"room_id\" INTEGER NOT NULL ," + // 5: RoomId
                "\"owner_id\" INTEGER NOT NULL ," + // 6: OwnerId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /**
     * ifExists makes dropping a missing table a no-op rather than an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infeedback_roomfeedback\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRoomFeedback entity) {
        // The statement is reused across entities, so old bindings are cleared; otherwise a null
        // Id or null Message would keep the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id stays unbound, that is NULL, so SQLite picks the next rowid for this INTEGER
        // PRIMARY KEY column.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFeedbackTypeId());

        // Bind index 4 is the message column; leaving it unbound when Message is null stores NULL,
        // which only this column allows.
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(4, Message);
        }
        // Rating and Deleted are ints widened to long for binding, since the table stores them as
        // INTEGER.
        stmt.bindLong(5, entity.getRating());
        stmt.bindLong(6, entity.getRoomId());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Same binding for Android's SQLiteStatement; greenDAO may call either overload, so both must
     * bind the same values to the same indices.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRoomFeedback entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFeedbackTypeId());

        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(4, Message);
        }
        stmt.bindLong(5, entity.getRating());
        stmt.bindLong(6, entity.getRoomId());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so with offset 2 the key
        // is read from column 2; a NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INRoomFeedback readEntity(Cursor cursor, int offset) {
        // Builds a new object through the full constructor; with offset 0, Message is column 3 and
        // Rating column 4, one below their bind indices 4 and 5, since cursor columns count from 0
        // and bind parameters from 1.
        INRoomFeedback entity = new INRoomFeedback(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // UserId
                cursor.getLong(offset + 2), // FeedbackTypeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Message
                cursor.getInt(offset + 4), // Rating
                cursor.getLong(offset + 5), // RoomId
                cursor.getLong(offset + 6), // OwnerId
                cursor.getLong(offset + 7), // ApplicationId
                cursor.getLong(offset + 8), // CreatedAt
                cursor.getLong(offset + 9), // UpdatedAt
                cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INRoomFeedback entity, int offset) {
        // Refills an existing instance in place with the same mapping as the constructor path,
        // including the NULL checks for Id and Message.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFeedbackTypeId(cursor.getLong(offset + 2));
        // Without the isNull check a NULL message would be handed to getString; the check makes
        // the null explicit.
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRating(cursor.getInt(offset + 4));
        entity.setRoomId(cursor.getLong(offset + 5));
        entity.setOwnerId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(INRoomFeedback entity, long rowId) {
        // Copies the database-assigned row id into the entity so later updates and deletes find
        // the row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INRoomFeedback entity) {
        // Returns null for a null entity, whereas hasKey calls getId directly and throws
        // NullPointerException on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INRoomFeedback entity) {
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
     * marks the primary key, and the last string is the SQL column name, e.g. Properties.RoomId
     * can go into a greenDAO QueryBuilder where clause.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "user_id");
        public final static Property FeedbackTypeId = new Property(2, long.class, "FeedbackTypeId", false, "feedbacktype_id");
        /**
         * The only property typed String.class, matching the TEXT column and the nullable Message
         * field.
         */
        public final static Property Message = new Property(3, String.class, "Message", false, "message");
        public final static Property Rating = new Property(4, int.class, "Rating", false, "rating");
        public final static Property RoomId = new Property(5, long.class, "RoomId", false, "room_id");
        public final static Property OwnerId = new Property(6, long.class, "OwnerId", false, "owner_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }

}
