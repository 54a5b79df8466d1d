/*
 * Maps INRoom objects to rows of the inmap_room SQLite table for greenDAO. Four things describe
 * the same nineteen columns in one order: the Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the 0-based cursor offsets in
 * readEntity. A column that is added or moved must therefore change all four together. On insert,
 * bindValues fills the statement, SQLite assigns the row id when no id was bound, and
 * updateKeyAfterInsert writes that id back to the entity. On load, readEntity and readKey turn
 * cursor columns back into an entity or just its key.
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
 * DAO for table "inmap_room".
*/
public class INRoomDao extends AbstractDao<INRoom, Long> {

    /**
     * Table name greenDAO uses when it builds statements; it must equal the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "inmap_room";

    /**
     * Properties of entity INRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the property name, whether it is the
         * primary key, and the column name. The ordinal equals the cursor offset read in
         * readEntity, so Id is column 0 and Deleted is column 18. Id is the only key and is a
         * boxed Long so it can be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        /**
         * Primitive types such as long here line up with the NOT NULL columns in createTable,
         * while nullable columns use String or Long.
         */
        public final static Property FloorId = new Property(2, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingId = new Property(3, long.class, "BuildingId", false, "building_id");
        public final static Property OwnerId = new Property(4, long.class, "OwnerId", false, "owner_id");
        public final static Property Svg = new Property(5, String.class, "Svg", false, "svg");
        public final static Property SelectedColor = new Property(6, String.class, "SelectedColor", false, "selected_color");
        public final static Property UnSelectedColor = new Property(7, String.class, "UnSelectedColor", false, "unselected_color");
        public final static Property LabelColor = new Property(8, String.class, "LabelColor", false, "label_color");
        /**
         * The float properties are stored in REAL columns: bindValues widens them to double and
         * readEntity narrows them back with getFloat.
         */
        public final static Property Cx = new Property(9, float.class, "Cx", false, "cx");
        public final static Property Cy = new Property(10, float.class, "Cy", false, "cy");
        public final static Property Width = new Property(11, float.class, "Width", false, "width");
        public final static Property Height = new Property(12, float.class, "Height", false, "height");
        public final static Property Rotation = new Property(13, float.class, "Rotation", false, "rotation");
        public final static Property AverageRating = new Property(14, float.class, "AverageRating", false, "average_rating");
        public final static Property ApplicationId = new Property(15, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        /**
         * Deleted is an int kept in an INTEGER NOT NULL column and bound with bindLong.
         */
        public final static Property Deleted = new Property(18, int.class, "Deleted", false, "deleted");
    }


    /**
     * Passes the table configuration and the owning session straight to AbstractDao.
     */
    public INRoomDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so inserting with id
        // unbound (NULL) makes SQLite choose a new id. The text columns allow NULL, and every
        // other numeric column is NOT NULL to match the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_room\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"floor_id\" INTEGER NOT NULL ," + // 2: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 3: BuildingId
                "\"owner_id\" INTEGER NOT NULL ," + // 4: OwnerId
                "\"svg\" TEXT," + // 5: Svg
                "\"selected_color\" TEXT," + // 6: SelectedColor
                "\"unselected_color\" TEXT," + // 7: UnSelectedColor
                "\"label_color\" TEXT," + // 8: LabelColor
                "\"cx\" REAL NOT NULL ," + // 9: Cx
                "\"cy\" REAL NOT NULL ," + // 10: Cy
                "\"width\" REAL NOT NULL ," + // 11: Width
                "\"height\" REAL NOT NULL ," + // 12: Height
                "\"rotation\" REAL NOT NULL ," + // 13: Rotation
                "\"average_rating\" REAL NOT NULL ," + // 14: AverageRating
                "\"application_id\" INTEGER NOT NULL ," + // 15: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 16: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 17: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 18: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_room\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INRoom entity) {
        // The compiled statement is reused, and a null field skips its bind, so without
        // clearBindings the previous entity's value would stay at that index instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based while Properties ordinals are 0-based, so ordinal n binds at
        // index n + 1: Id (ordinal 0) goes to 1 and Deleted (ordinal 18) to 19. A null Id is left
        // unbound, so it is inserted as NULL and SQLite assigns the row id.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // The three id fields are primitives, so they are always bound and need no null check.
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getBuildingId());
        stmt.bindLong(5, entity.getOwnerId());
 
        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(6, Svg);
        }
 
        String SelectedColor = entity.getSelectedColor();
        if (SelectedColor != null) {
            stmt.bindString(7, SelectedColor);
        }
 
        String UnSelectedColor = entity.getUnSelectedColor();
        if (UnSelectedColor != null) {
            stmt.bindString(8, UnSelectedColor);
        }
 
        String LabelColor = entity.getLabelColor();
        if (LabelColor != null) {
            stmt.bindString(9, LabelColor);
        }
        // Each float widens to double for bindDouble; for example 1.5f binds as 1.5 and readEntity
        // reads it back as 1.5f.
        stmt.bindDouble(10, entity.getCx());
        stmt.bindDouble(11, entity.getCy());
        stmt.bindDouble(12, entity.getWidth());
        stmt.bindDouble(13, entity.getHeight());
        stmt.bindDouble(14, entity.getRotation());
        stmt.bindDouble(15, entity.getAverageRating());
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        // The int Deleted value widens to long for bindLong.
        stmt.bindLong(19, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRoom entity) {
        // Repeats the DatabaseStatement overload for the platform SQLiteStatement type; the two
        // must bind the same values at the same indexes so rows written through either one match.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getBuildingId());
        stmt.bindLong(5, entity.getOwnerId());
 
        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(6, Svg);
        }
 
        String SelectedColor = entity.getSelectedColor();
        if (SelectedColor != null) {
            stmt.bindString(7, SelectedColor);
        }
 
        String UnSelectedColor = entity.getUnSelectedColor();
        if (UnSelectedColor != null) {
            stmt.bindString(8, UnSelectedColor);
        }
 
        String LabelColor = entity.getLabelColor();
        if (LabelColor != null) {
            stmt.bindString(9, LabelColor);
        }
        stmt.bindDouble(10, entity.getCx());
        stmt.bindDouble(11, entity.getCy());
        stmt.bindDouble(12, entity.getWidth());
        stmt.bindDouble(13, entity.getHeight());
        stmt.bindDouble(14, entity.getRotation());
        stmt.bindDouble(15, entity.getAverageRating());
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    /**
     * Receives the row id SQLite returned after an insert. Writing it into the entity makes hasKey
     * true afterwards, so a later update or delete finds the row.
     */
    @Override
    protected Long updateKeyAfterInsert(INRoom entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing; otherwise it returns the Id, which is
     * also null for an entity that was never inserted.
     */
    @Override
    public Long getKey(INRoom entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so the caller must pass a non-null one. It is
     * true only once an id has been set, for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(INRoom entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that INRoom instances can be changed in place, which
     * updateKeyAfterInsert relies on when it sets the id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public INRoom readEntity(Cursor cursor, int offset) {
        // Builds a new INRoom from the columns starting at offset, which is non-zero when this
        // table's columns follow others in a joined cursor; with offset 5, Cx is read from column
        // 14 (5 + 9). Only Id and the text columns are checked with isNull, because the numeric
        // columns are NOT NULL.
        INRoom entity = new INRoom(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // FloorId
            cursor.getLong(offset + 3), // BuildingId
            cursor.getLong(offset + 4), // OwnerId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Svg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SelectedColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UnSelectedColor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LabelColor
            cursor.getFloat(offset + 9), // Cx
            cursor.getFloat(offset + 10), // Cy
            cursor.getFloat(offset + 11), // Width
            cursor.getFloat(offset + 12), // Height
            cursor.getFloat(offset + 13), // Rotation
            cursor.getFloat(offset + 14), // AverageRating
            cursor.getLong(offset + 15), // ApplicationId
            cursor.getLong(offset + 16), // CreatedAt
            cursor.getLong(offset + 17), // UpdatedAt
            cursor.getInt(offset + 18) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INRoom entity, int offset) {
        // Fills an existing instance in the same column order as the constructor call above,
        // overwriting every field including Id, so a held object can be refreshed without creating
        // a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloorId(cursor.getLong(offset + 2));
        entity.setBuildingId(cursor.getLong(offset + 3));
        entity.setOwnerId(cursor.getLong(offset + 4));
        entity.setSvg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelectedColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnSelectedColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabelColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCx(cursor.getFloat(offset + 9));
        entity.setCy(cursor.getFloat(offset + 10));
        entity.setWidth(cursor.getFloat(offset + 11));
        entity.setHeight(cursor.getFloat(offset + 12));
        entity.setRotation(cursor.getFloat(offset + 13));
        entity.setAverageRating(cursor.getFloat(offset + 14));
        entity.setApplicationId(cursor.getLong(offset + 15));
        entity.setCreatedAt(cursor.getLong(offset + 16));
        entity.setUpdatedAt(cursor.getLong(offset + 17));
        entity.setDeleted(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when the row has no id, without
        // building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
