/*
 * Maps INMessage to the SQLite table inchannels_message for greenDAO's AbstractDao, keyed by the
 * Long id. Writes go through bindValues, which fills statement parameters 1 to 11 from the
 * getters. Reads go through readEntity, which takes columns offset+0 to offset+10 in the same
 * order. Both follow the Property ordinals and the column list in createTable, so adding a column
 * means changing all of them in step. After an insert, updateKeyAfterInsert copies SQLite's row id
 * into the entity, and getKey and hasKey expose that key to the base class.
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
 * DAO for table "inchannels_message".
*/
public class INMessageDao extends AbstractDao<INMessage, Long> {

    public static final String TABLENAME = "inchannels_message";

    /**
     * Properties of entity INMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor offset readEntity uses and one less than the bind index;
         * for example, Message is ordinal 4, column offset+4, parameter 5.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property AccountIdProperty = new Property(1, Long.class, "AccountId", false, "account_id");
        public final static Property ConversationIdProperty = new Property(2, Long.class, "ConversationId", false, "conversation_id");
        public final static Property RecipientIdProperty = new Property(3, Long.class, "RecipientId", false, "recipient_id");
        public final static Property MessageProperty = new Property(4, String.class, "Message", false, "message");
        public final static Property StatusProperty = new Property(5, int.class, "Status", false, "status");
        public final static Property ApplicationIdProperty = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(9, int.class, "Deleted", false, "deleted");
        public final static Property EditedProperty = new Property(10, int.class, "Edited", false, "edited");
    }


    /**
     * Hands the table config and the session to AbstractDao, which issues the statements and calls
     * back into the methods below.
     */
    public INMessageDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of failing. The id column is INTEGER PRIMARY KEY,
        // which SQLite treats as the row id, and the five boxed or String fields are the only
        // nullable columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_message\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER," + // 1: AccountId
                "\"conversation_id\" INTEGER," + // 2: ConversationId
                "\"recipient_id\" INTEGER," + // 3: RecipientId
                "\"message\" TEXT," + // 4: Message
                "\"status\" INTEGER NOT NULL ," + // 5: Status
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL ," + // 9: Deleted
                "\"edited\" INTEGER NOT NULL );"); // 10: Edited
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise turns dropping a missing table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_message\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INMessage entity) {
        // A reused statement keeps its bindings between executions, so clearing first makes every
        // skipped null field bind as NULL instead of the previous entity's value. For example, an
        // entity with Id null leaves parameter 1 NULL, SQLite assigns the next row id, and
        // updateKeyAfterInsert stores it.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindLong(2, AccountId);
        }
 
        Long ConversationId = entity.getConversationId();
        if (ConversationId != null) {
            stmt.bindLong(3, ConversationId);
        }
 
        Long RecipientId = entity.getRecipientId();
        if (RecipientId != null) {
            stmt.bindLong(4, RecipientId);
        }
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(5, Message);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; int values
        // widen to long.
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
        stmt.bindLong(11, entity.getEdited());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INMessage entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must stay identical, or stored rows would differ depending on which path AbstractDao
        // takes.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindLong(2, AccountId);
        }
 
        Long ConversationId = entity.getConversationId();
        if (ConversationId != null) {
            stmt.bindLong(3, ConversationId);
        }
 
        Long RecipientId = entity.getRecipientId();
        if (RecipientId != null) {
            stmt.bindLong(4, RecipientId);
        }
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(5, Message);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
        stmt.bindLong(11, entity.getEdited());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INMessage readEntity(Cursor cursor, int offset) {
        // offset lets this read an INMessage whose columns start partway through a wider cursor;
        // for example, offset 3 puts Id at column 3 and Edited at column 13. Nullable columns are
        // checked with isNull so they become null rather than 0, while NOT NULL columns are read
        // directly.
        INMessage entity = new INMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // AccountId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ConversationId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // RecipientId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Message
            cursor.getInt(offset + 5), // Status
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9), // Deleted
            cursor.getInt(offset + 10) // Edited
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INMessage entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRecipientId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
        entity.setEdited(cursor.getInt(offset + 10));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INMessage entity, long rowId) {
        // Because id is INTEGER PRIMARY KEY, the row id and the id column are the same value, so
        // this is where the entity learns its SQLite-assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INMessage entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INMessage entity) {
        // An entity counts as keyed only when its Id is non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that INMessage fields may be rewritten in place, as
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert do.
        return true;
    }
    
}
