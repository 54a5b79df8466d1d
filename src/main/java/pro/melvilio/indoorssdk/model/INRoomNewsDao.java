/*
 * Maps INRoomNews objects to rows of the innews_roomnews SQLite table through greenDAO's
 * AbstractDao. Column position is the shared contract, and four places must agree on it: the
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in bindValues and
 * the cursor offsets in readEntity. A column that is added or moved must therefore change in every
 * one of those places. The four nullable columns (id, title, description, image) pair with Long or
 * String fields and are left unbound when null, while the seven NOT NULL columns pair with
 * primitive fields. After an insert, the base class passes the new row id to updateKeyAfterInsert,
 * which stores it on the entity.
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
 * DAO for table "innews_roomnews".
 */
@SuppressWarnings({"ALL", "unused"})
public class INRoomNewsDao extends AbstractDao<INRoomNews, Long> {

    // createTable and dropTable both build their SQL from this table name.
    public static final String TABLENAME = "innews_roomnews";

    /**
     * Properties of entity INRoomNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues. Only idProperty is
         * flagged as the primary key.
         */
        public final static Property idProperty       = new Property(0, Long.class, "Id", true,
                                                                     "id");
        public final static Property titleProperty    = new Property(1, String.class, "Title", false,
                                                                     "title");
        public final static Property descriptionProperty = new Property(2, String.class, "Description", false,
                "description");
        public final static Property imageProperty = new Property(3, String.class, "Image", false,
                "image");
        public final static Property galleryIdProperty = new Property(4, long.class, "GalleryId", false,
                "gallery_id");
        public final static Property activeProperty = new Property(5, int.class, "Active", false,
                "active");
        public final static Property roomIdProperty = new Property(6, long.class, "RoomId", false,
                "room_id");
        public final static Property applicationIdProperty = new Property(7, long.class, "ApplicationId", false,
                "application_id");
        public final static Property createdAtProperty = new Property(8, long.class, "CreatedAt",
                                                                      false,
                                                                      "created_at");
        public final static Property updatedAtProperty = new Property(9, long.class, "UpdatedAt",
                                                                      false,
                                                                      "updated_at");
        public final static Property deletedProperty = new Property(10, int.class, "Deleted",
                                                                    false,
                                                                    "deleted");
    }


    public INRoomNewsDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "innews_roomnews",
        // so running it on a database that already has the table does nothing instead of failing.
        // Because id is declared INTEGER PRIMARY KEY, SQLite treats it as the row id and assigns
        // one when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                       "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                       "\"title\" TEXT," + // 1: Title
                       "\"description\" TEXT," + // 2: Description
                       "\"image\" TEXT," + // 3: Image
                       "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                       "\"active\" INTEGER NOT NULL ," + // 5: Active
                       "\"room_id\" INTEGER NOT NULL ," + // 6: RoomId
                       "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                       "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                       "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                       "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL becomes DROP TABLE IF EXISTS "innews_roomnews", which
        // succeeds even when the table is absent. With false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRoomNews entity) {
        // Clearing comes first because a null field skips its bind. Without clearing, that slot
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        // An unbound id stays NULL, so SQLite assigns the row id on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }

        // Primitive fields are bound unconditionally, and int fields such as Active widen to long
        // for bindLong.
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getRoomId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    // This overload does the same binding for a raw SQLiteStatement. The two overloads must change
    // together, or rows written through the two paths will differ.
    @Override
    protected void bindValues(SQLiteStatement stmt, INRoomNews entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }

        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getRoomId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    // Returning true allows update operations on this entity type.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Reads only the key column at the given offset, returning null when that column is NULL.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)
               ? null
               : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INRoomNews readEntity(Cursor cursor, int offset) {

        // Builds a new entity from cursor columns offset+0 through offset+10 in table order; with
        // offset 0, title comes from column 1 and deleted from column 10. The nullable columns are
        // checked with isNull first, because getLong on NULL gives 0 and an unsaved id would
        // otherwise look like id 0.
        INRoomNews entity =
                new INRoomNews(cursor.isNull(offset + 0)
                               ? null : cursor.getLong(offset + 0),
                               cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                               cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                               cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                               cursor.getLong(offset + 4),
                               cursor.getInt(offset + 5),
                               cursor.getLong(offset + 6),
                               cursor.getLong(offset + 7),
                               cursor.getLong(offset + 8),
                               cursor.getLong(offset + 9),
                               cursor.getInt(offset + 10));
        return entity;
    }

    // Overwrites all eleven fields of an existing entity from the row instead of allocating a new
    // one. It uses the same offsets as the overload above.
    @Override
    public void readEntity(Cursor cursor, INRoomNews entity, int offset) {

        entity.setId((cursor.isNull(offset + 0)) ? null : cursor.getLong(offset + 0));
        entity.setTitle((cursor.isNull(offset + 1)) ? null : cursor.getString(offset + 1));
        entity.setDescription((cursor.isNull(offset + 2)) ? null : cursor.getString(offset + 2));
        entity.setImage((cursor.isNull(offset + 3)) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setRoomId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INRoomNews entity, long rowId) {
        // Because id is INTEGER PRIMARY KEY, rowId equals the id column, so storing it makes the
        // entity's key match its row. For example, inserting an entity with a null Id into an
        // empty table gives rowId 1, and Id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INRoomNews entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INRoomNews entity) {
        // True means the entity already carries an id.
        return entity.getId() != null;
    }
}
