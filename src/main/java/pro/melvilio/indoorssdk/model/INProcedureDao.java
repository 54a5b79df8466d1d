/*
 * Maps INProcedure objects to rows of the SQLite table inapp_procedure through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, while the bindValues overloads copy
 * entity fields into prepared insert and update statements. readKey and readEntity rebuild keys
 * and entities from cursor rows, and updateKeyAfterInsert stores the generated id back on the
 * entity. Column order is the shared contract here: each column's Properties ordinal, its position
 * in CREATE TABLE, its bind index (ordinal plus one) and its cursor offset must all agree.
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
 * DAO for table "inapp_procedure".
*/
public class INProcedureDao extends AbstractDao<INProcedure, Long> {

    /**
     * createTable and dropTable repeat this table name as a literal instead of using the constant,
     * so a rename must touch all three places.
     */
    public static final String TABLENAME = "inapp_procedure";

    /**
     * Properties of entity INProcedure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and the true flag marks id as the
         * primary key. The key is a nullable Long so that an entity that has not been saved yet
         * has no key.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property uuidProperty = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property methodProperty = new Property(2, String.class, "Method", false, "method");
        public final static Property paramsProperty = new Property(3, String.class, "Params", false, "params");
        public final static Property typeProperty = new Property(4, String.class, "Type", false, "type");
        /**
         * Properties 5 to 8 use primitive types because their columns are NOT NULL, which lets
         * readEntity read them without a null check.
         */
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INProcedureDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so the statement fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_procedure\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"uuid\" TEXT," + // 1: UUID
                "\"method\" TEXT," + // 2: Method
                "\"params\" TEXT," + // 3: Params
                "\"type\" TEXT," + // 4: Type
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_procedure\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INProcedure entity) {
        // Clearing matters because greenDAO reuses statements. A null field skips its bind, and
        // SQLite then treats that parameter as NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id stays unbound, so NULL goes into the INTEGER PRIMARY KEY column and SQLite
        // assigns a new rowid.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
 
        String Method = entity.getMethod();
        if (Method != null) {
            stmt.bindString(3, Method);
        }
 
        String Params = entity.getParams();
        if (Params != null) {
            stmt.bindString(4, Params);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(5, Type);
        }
        // Each bind index is the property ordinal plus one; for example, ApplicationId has ordinal
        // 5 and binds at index 6.
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INProcedure entity) {
        // Mirrors the DatabaseStatement overload for raw SQLiteStatement. Both overloads must keep
        // the same indexes and null handling.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
 
        String Method = entity.getMethod();
        if (Method != null) {
            stmt.bindString(3, Method);
        }
 
        String Params = entity.getParams();
        if (Params != null) {
            stmt.bindString(4, Params);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(5, Type);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row; the key is the
        // first of its nine columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INProcedure readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order, offsets 0 to 8. Nullable columns become null, and
        // the NOT NULL columns are read directly as primitives.
        INProcedure entity = new INProcedure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Method
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Params
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Type
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INProcedure entity, int offset) {
        // Overwrites the fields of an existing instance using the same offsets as the constructor
        // path, so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMethod(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParams(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INProcedure entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the id itself, so the insert's
        // rowId can be stored on the entity directly.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INProcedure entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INProcedure entity) {
        // Unlike getKey, this reads entity without a null check, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh and update existing instances rather than
        // treating them as read-only.
        return true;
    }
    
}
