/*
 * Maps INTrackPoint entities to rows of the SQLite table intrack_trackpoint for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity's
 * fields into an insert or update statement, and readKey and the readEntity methods copy a cursor
 * row back out. Each of these steps relies on one column order, fixed by the ordinals in
 * Properties: ordinal n is bound at statement index n + 1 and read from cursor column offset + n.
 * After an insert, updateKeyAfterInsert writes the row id SQLite chose back into the entity.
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
 * DAO for table "intrack_trackpoint".
*/
public class INTrackPointDao extends AbstractDao<INTrackPoint, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out separately in their SQL.
     */
    public static final String TABLENAME = "intrack_trackpoint";

    /**
     * Properties of entity INTrackPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must equal the column's position in
         * createTable, or bindings and cursor reads shift onto the wrong columns. Id is the only
         * primary-key property and the only nullable numeric one, held as a Long.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Tag = new Property(1, String.class, "Tag", false, "tag");
        public final static Property FloorId = new Property(2, long.class, "FloorId", false, "floor_id");
        public final static Property X = new Property(3, float.class, "X", false, "x");
        public final static Property Y = new Property(4, float.class, "Y", false, "y");
        public final static Property Heading = new Property(5, float.class, "Heading", false, "heading");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
        /**
         * This column is named CHANNEL in upper case, unlike the others, so SQL that refers to it
         * must use that spelling, as createTable does.
         */
        public final static Property Channel = new Property(10, String.class, "Channel", false, "CHANNEL");
    }


    public INTrackPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running createTable on a database that already has the table
        // leaves it untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"intrack_trackpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"tag\" TEXT," + // 1: Tag
                "\"floor_id\" INTEGER NOT NULL ," + // 2: FloorId
                "\"x\" REAL NOT NULL ," + // 3: X
                "\"y\" REAL NOT NULL ," + // 4: Y
                "\"heading\" REAL NOT NULL ," + // 5: Heading
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL ," + // 9: Deleted
                "\"CHANNEL\" TEXT);"); // 10: Channel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"intrack_trackpoint\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INTrackPoint entity) {
        // The statement is reused across entities; clearing first turns every index left unbound
        // below into NULL, so a null Id, Tag or Channel cannot inherit the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null Id leaves index 1 NULL; because id is an INTEGER PRIMARY KEY, SQLite then assigns
        // a fresh row id on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Tag = entity.getTag();
        if (Tag != null) {
            stmt.bindString(2, Tag);
        }
        stmt.bindLong(3, entity.getFloorId());
        // X, Y and Heading are floats widened to double for the REAL columns; readEntity narrows
        // them back with getFloat, which returns the same float for finite values.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindDouble(6, entity.getHeading());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
 
        String Channel = entity.getChannel();
        if (Channel != null) {
            stmt.bindString(11, Channel);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement; any
     * change to the column order must be made in both.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INTrackPoint entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Tag = entity.getTag();
        if (Tag != null) {
            stmt.bindString(2, Tag);
        }
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindDouble(6, entity.getHeading());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
 
        String Channel = entity.getChannel();
        if (Channel != null) {
            stmt.bindString(11, Channel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at cursor column offset + 0; an SQL NULL there maps to a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INTrackPoint readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches the column
        // ordinals; for example Channel, ordinal 10, is read from offset + 10 and becomes null
        // when that column is NULL.
        INTrackPoint entity = new INTrackPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Tag
            cursor.getLong(offset + 2), // FloorId
            cursor.getFloat(offset + 3), // X
            cursor.getFloat(offset + 4), // Y
            cursor.getFloat(offset + 5), // Heading
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9), // Deleted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Channel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INTrackPoint entity, int offset) {
        // Fills an existing entity in place, for example when greenDAO refreshes it, using the
        // same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloorId(cursor.getLong(offset + 2));
        entity.setX(cursor.getFloat(offset + 3));
        entity.setY(cursor.getFloat(offset + 4));
        entity.setHeading(cursor.getFloat(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
        entity.setChannel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INTrackPoint entity, long rowId) {
        // rowId is the id SQLite stored for the new row; setting it on the entity makes hasKey
        // true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INTrackPoint entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INTrackPoint entity) {
        // A null Id means the entity has no row yet; here the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities in place.
        return true;
    }
    
}
