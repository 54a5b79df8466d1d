/*
 * Maps INGCMDevice to the SQLite table inapp_gcmdevice through greenDAO. createTable and dropTable
 * manage the schema. bindValues copies entity fields into statement parameters 1 to 10, and
 * readKey and readEntity copy cursor columns offset+0 to offset+9 back out. The column order must
 * agree in four places: the Properties ordinals, the CREATE TABLE column list, the one-based bind
 * indices and the zero-based cursor offsets. Adding or moving a column means editing all four,
 * plus the INGCMDevice constructor. Keys come from SQLite: an insert writes the new row id back
 * into the entity.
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
 * DAO for table "inapp_gcmdevice".
*/
public class INGCMDeviceDao extends AbstractDao<INGCMDevice, Long> {

    /**
     * The same table name is written literally in the CREATE and DROP statements, so renaming it
     * means changing those strings too.
     */
    public static final String TABLENAME = "inapp_gcmdevice";

    /**
     * Properties of entity INGCMDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal equals the cursor offset of its column. Only Id has the
         * primary-key flag set to true.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property NameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property ActiveProperty = new Property(2, int.class, "Active", false, "active");
        public final static Property TimezoneProperty = new Property(3, String.class, "Timezone", false, "timezone");
        public final static Property RegistrationIdProperty = new Property(4, String.class, "RegistrationId", false, "registration_id");
        public final static Property AccountIdProperty = new Property(5, Long.class, "AccountId", false, "account_id");
        public final static Property ApplicationIdProperty = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INGCMDeviceDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls are harmless; with false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is an alias for the SQLite rowid, so a row inserted with a
        // null id receives a fresh id. Nullable columns match the Long and String fields, and NOT
        // NULL columns match the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_gcmdevice\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"active\" INTEGER NOT NULL ," + // 2: Active
                "\"timezone\" TEXT," + // 3: Timezone
                "\"registration_id\" TEXT," + // 4: RegistrationId
                "\"account_id\" INTEGER," + // 5: AccountId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_gcmdevice\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INGCMDevice entity) {
        // Clearing first makes any parameter that is skipped below bind as NULL. Without it, an
        // entity whose Name is null would reuse the Name bound for the previous entity.
        stmt.clearBindings();
 
        // The bind index is the Property ordinal plus one, because SQLite parameters start at 1.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Primitive fields can never be null, so they are bound without a check; this matches
        // their NOT NULL columns.
        stmt.bindLong(3, entity.getActive());
 
        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(4, Timezone);
        }
 
        String RegistrationId = entity.getRegistrationId();
        if (RegistrationId != null) {
            stmt.bindString(5, RegistrationId);
        }
 
        Long AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindLong(6, AccountId);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; both must
     * change together.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INGCMDevice entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getActive());
 
        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(4, Timezone);
        }
 
        String RegistrationId = entity.getRegistrationId();
        if (RegistrationId != null) {
            stmt.bindString(5, RegistrationId);
        }
 
        Long AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindLong(6, AccountId);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, and a NULL there becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INGCMDevice readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row. For example, with offset
        // 3, Id comes from column 3 and Deleted from column 12. Nullable columns are tested with
        // isNull first; primitive columns are read directly.
        INGCMDevice entity = new INGCMDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getInt(offset + 2), // Active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Timezone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RegistrationId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // AccountId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INGCMDevice entity, int offset) {
        // Overwrites an existing entity in place, using the same column-to-field mapping as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActive(cursor.getInt(offset + 2));
        entity.setTimezone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegistrationId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccountId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INGCMDevice entity, long rowId) {
        // The row id SQLite assigned is written into the entity and returned; an entity inserted
        // with a null Id that gets row 42 ends up with Id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INGCMDevice entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INGCMDevice entity) {
        // Unlike getKey, this expects a non-null entity and returns true only once an Id is set.
        return entity.getId() != null;
    }
}
