/*
 * Maps INBannedAccount objects onto the inauth_bannedaccount SQLite table through the hooks
 * greenDAO's AbstractDao calls: binding statement parameters, building entities from cursor rows,
 * and handling the Long key. Properties gives each column one ordinal, and that ordinal is used
 * everywhere: the cursor column is offset plus the ordinal, and the statement parameter is the
 * ordinal plus one. On insert a null Id is left unbound so SQLite picks a row id, which
 * updateKeyAfterInsert then copies back into the entity. createTable and dropTable are static, so
 * they can run before any DAO instance exists.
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
 * DAO for table "inauth_bannedaccount".
*/
public class INBannedAccountDao extends AbstractDao<INBannedAccount, Long> {
    /**
     * The SQL in createTable and dropTable spells this name out instead of using the constant, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "inauth_bannedaccount";

    /**
     * Properties of entity INBannedAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key (true), and it is the only boxed type, so it is
         * the only column read back as null.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property AccountId = new Property(1, long.class, "AccountId", false, "account_id");
        public final static Property BannedAccountId = new Property(2, long.class, "BannedAccountId", false, "banned_account_id");
        public final static Property ApplicationId = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(6, int.class, "Deleted", false, "deleted");
    }


    public INBannedAccountDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inauth_bannedaccount\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER NOT NULL ," + // 1: AccountId
                "\"banned_account_id\" INTEGER NOT NULL ," + // 2: BannedAccountId
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inauth_bannedaccount\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBannedAccount entity) {
        // The statement is reused across entities, and a null Id skips binding parameter 1;
        // without clearing, the previous entity's Id would still be bound.
        stmt.clearBindings();
 
        // id is INTEGER PRIMARY KEY, so leaving it unbound (NULL) on insert lets SQLite assign the
        // next row id.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getBannedAccountId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path; the
     * two must stay identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBannedAccount entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getBannedAccountId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; offset lets callers read an entity whose columns start
        // partway through a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INBannedAccount readEntity(Cursor cursor, int offset) {
        INBannedAccount entity = new INBannedAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // AccountId
            cursor.getLong(offset + 2), // BannedAccountId
            cursor.getLong(offset + 3), // ApplicationId
            cursor.getLong(offset + 4), // CreatedAt
            cursor.getLong(offset + 5), // UpdatedAt
            cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place instead of allocating one, reading the same columns at the
     * same offsets as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, INBannedAccount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setBannedAccountId(cursor.getLong(offset + 2));
        entity.setApplicationId(cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INBannedAccount entity, long rowId) {
        // rowId is the id SQLite assigned; for example, inserting with Id null into an empty table
        // gives rowId 1, which becomes the entity's Id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INBannedAccount entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INBannedAccount entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; true means the entity
        // already has an Id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table, not only insert and
        // query them.
        return true;
    }
    
}
