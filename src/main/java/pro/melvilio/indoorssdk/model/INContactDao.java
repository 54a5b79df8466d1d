/*
 * Maps INContact entities to rows of the inauth_contact SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. greenDAO calls bindValues to fill insert and update
 * statements, readEntity and readKey to rebuild objects and keys from cursor rows, and
 * updateKeyAfterInsert to copy the SQLite-assigned row id back onto the entity. Properties,
 * createTable, the bind indices and the cursor offsets share one column layout. Property ordinal n
 * is bind parameter n+1 and cursor column offset+n, so all four must change together.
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

public class INContactDao extends AbstractDao<INContact, Long> {

    public static final String TABLENAME = "inauth_contact";

    /**
     * Properties of entity INContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag; the other six columns are plain
         * NOT NULL values.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property AccountIdProperty = new Property(1, long.class, "AccountId", false, "account_id");
        public final static Property ContactIdProperty = new Property(2, long.class, "ContactId", false, "contact_id");
        public final static Property ApplicationIdProperty = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(6, int.class, "Deleted", false, "deleted");
    }


    /**
     * Hands config and session straight to AbstractDao; this class keeps no state of its own.
     */
    public INContactDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every schema setup; with false a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns one when an
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inauth_contact\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER NOT NULL ," + // 1: AccountId
                "\"contact_id\" INTEGER NOT NULL ," + // 2: ContactId
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inauth_contact\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INContact entity) {
        // The statement is reused across entities, so clearing first keeps a previous entity's id
        // from staying bound at parameter 1 when this entity's id is null.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null id leaves parameter 1 as NULL so SQLite picks the key; for example, a new contact
        // with id null gets the next rowid, which updateKeyAfterInsert then writes back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getContactId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        // The int Deleted value is widened to long; SQLite stores it as INTEGER either way.
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INContact entity) {
        // Same binding as the DatabaseStatement overload, for the framework SQLiteStatement type;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getContactId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long getKey(INContact entity) {
        // A null entity gives a null key; hasKey, by contrast, expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INContact entity) {
        return entity.getId() != null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Final and true, so greenDAO's update paths apply to this entity and a subclass cannot
        // switch them off.
        return true;
    }
    
    @Override
    public INContact readEntity(Cursor cursor, int offset) {
        // Only the id can be SQL NULL; the other columns are NOT NULL and read directly. offset
        // lets the row be read when these columns start partway into a wider cursor: with offset 3
        // the id comes from column 3 and Deleted from column 9.
        INContact entity = new INContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // AccountId
            cursor.getLong(offset + 2), // ContactId
            cursor.getLong(offset + 3), // ApplicationId
            cursor.getLong(offset + 4), // CreatedAt
            cursor.getLong(offset + 5), // UpdatedAt
            cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INContact entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setContactId(cursor.getLong(offset + 2));
        entity.setApplicationId(cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INContact entity, long rowId) {
        // Runs after an insert so the in-memory entity carries the row id SQLite chose; an insert
        // that got row id 42 leaves getId() returning 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        

}
