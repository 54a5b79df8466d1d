/*
 * Maps INPoint entities to rows of the inmap_point SQLite table for greenDAO. The static
 * createTable and dropTable build or remove the table, the two bindValues overloads copy an entity
 * into an insert or update statement, and readKey and the readEntity methods turn a cursor row
 * back into a key or an entity. Column position ties these together: a property with ordinal n is
 * column n in the CREATE statement, bind index n + 1 and cursor column offset + n. Adding or
 * reordering a column therefore means changing every method in step. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity.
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
 * DAO for table "inmap_point".
*/
public class INPointDao extends AbstractDao<INPoint, Long> {

    public static final String TABLENAME = "inmap_point";

    /**
     * Properties of entity INPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and the only boxed type, Long, so a new point can
         * carry null and take its id from SQLite; the other eight properties are primitives backed
         * by NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property RoomId = new Property(1, long.class, "RoomId", false, "room_id");
        public final static Property OwnerId = new Property(2, long.class, "OwnerId", false, "owner_id");
        public final static Property X = new Property(3, float.class, "X", false, "x");
        public final static Property Y = new Property(4, float.class, "Y", false, "y");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so inserting NULL there
        // makes SQLite assign the next id, which updateKeyAfterInsert then copies back onto the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"room_id\" INTEGER NOT NULL ," + // 1: RoomId
                "\"owner_id\" INTEGER NOT NULL ," + // 2: OwnerId
                "\"x\" REAL NOT NULL ," + // 3: X
                "\"y\" REAL NOT NULL ," + // 4: Y
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INPoint entity) {
        // A statement can be reused between entities, so clearing first stops the previous
        // entity's id from staying at index 1 when this entity's Id is null; that index is then
        // NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getOwnerId());
        // X and Y are floats widened to double for the REAL columns; readEntity narrows them back
        // with getFloat, and that gives the same float value again.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INPoint entity) {
        // Same bindings as the DatabaseStatement overload, but on a raw Android SQLiteStatement;
        // the two must keep the same order and indices.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not zero when the
        // query selects other columns first; the key is the first of the nine columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INPoint readEntity(Cursor cursor, int offset) {
        // Only Id is checked with isNull, because every other column is NOT NULL and can be read
        // directly.
        INPoint entity = new INPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // RoomId
            cursor.getLong(offset + 2), // OwnerId
            cursor.getFloat(offset + 3), // X
            cursor.getFloat(offset + 4), // Y
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INPoint entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getLong(offset + 2));
        entity.setX(cursor.getFloat(offset + 3));
        entity.setY(cursor.getFloat(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INPoint entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it on the entity makes hasKey return
        // true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INPoint entity) {
        // Returns null for a null entity; hasKey below has no such check and needs a non-null
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INPoint entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
