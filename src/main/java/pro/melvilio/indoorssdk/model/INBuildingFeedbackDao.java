/*
 * Maps INBuildingFeedback objects to rows of the infeedback_buildingfeedback SQLite table for
 * greenDAO. Each Property ordinal is at once the column's place in createTable, its 1-based bind
 * index minus one in bindValues, and its distance from offset when readKey and readEntity read a
 * cursor. Two values may be null: Id, which SQLite then fills with a new row id that
 * updateKeyAfterInsert writes back, and Message, stored as NULL and read back as null. A new
 * column must be added in the same position in every one of these methods.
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
* DAO for table "infeedback_buildingfeedback".
*/
public class INBuildingFeedbackDao extends AbstractDao<INBuildingFeedback, Long> {

public static final String TABLENAME = "infeedback_buildingfeedback";

    /**
     * Properties of entity INBuildingFeedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the key property (the true flag); Message is the only other reference type, and
         * the remaining eight are primitives in NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "user_id");
        public final static Property FeedbackTypeId = new Property(2, long.class, "FeedbackTypeId", false, "feedbacktype_id");
        public final static Property Message = new Property(3, String.class, "Message", false, "message");
        public final static Property Rating = new Property(4, int.class, "Rating", false, "rating");
        public final static Property BuildingId = new Property(5, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INBuildingFeedbackDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table exists; with true it leaves the
        // existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All identifiers are double-quoted. Message is the one TEXT column and the only non-key
        // column without NOT NULL, matching its nullable String field.
        db.execSQL("CREATE TABLE " + constraint + "\"infeedback_buildingfeedback\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"user_id\" INTEGER NOT NULL ," + // 1: UserId
                "\"feedbacktype_id\" INTEGER NOT NULL ," + // 2: FeedbackTypeId
                "\"message\" TEXT," + // 3: Message
                "\"rating\" INTEGER NOT NULL ," + // 4: Rating
                "\"building_id\" INTEGER NOT NULL ," + // 5: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infeedback_buildingfeedback\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingFeedback entity) {
        // The statement is reused, so clearing first makes any parameter not bound below NULL
        // instead of a leftover value from the previous entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Skipping a null Id leaves the INTEGER PRIMARY KEY NULL, so SQLite assigns the next row
        // id on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFeedbackTypeId());
 
        String Message = entity.getMessage();
        // A null Message is left unbound, which after clearBindings stores NULL; for example,
        // feedback with only a rating writes NULL in column 4.
        if (Message != null) {
            stmt.bindString(4, Message);
        }
        // Rating and Deleted are int values widened to long for binding.
        stmt.bindLong(5, entity.getRating());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingFeedback entity) {
        // Same binding as the DatabaseStatement variant for a raw SQLiteStatement; both must list
        // parameters 1 to 10 identically.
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
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; a NULL id gives null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INBuildingFeedback readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, matching columns 0 to 9; Message is
        // checked for NULL the same way Id is.
        INBuildingFeedback entity = new INBuildingFeedback(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.getLong(offset + 2), // FeedbackTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Message
            cursor.getInt(offset + 4), // Rating
            cursor.getLong(offset + 5), // BuildingId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INBuildingFeedback entity, int offset) {
        // Fills an existing entity in place, reading the same positions as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFeedbackTypeId(cursor.getLong(offset + 2));
        // Checking isNull keeps a NULL message as null on the entity.
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRating(cursor.getInt(offset + 4));
        entity.setBuildingId(cursor.getLong(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INBuildingFeedback entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can be found again by later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INBuildingFeedback entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBuildingFeedback entity) {
        // Calls getId without a null check, so the entity passed must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
