/*
 * Maps INIconDescription objects to rows of the SQLite table inapp_icondescription through
 * AbstractDao. bindValues fills statement parameters from the entity, and readKey and readEntity
 * rebuild keys and entities from cursor rows starting at a given offset. updateKeyAfterInsert
 * copies the new row id into the entity. Properties ordinals, CREATE TABLE column order and cursor
 * offsets must agree, and statement parameters use ordinal + 1. Id and Description are the two
 * values that may be NULL.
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
 * DAO for table "inapp_icondescription".
 */
public class INIconDescriptionDao extends AbstractDao<INIconDescription, Long> {

    public static final String TABLENAME = "inapp_icondescription";

    /**
     * Properties of entity INIconDescription.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Description is at ordinal 2, so it binds as parameter 3 and reads from cursor offset +
         * 2.
         */
        public final static Property IdColumn = new Property(0, Long.class, "Id", true, "id");
        public final static Property IconTypeIdColumn = new Property(1, long.class, "IconTypeId", false, "icontype_id");
        public final static Property DescriptionColumn = new Property(2, String.class, "Description", false, "description");
        public final static Property ApplicationIdColumn = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtColumn = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtColumn = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedColumn = new Property(6, int.class, "Deleted", false, "deleted");
    }


    public INIconDescriptionDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Every column except id and description is NOT NULL, so Description is the only field
        // besides the key that can come back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_icondescription\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"icontype_id\" INTEGER NOT NULL ," + // 1: IconTypeId
                "\"description\" TEXT," + // 2: Description
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_icondescription\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INIconDescription entity) {
        // Clearing first matters because Id and Description are bound only when non-null; without
        // it a reused statement would keep the last entity's values.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getIconTypeId());

        String Description = entity.getDescription();
        // A null Description leaves parameter 3 unbound, which stores NULL in the nullable TEXT
        // column.
        if (Description != null) {
            stmt.bindString(3, Description);
        }
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INIconDescription entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getIconTypeId());

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public INIconDescription readEntity(Cursor cursor, int offset) {
        // With offset 0 Description is read from column 2; with offset 5 it is read from column 7.
        // A NULL there becomes null instead of whatever getString would return.
        INIconDescription entity = new INIconDescription( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // IconTypeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
                cursor.getLong(offset + 3), // ApplicationId
                cursor.getLong(offset + 4), // CreatedAt
                cursor.getLong(offset + 5), // UpdatedAt
                cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INIconDescription entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIconTypeId(cursor.getLong(offset + 1));
        // The NULL check keeps a missing description as null when an existing object is refilled
        // in place.
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApplicationId(cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INIconDescription entity, long rowId) {
        // SQLite's row id is the INTEGER PRIMARY KEY value, so after an insert it becomes the
        // entity's Id and is also returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(INIconDescription entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INIconDescription entity) {
        // A description counts as stored once its Id is non-null; entity itself must not be null
        // here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
