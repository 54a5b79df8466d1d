/*
 * Maps INBuildingNews entities to and from the SQLite table "innews_buildingnews" for greenDAO's
 * AbstractDao. createTable and dropTable issue the DDL. The bindValues overloads put the entity's
 * eleven fields into statement parameters 1 to 11. readKey and the two readEntity methods read
 * them back from a cursor starting at a column offset, and updateKeyAfterInsert stores the
 * generated row id on the entity. Properties ordinals, the CREATE TABLE column list, bind indexes
 * (ordinal plus one) and cursor offsets all follow the same order, which must be kept in sync.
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
 * DAO for table "innews_buildingnews".
 */
public class INBuildingNewsDao extends AbstractDao<INBuildingNews, Long> {

    /**
     * The CREATE and DROP SQL below spell out this name as a literal, so renaming the table needs
     * changes there as well.
     */
    public static final String TABLENAME = "innews_buildingnews";

    /**
     * Properties of entity INBuildingNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and only Id has the primary-key flag. Title, Description
         * and Image are the nullable String columns at ordinals 1 to 3.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        /**
         * The property and column use the GalleryId/gallery_id naming, while the JSON key on
         * INBuildingNews is "gallery". Queries must use this property, not the JSON name.
         */
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        /**
         * Active is stored as an int column and bound through bindLong like the other integers.
         */
        public final static Property Active = new Property(5, int.class, "Active", false, "active");
        public final static Property BuildingId = new Property(6, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INBuildingNewsDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL reads "CREATE TABLE IF NOT EXISTS ...", so creating an
        // already present table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id the SQLite rowid alias, so inserting with id NULL generates
        // the key. The four nullable columns are the ones without NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"innews_buildingnews\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"building_id\" INTEGER NOT NULL ," + // 6: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "innews_buildingnews".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"innews_buildingnews\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingNews entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's values for any of the four nullable parameters skipped below.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id stays unbound and so binds NULL, which lets SQLite assign the row id on
        // insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Title = entity.getTitle();
        // Title, Description and Image are each bound only when non-null, so a null field is
        // stored as SQL NULL and reads back as null.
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
        // From index 5 onward every column is NOT NULL and primitive, so the values are bound
        // unconditionally. The int fields Active and Deleted are widened to long.
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getBuildingId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingNews entity) {
        // Must mirror the DatabaseStatement overload index for index, because greenDAO may call
        // either one depending on the statement type.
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
        stmt.bindLong(7, entity.getBuildingId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is the id column. The offset allows this entity's columns to sit after other
        // columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INBuildingNews readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order 0 to 10, matching the INBuildingNews constructor. The
        // three text columns and id are null-checked, and the remaining columns are read as
        // primitives.
        INBuildingNews entity = new INBuildingNews(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Active
            cursor.getLong(offset + 6), // BuildingId
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INBuildingNews entity, int offset) {
        // Refreshes an existing instance in place through the setters, with the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setBuildingId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INBuildingNews entity, long rowId) {
        // Copies the SQLite row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INBuildingNews entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INBuildingNews entity) {
        // Reports no key while Id is null, which is the case for a record built without an id and
        // not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows for this entity.
        return true;
    }
    
}
