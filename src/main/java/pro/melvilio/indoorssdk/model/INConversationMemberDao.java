/*
 * Maps INConversationMember entities to rows of the inchannels_conversationmember SQLite table
 * through greenDAO's AbstractDao, keyed by a nullable Long id. greenDAO calls bindValues for
 * inserts and updates, readEntity and readKey for cursor rows, and updateKeyAfterInsert to copy
 * the new row id onto the entity. Apart from the key, all seven columns are NOT NULL integers, so
 * only the id gets null handling. Property ordinal n is bind parameter n+1 and cursor column
 * offset+n, and createTable lists columns in the same order.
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

public class INConversationMemberDao extends AbstractDao<INConversationMember, Long> {

    public static final String TABLENAME = "inchannels_conversationmember";

    /**
     * Properties of entity INConversationMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged true; ordinals 1 to 7 are plain NOT NULL columns.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property ConversationIdProperty = new Property(1, long.class, "ConversationId", false, "conversation_id");
        public final static Property AccountIdProperty = new Property(2, long.class, "AccountId", false, "account_id");
        public final static Property IsAdminProperty = new Property(3, int.class, "IsAdmin", false, "is_admin");
        public final static Property ApplicationIdProperty = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(7, int.class, "Deleted", false, "deleted");
    }


    /**
     * Hands config and session straight to AbstractDao; this class keeps no state of its own.
     */
    public INConversationMemberDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table exists; with false, a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY makes it the rowid, assigned by SQLite when an insert leaves
        // it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_conversationmember\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"conversation_id\" INTEGER NOT NULL ," + // 1: ConversationId
                "\"account_id\" INTEGER NOT NULL ," + // 2: AccountId
                "\"is_admin\" INTEGER NOT NULL ," + // 3: IsAdmin
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_conversationmember\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INConversationMember entity) {
        // Clearing first keeps a previous member's id from staying bound at parameter 1 when this
        // member's id is null.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null id leaves parameter 1 as NULL so SQLite picks the rowid, which
        // updateKeyAfterInsert then writes back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getAccountId());
        // The int IsAdmin value is widened to long for binding; parameters 2 to 8 follow ordinals
        // 1 to 7.
        stmt.bindLong(4, entity.getIsAdmin());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INConversationMember entity) {
        // Same binding as the DatabaseStatement overload, for the framework SQLiteStatement type;
        // keep the two identical.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getAccountId());
        stmt.bindLong(4, entity.getIsAdmin());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long getKey(INConversationMember entity) {
        // A null entity gives a null key rather than failing; hasKey below expects a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INConversationMember entity) {
        return entity.getId() != null;
    }
    
    /**
     * Final and true, so greenDAO's update paths apply to members and a subclass cannot switch
     * them off.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public INConversationMember readEntity(Cursor cursor, int offset) {
        // Eight columns are read from offset onward, and only the id is checked for NULL. With
        // offset 2, the id comes from column 2, IsAdmin from column 5 and Deleted from column 9.
        INConversationMember entity = new INConversationMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // ConversationId
            cursor.getLong(offset + 2), // AccountId
            cursor.getInt(offset + 3), // IsAdmin
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INConversationMember entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.getLong(offset + 1));
        entity.setAccountId(cursor.getLong(offset + 2));
        entity.setIsAdmin(cursor.getInt(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INConversationMember entity, long rowId) {
        // Copies the rowid SQLite chose onto the entity; an insert that got row id 7 leaves
        // getId() returning 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        

}
