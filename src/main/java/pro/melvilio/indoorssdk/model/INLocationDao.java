/*
 * Maps INLocation objects to rows of the SQLite table intrack_location through greenDAO's
 * AbstractDao. Four places describe the same ten columns in the same order: the Properties
 * ordinals, the column list in createTable, the bind indexes in bindValues (ordinal plus one) and
 * the cursor offsets in readEntity. A column that is added or moved must change in all four. On
 * insert, greenDAO binds the entity, runs the statement and passes the new row id to
 * updateKeyAfterInsert, which writes it back into the entity.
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
 * DAO for table "intrack_location".
*/
public class INLocationDao extends AbstractDao<INLocation, Long> {

    public static final String TABLENAME = "intrack_location";

    /**
     * Properties of entity INLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in the cursor. Id is the only
         * property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Tag = new Property(1, String.class, "Tag", false, "tag");
        public final static Property Lat = new Property(2, double.class, "Lat", false, "lat");
        public final static Property Lon = new Property(3, double.class, "Lon", false, "lon");
        public final static Property Heading = new Property(4, float.class, "Heading", false, "heading");
        public final static Property UserId = new Property(5, Long.class, "UserId", false, "user_id");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }


    /**
     * Config and session come from the caller's DAO session. This class adds no instance fields of
     * its own to what AbstractDao stores.
     */
    public INLocationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has the table does not fail. With false, a second call raises an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"intrack_location\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"tag\" TEXT," + // 1: Tag
                "\"lat\" REAL NOT NULL ," + // 2: Lat
                "\"lon\" REAL NOT NULL ," + // 3: Lon
                "\"heading\" REAL NOT NULL ," + // 4: Heading
                "\"user_id\" INTEGER," + // 5: UserId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"intrack_location\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled statement, where parameter index = column ordinal + 1 because SQLite
     * parameters start at 1. clearBindings comes first so that a null Id, Tag or UserId does not
     * keep the value bound for the previous entity on the same statement. An unbound parameter is
     * NULL.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INLocation entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id stays NULL, and SQLite gives an INTEGER PRIMARY KEY column a fresh rowid on
        // insert, for example 42, which updateKeyAfterInsert then copies back into the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Tag = entity.getTag();
        if (Tag != null) {
            stmt.bindString(2, Tag);
        }
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLon());
        // Heading is a float bound as a double. readEntity narrows it back with getFloat, so a
        // value such as 90.5f round-trips unchanged.
        stmt.bindDouble(5, entity.getHeading());
 
        Long UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindLong(6, UserId);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. The two must
     * stay identical in indexes and null handling.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INLocation entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Tag = entity.getTag();
        if (Tag != null) {
            stmt.bindString(2, Tag);
        }
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLon());
        stmt.bindDouble(5, entity.getHeading());
 
        Long UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindLong(6, UserId);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not zero when the
        // row is read alongside other tables. The key is column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INLocation readEntity(Cursor cursor, int offset) {
        // Reads column offset + i for property ordinal i; for example, with offset 10, Deleted
        // comes from column 19. Only Id, Tag and UserId are checked for NULL, matching the
        // nullable columns in createTable.
        INLocation entity = new INLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Tag
            cursor.getDouble(offset + 2), // Lat
            cursor.getDouble(offset + 3), // Lon
            cursor.getFloat(offset + 4), // Heading
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // UserId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INLocation entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, so greenDAO can
        // reload an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLon(cursor.getDouble(offset + 3));
        entity.setHeading(cursor.getFloat(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INLocation entity, long rowId) {
        // Stores the row id SQLite returned for the insert as the entity's Id and returns the same
        // value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INLocation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INLocation entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null. It returns
        // false when Id was never set or read.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows may be read into existing instances, which
        // readEntity(Cursor, INLocation, int) supports.
        return true;
    }
    
}
