/*
 * Stores INFavouriteBuilding objects in the infavourite_favouritebuilding SQLite table through
 * greenDAO's AbstractDao, keyed by the entity's nullable Long id. The base class drives the flow.
 * It calls bindValues to fill insert and update statements, readKey and readEntity to turn cursor
 * rows into keys and objects, and updateKeyAfterInsert to give a new entity its row id. The
 * Property ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets form
 * one shared layout that must change as a unit.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

public class INFavouriteBuildingDao extends AbstractDao<INFavouriteBuilding, Long> {

    public static final String TABLENAME = "infavourite_favouritebuilding";

    /**
     * Each Property's ordinal equals the cursor offset readEntity reads from and one less than the
     * parameter index bindValues writes to; the last argument names the SQL column.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property buildingIdProperty = new Property(1, long.class, "BuildingId", false, "building_id");
        public final static Property userIdProperty = new Property(2, long.class, "UserId", false, "user_id");
        public final static Property applicationIdProperty = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INFavouriteBuildingDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table is created only if it is missing, so the call can run
        // against an existing schema without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except id is NOT NULL, matching the primitive entity fields. id is INTEGER
        // PRIMARY KEY, which SQLite makes the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"infavourite_favouritebuilding\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"building_id\" INTEGER NOT NULL ," + // 1: BuildingId
                "\"user_id\" INTEGER NOT NULL ," + // 2: UserId
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infavourite_favouritebuilding\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INFavouriteBuilding entity) {
        // Id is the only field that can be skipped. Without this reset, a null Id would reuse the
        // previous entity's id in parameter 1, and an insert would then clash with that existing
        // key.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The parameter index is the ordinal plus one, so BuildingId, ordinal 1, binds at 2. The
        // int Deleted field widens to long at parameter 7.
        stmt.bindLong(2, entity.getBuildingId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INFavouriteBuilding entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's statement abstraction;
        // keep the two overloads identical.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getBuildingId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getApplicationId());
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice starting at offset. SQL NULL gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INFavouriteBuilding readEntity(Cursor cursor, int offset) {
        // Reads offset through offset + 6 in constructor argument order. Only id needs a null
        // check, because the schema makes every other column NOT NULL.
        INFavouriteBuilding entity = new INFavouriteBuilding(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // BuildingId
                cursor.getLong(offset + 2), // UserId
                cursor.getLong(offset + 3), // ApplicationId
                cursor.getLong(offset + 4), // CreatedAt
                cursor.getLong(offset + 5), // UpdatedAt
                cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INFavouriteBuilding entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuildingId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setApplicationId(cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INFavouriteBuilding entity, long rowId) {
        // The SQLite row id is the primary key here. For example, a favourite inserted with a null
        // Id and given rowId 15 has getId() return 15 afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(INFavouriteBuilding entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(INFavouriteBuilding entity) {
        // False for an entity that has no id yet, such as a new favourite before its first insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write into existing instances, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }

}
