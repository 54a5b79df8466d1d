/*
 * Stores INPanoramaAsset entities in the SQLite table inpanorama_panoramaasset through greenDAO.
 * The static createTable and dropTable methods manage the table itself. The bindValues overloads
 * copy an entity's nine fields into insert or update statements, and readKey and both readEntity
 * methods turn cursor rows back into entities. greenDAO's generic code finds columns only by
 * position, so the column order must match in four places: Properties, the CREATE TABLE text,
 * every bind index and every cursor offset. The id column is the key: when an entity is inserted
 * without one, SQLite assigns it and updateKeyAfterInsert writes it back into the entity.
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

public class INPanoramaAssetDao extends AbstractDao<INPanoramaAsset, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, because those methods
     * repeat the name as a literal.
     */
    public static final String TABLENAME = "inpanorama_panoramaasset";

    /**
     * Each ordinal is the column's zero-based position, used as the cursor offset on reads, while
     * binds use ordinal plus one because SQL parameters start at 1. For example, Thumbnail has
     * ordinal 4, so it is read at offset + 4 and bound at index 5. Only idProperty passes true as
     * the primary-key flag.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property titleProperty = new Property(1, String.class, "Title", false, "title");
        public final static Property descriptionProperty = new Property(2, String.class, "Description", false, "description");
        public final static Property imageProperty = new Property(3, String.class, "Image", false, "image");
        public final static Property thumbnailProperty = new Property(4, String.class, "Thumbnail", false, "thumbnail");
        /**
         * Boxed types (Long, String) mark nullable columns, and primitive long/int mark the NOT
         * NULL columns from here down, which is why their reads and binds skip null checks.
         */
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public INPanoramaAssetDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table;
        // with false, creating it twice makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A column declared "INTEGER PRIMARY KEY" becomes SQLite's rowid, so an insert that leaves
        // id unbound gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"inpanorama_panoramaasset\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"thumbnail\" TEXT," + // 4: Thumbnail
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail rather than
        // silently doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inpanorama_panoramaasset\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INPanoramaAsset entity) {
        // The statement can be reused across entities, so old bindings are cleared first;
        // otherwise an entity with a null title would be written with the previous entity's title.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, so an insert gets an
        // auto-assigned row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }
        // The four primitive fields are always bound, so the NOT NULL columns never get NULL; an
        // unset field is written as 0.
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INPanoramaAsset entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type. Both
        // overloads must be changed together so that either path writes identical rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INPanoramaAsset readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code works when they
        // follow other columns. Arguments are passed in Properties order.
        INPanoramaAsset entity = new INPanoramaAsset( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Thumbnail
                cursor.getLong(offset + 5), // ApplicationId
                cursor.getLong(offset + 6), // CreatedAt
                cursor.getLong(offset + 7), // UpdatedAt
                cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INPanoramaAsset entity, int offset) {
        // Refresh path: overwrites every field of an existing instance from the row, instead of
        // allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INPanoramaAsset entity, long rowId) {
        // Stores the row id that SQLite produced on insert in the entity, so later update and
        // delete calls on it find the row; the same value is returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INPanoramaAsset entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INPanoramaAsset entity) {
        // False for an entity whose id is still null, which is how a not-yet-inserted asset looks.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this entity type.
        return true;
    }

}
