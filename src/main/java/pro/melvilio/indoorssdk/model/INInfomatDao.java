/*
 * Maps INInfomat objects to rows of an eight-column SQLite table for greenDAO's AbstractDao, which
 * runs the queries and calls these hooks. One column order, Id first and Deleted last, is shared
 * by Properties, createTable, bindValues and both readEntity methods, and a change to any of them
 * must be made to all. Inserts go through bindValues and then updateKeyAfterInsert, which stores
 * the new row id in the entity. Loads go through readEntity, which reads a row starting at a
 * cursor offset.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/**
 * greenDAO mapping for INInfomat rows in "ininfo_infomat".
 */
public class INInfomatDao extends AbstractDao<INInfomat, Long> {

    /**
     * Kept equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ininfo_infomat";

    /**
     * Ordinals match column order in createTable and cursor offsets; statement bind index is
     * ordinal plus one.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key property.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property nameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property licenseKeyProperty = new Property(2, String.class, "LicenseKey", false, "license_key");
        public final static Property expiresProperty = new Property(3, long.class, "Expires", false, "expires");
        public final static Property applicationIdProperty = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(7, int.class, "Deleted", false, "deleted");
    }

    public INInfomatDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeat calls on an existing table a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ininfo_infomat\" (" +
                "\"id\" INTEGER PRIMARY KEY  ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"license_key\" TEXT ," + // 2: LicenseKey
                "\"expires\" INTEGER NOT NULL ," + // 3: Expires
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );" ); // 7: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ininfo_infomat\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INInfomat entity) {
        // Clears earlier bindings so that a null Id, Name or LicenseKey, which are skipped below,
        // goes in as NULL and not as the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            // A null Id binds nothing, so SQLite assigns a fresh row id for the INTEGER PRIMARY
            // KEY.
            stmt.bindLong(1, Id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String licenseKey = entity.getLicenseKey();
        if (licenseKey != null) {
            stmt.bindString(3, licenseKey);
        }
        // The bind index is the column ordinal plus one: Expires is ordinal 3, so it is bound at
        // 4.
        stmt.bindLong(4, entity.getExpires());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INInfomat entity) {
        // Mirrors the SQLiteStatement variant for greenDAO's DatabaseStatement; keep the two in
        // step.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String licenseKey = entity.getLicenseKey();
        if (licenseKey != null) {
            stmt.bindString(3, licenseKey);
        }
        stmt.bindLong(4, entity.getExpires());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INInfomat readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 7; for a row at offset 0, Expires comes from
        // column 3 and Deleted from column 7. Only the three nullable columns are checked with
        // isNull.
        INInfomat entity = new INInfomat(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LicenseKey
                cursor.getLong(offset + 3), // Expires
                cursor.getLong(offset + 4), // ApplicationId
                cursor.getLong(offset + 5), // CreatedAt
                cursor.getLong(offset + 6), // UpdatedAt
                cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INInfomat entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructing readEntity
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLicenseKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpires(cursor.getLong(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(INInfomat entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY value, so it becomes the entity's Id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INInfomat entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INInfomat entity) {
        // Reports whether the entity carries an id. Unlike getKey, it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
