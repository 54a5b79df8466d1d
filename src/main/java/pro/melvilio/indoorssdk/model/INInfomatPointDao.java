/*
 * Stores INInfomatPoint entities in the SQLite table ininfo_infomatpoint through greenDAO. The
 * static createTable and dropTable manage the schema. The two bindValues overloads copy an entity
 * into an insert or update statement, and readKey and both readEntity forms turn a cursor row back
 * into an entity. One column order is shared by the Properties ordinals, the CREATE TABLE list,
 * the 1-based bind indexes and the 0-based cursor offsets, so adding or moving a column means
 * changing all four together. After an insert, updateKeyAfterInsert writes the new row id into the
 * entity so later updates and deletes can find it by key.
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
 * DAO for table "ininfo_infomatpoint".
*/
public class INInfomatPointDao extends AbstractDao<INInfomatPoint, Long> {

    /**
     * Must agree with the table name written as a literal in createTable and dropTable, since
     * those methods build their SQL without this constant.
     */
    public static final String TABLENAME = "ininfo_infomatpoint";

    /**
     * Properties of entity INInfomatPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset used in readEntity. Only Id is flagged as primary
         * key, and it is a boxed Long so an unsaved entity can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property InfomatId = new Property(1, long.class, "InfomatId", false, "infomat_id");
        public final static Property X = new Property(2, float.class, "X", false, "x");
        public final static Property Y = new Property(3, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(4, long.class, "FloorId", false, "floor_id");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INInfomatPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id alone lacks NOT NULL, so an insert that leaves it NULL lets SQLite assign the next
        // row id. Every other column is NOT NULL, matching entity getters that return primitives
        // and so can never yield null.
        db.execSQL("CREATE TABLE " + constraint + "\"ininfo_infomatpoint\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"infomat_id\" INTEGER NOT NULL ," + // 1: InfomatId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 4: FloorId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ininfo_infomatpoint\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INInfomatPoint entity) {
        // Compiled statements can be reused between calls, so clearing first keeps a null Id from
        // inheriting the id bound for the previous entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Parameter 1 is left NULL when Id is null. For example, a new point with Id null is
        // inserted with a NULL id, SQLite picks the row id, and updateKeyAfterInsert copies it
        // back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getInfomatId());
        // x and y are floats widened to double for binding; getFloat in readEntity narrows them
        // back to the same float value.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but on the raw Android
     * statement; the two overloads must stay identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INInfomatPoint entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getInfomatId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0; offset is nonzero when this table's columns start later in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INInfomatPoint readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which must match the column
        // order. A NULL id becomes a null Long, while the other columns need no null check because
        // the schema forbids NULL there.
        INInfomatPoint entity = new INInfomatPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // InfomatId
            cursor.getFloat(offset + 2), // X
            cursor.getFloat(offset + 3), // Y
            cursor.getLong(offset + 4), // FloorId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INInfomatPoint entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructing form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfomatId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setFloorId(cursor.getLong(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INInfomatPoint entity, long rowId) {
        // rowId is the id SQLite reports for the new row; once it is stored, hasKey returns true
        // for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INInfomatPoint entity) {
        // A null entity yields a null key instead of an exception, unlike hasKey, which
        // dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INInfomatPoint entity) {
        // An entity counts as stored only once it carries a non-null id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities have setters, so an existing
        // instance may be refreshed through the three-argument readEntity.
        return true;
    }
    
}
