/*
 * Maps INOwnerFeedback objects to rows of the infeedback_ownerfeedback SQLite table for greenDAO's
 * AbstractDao, which calls these hooks while it inserts, loads and updates. Four things share one
 * column order and must stay in step: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based statement bindings and the cursor offsets. On insert, bindValues fills a statement from
 * the entity and updateKeyAfterInsert copies the new row id back into it. On load, readKey and
 * readEntity rebuild values from a cursor row. Only id and message may be NULL; every other column
 * is NOT NULL and backed by a primitive field.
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
 * DAO for table "infeedback_ownerfeedback".
*/
public class INOwnerFeedbackDao extends AbstractDao<INOwnerFeedback, Long> {

    public static final String TABLENAME = "infeedback_ownerfeedback";

    /**
     * Properties of entity INOwnerFeedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; its type is the boxed Long so an entity not
         * yet inserted can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "user_id");
        public final static Property FeedbackTypeId = new Property(2, long.class, "FeedbackTypeId", false, "feedbacktype_id");
        /**
         * Message is the one String column and the only one besides Id that may be null; the
         * remaining properties map to primitives.
         */
        public final static Property Message = new Property(3, String.class, "Message", false, "message");
        public final static Property Rating = new Property(4, int.class, "Rating", false, "rating");
        public final static Property OwnerId = new Property(5, long.class, "OwnerId", false, "owner_id");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        /**
         * Ordinals must match the CREATE TABLE order: ordinal n is bound as statement parameter
         * n+1 and read at cursor offset+n, so Rating (ordinal 4) binds at 5 and reads at offset+4.
         */
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INOwnerFeedbackDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op when the table already exists
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"infeedback_ownerfeedback\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"user_id\" INTEGER NOT NULL ," + // 1: UserId
                "\"feedbacktype_id\" INTEGER NOT NULL ," + // 2: FeedbackTypeId
                "\"message\" TEXT," + // 3: Message
                "\"rating\" INTEGER NOT NULL ," + // 4: Rating
                "\"owner_id\" INTEGER NOT NULL ," + // 5: OwnerId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infeedback_ownerfeedback\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerFeedback entity) {
        // Clearing first matters because a null Id or Message is skipped below; without it a
        // reused statement would keep the previous entity's values there instead of NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Leaving parameter 1 unbound inserts NULL into an INTEGER PRIMARY KEY column, so SQLite
        // assigns a fresh row id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFeedbackTypeId());
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(4, Message);
        }
        // The int rating and deleted values widen to long for binding; SQLite stores both as
        // INTEGER.
        stmt.bindLong(5, entity.getRating());
        stmt.bindLong(6, entity.getOwnerId());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerFeedback entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
        // column change must be made in both.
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
        stmt.bindLong(6, entity.getOwnerId());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected Long updateKeyAfterInsert(INOwnerFeedback entity, long rowId) {
        // Writes the id SQLite chose back into the entity, so after inserting an entity with a
        // null Id, getId returns the new row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INOwnerFeedback entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INOwnerFeedback entity) {
        // Dereferences the entity, so it needs a non-null argument; true only once an Id was set
        // or written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has a setter for every column, which updateKeyAfterInsert and
        // the refilling readEntity overload rely on.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so the key is read at
        // offset+0; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public INOwnerFeedback readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order; only Id and Message check isNull, since
        // the schema forbids NULL in the other columns.
        INOwnerFeedback entity = new INOwnerFeedback(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.getLong(offset + 2), // FeedbackTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Message
            cursor.getInt(offset + 4), // Rating
            cursor.getLong(offset + 5), // OwnerId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INOwnerFeedback entity, int offset) {
        // Refills an existing instance with the same per-column reads as the constructing
        // overload, keeping that object's identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFeedbackTypeId(cursor.getLong(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRating(cursor.getInt(offset + 4));
        entity.setOwnerId(cursor.getLong(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
}
