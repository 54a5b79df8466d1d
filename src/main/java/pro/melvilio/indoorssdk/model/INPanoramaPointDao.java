/*
 * Stores INPanoramaPoint entities in the SQLite table inpanorama_panoramapoint through greenDAO.
 * The static methods create and drop the table. The bindValues overloads write the eleven fields
 * into statement parameters, and the readKey and readEntity methods rebuild points from cursor
 * rows. The positions fixed in Properties, the CREATE TABLE column list, the bind indexes and the
 * cursor offsets must all agree, since greenDAO addresses columns only by position. Every column
 * except id is NOT NULL, so only the key needs null handling. An id left null on insert is taken
 * from the new row through updateKeyAfterInsert.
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

public class INPanoramaPointDao extends AbstractDao<INPanoramaPoint, Long> {

    /**
     * The same name appears as a literal in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "inpanorama_panoramapoint";

    /**
     * Ordinal 0 to 10 is each column's cursor offset, and that number plus one is its bind index.
     * For example, angleProperty has ordinal 6, so it is read at offset + 6 and bound at parameter
     * 7. Only idProperty is marked as the primary key.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property panoramaAssetIdProperty = new Property(1, long.class, "PanoramaAssetId", false, "panorama_asset_id");
        /**
         * float properties map to REAL columns; the other non-key properties are INTEGER.
         */
        public final static Property xProperty = new Property(2, float.class, "X", false, "x");
        public final static Property yProperty = new Property(3, float.class, "Y", false, "y");
        public final static Property floorIdProperty = new Property(4, long.class, "FloorId", false, "floor_id");
        public final static Property buildingIdProperty = new Property(5, long.class, "BuildingId", false, "building_id");
        public final static Property angleProperty = new Property(6, float.class, "Angle", false, "angle");
        public final static Property applicationIdProperty = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INPanoramaPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the call harmless when the table already exists; passing false makes
        // execSQL fail in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because "id" is INTEGER PRIMARY KEY it aliases the rowid, so inserting with parameter 1
        // unbound lets SQLite pick the id.
        db.execSQL("CREATE TABLE " + constraint + "\"inpanorama_panoramapoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"panorama_asset_id\" INTEGER NOT NULL ," + // 1: PanoramaAssetId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 4: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 5: BuildingId
                "\"angle\" REAL NOT NULL ," + // 6: Angle
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails in execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inpanorama_panoramapoint\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INPanoramaPoint entity) {
        // Clears values left from the previous use of a reused statement; only parameter 1 can
        // stay unbound, so this mainly ensures a null id is really NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which leads to an auto-assigned row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPanoramaAssetId());
        // Float coordinates are widened to double for binding. A value such as 1.5f becomes
        // exactly 1.5, and getFloat returns 1.5f when read back.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindDouble(7, entity.getAngle());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        // Deleted is an int but is bound with bindLong, which widens it without loss; readEntity
        // reads it back with getInt.
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INPanoramaPoint entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; both must be
        // edited in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPanoramaAssetId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindLong(6, entity.getBuildingId());
        stmt.bindDouble(7, entity.getAngle());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INPanoramaPoint readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row; all later columns are read
        // relative to it, in Properties order.
        INPanoramaPoint entity = new INPanoramaPoint( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // PanoramaAssetId
                cursor.getFloat(offset + 2), // X
                cursor.getFloat(offset + 3), // Y
                cursor.getLong(offset + 4), // FloorId
                cursor.getLong(offset + 5), // BuildingId
                cursor.getFloat(offset + 6), // Angle
                cursor.getLong(offset + 7), // ApplicationId
                cursor.getLong(offset + 8), // CreatedAt
                cursor.getLong(offset + 9), // UpdatedAt
                cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INPanoramaPoint entity, int offset) {
        // Refresh variant: updates an existing point in place through its setters instead of
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPanoramaAssetId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setFloorId(cursor.getLong(offset + 4));
        entity.setBuildingId(cursor.getLong(offset + 5));
        entity.setAngle(cursor.getFloat(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INPanoramaPoint entity, long rowId) {
        // Puts the SQLite row id into the entity after insert, so later updates and deletes
        // address that row; the id is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INPanoramaPoint entity) {
        // Returns null for a null entity rather than dereferencing it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INPanoramaPoint entity) {
        // An entity with a null id counts as having no key, as a fresh point before its first
        // insert does.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type may be updated.
        return true;
    }

}
