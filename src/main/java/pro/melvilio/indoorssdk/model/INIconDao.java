/*
 * Maps INIcon objects to rows of the SQLite table inmap_icon through the AbstractDao base class.
 * createTable and dropTable manage the table, and bindValues fills insert and update statements
 * from an entity's getters. readKey and the two readEntity methods turn cursor rows back into keys
 * and entities. After an insert, updateKeyAfterInsert writes the row id back into the entity.
 * Column position is the shared contract: Properties ordinals, the CREATE TABLE column order,
 * cursor offsets and statement parameter indexes (ordinal + 1) must all agree.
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
 * DAO for table "inmap_icon".
 */
public class INIconDao extends AbstractDao<INIcon, Long> {

    public static final String TABLENAME = "inmap_icon";

    /**
     * Properties of entity INIcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in a cursor row, and each
         * statement parameter index is that ordinal plus one; only Id is flagged as the primary
         * key.
         */
        public final static Property IdColumn = new Property(0, Long.class, "Id", true, "id");
        public final static Property FloorIdColumn = new Property(1, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingIdColumn = new Property(2, long.class, "BuildingId", false, "building_id");
        public final static Property XColumn = new Property(3, float.class, "X", false, "x");
        public final static Property YColumn = new Property(4, float.class, "Y", false, "y");
        public final static Property ScaleColumn = new Property(5, float.class, "Scale", false, "scale");
        public final static Property IconDescriptionIdColumn = new Property(6, long.class, "IconDescriptionId", false, "icondescription_id");
        public final static Property ApplicationIdColumn = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtColumn = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtColumn = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedColumn = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INIconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "inmap_icon" (",
        // so a second call does nothing; with false it fails when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_icon\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"floor_id\" INTEGER NOT NULL ," + // 1: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 2: BuildingId
                "\"x\" REAL NOT NULL ," + // 3: X
                "\"y\" REAL NOT NULL ," + // 4: Y
                "\"scale\" REAL NOT NULL ," + // 5: Scale
                "\"icondescription_id\" INTEGER NOT NULL ," + // 6: IconDescriptionId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_icon\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INIcon entity) {
        // Statements can be compiled once and reused, so earlier bindings are cleared first;
        // otherwise a null Id would keep the previous entity's key.
        stmt.clearBindings();

        Long Id = entity.getId();
        // When Id is null, parameter 1 stays unbound and binds as NULL, so SQLite picks a new row
        // id for the INTEGER PRIMARY KEY column on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindLong(3, entity.getBuildingId());
        // The float getters are widened to double for bindDouble; the columns are REAL, and
        // reading back with getFloat narrows them again.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindDouble(6, entity.getScale());
        stmt.bindLong(7, entity.getIconDescriptionId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INIcon entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindLong(3, entity.getBuildingId());
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
        stmt.bindDouble(6, entity.getScale());
        stmt.bindLong(7, entity.getIconDescriptionId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL there yields a null key, never 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public INIcon readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 0 Id comes
        // from column 0 and Deleted from 10, and with offset 7 they come from columns 7 and 17.
        INIcon entity = new INIcon( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // FloorId
                cursor.getLong(offset + 2), // BuildingId
                cursor.getFloat(offset + 3), // X
                cursor.getFloat(offset + 4), // Y
                cursor.getFloat(offset + 5), // Scale
                cursor.getLong(offset + 6), // IconDescriptionId
                cursor.getLong(offset + 7), // ApplicationId
                cursor.getLong(offset + 8), // CreatedAt
                cursor.getLong(offset + 9), // UpdatedAt
                cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INIcon entity, int offset) {
        // Refills an existing object in place; because cursor.getLong returns long, the call
        // resolves to INIcon's setFloorId(long) overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorId(cursor.getLong(offset + 1));
        entity.setBuildingId(cursor.getLong(offset + 2));
        entity.setX(cursor.getFloat(offset + 3));
        entity.setY(cursor.getFloat(offset + 4));
        entity.setScale(cursor.getFloat(offset + 5));
        entity.setIconDescriptionId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INIcon entity, long rowId) {
        // Because id is an INTEGER PRIMARY KEY, the row id SQLite returns from the insert is the
        // new key, so it is stored on the entity and also returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(INIcon entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INIcon entity) {
        // Unlike getKey, this does not check entity for null before calling getId.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed after
        // loading, so update calls are accepted.
        return true;
    }
    
}
