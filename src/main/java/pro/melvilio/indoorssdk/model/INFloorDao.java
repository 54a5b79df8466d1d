/*
 * Maps INFloor to the SQLite table "inmap_floor" through greenDAO's AbstractDao. Properties fixes
 * each field's ordinal and column name, createTable and dropTable manage the schema, bindValues
 * copies an entity into a statement, and readEntity rebuilds one from a cursor. Four orders must
 * stay aligned: Property ordinals, CREATE TABLE column order, bind positions (ordinal + 1, since
 * binding is 1-based) and cursor columns (offset + ordinal). Changing one of them alone shifts
 * every later value. Id is the primary key and may be null, in which case SQLite assigns a row id
 * and updateKeyAfterInsert copies it back into the entity.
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
 * DAO for table "inmap_floor".
*/
public class INFloorDao extends AbstractDao<INFloor, Long> {

    /**
     * The same name is also hard-coded inside the SQL strings of createTable and dropTable, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "inmap_floor";

    /**
     * Properties of entity INFloor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * this property sets the flag to true.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property activeProperty = new Property(1, int.class, "Active", false, "active");
        public final static Property visibleProperty = new Property(2, int.class, "Visible", false, "visible");
        /**
         * The column is "building_id" while INFloor's JSON key is "building"; QueryBuilder
         * conditions use the column name.
         */
        public final static Property buildingIdProperty = new Property(3, long.class, "BuildingId", false, "building_id");
        public final static Property nameProperty = new Property(4, String.class, "Name", false, "name");
        public final static Property numberProperty = new Property(5, int.class, "Number", false, "number");
        public final static Property number2Property = new Property(6, int.class, "Number2", false, "number2");
        public final static Property heightProperty = new Property(7, int.class, "Height", false, "height");
        public final static Property svgBackgroundProperty = new Property(8, String.class, "SvgBackground", false, "svg_background");
        public final static Property svgForegroundProperty = new Property(9, String.class, "SvgForeground", false, "svg_foreground");
        public final static Property imageProperty = new Property(10, String.class, "Image", false, "image");
        public final static Property imageXProperty = new Property(11, float.class, "ImageX", false, "image_x");
        public final static Property imageYProperty = new Property(12, float.class, "ImageY", false, "image_y");
        public final static Property imageWidthProperty = new Property(13, float.class, "ImageWidth", false, "image_width");
        public final static Property imageHeightProperty = new Property(14, float.class, "ImageHeight", false, "image_height");
        public final static Property imageAlphaProperty = new Property(15, int.class, "ImageAlpha", false, "image_alpha");
        public final static Property imagePreserveProperty = new Property(16, int.class, "ImagePreserve", false, "image_preserve");
        public final static Property applicationIdProperty = new Property(17, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(18, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(19, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(20, int.class, "Deleted", false, "deleted");
    }


    /**
     * Only forwards the configuration and session to AbstractDao; all behaviour comes from the
     * overrides below.
     */
    public INFloorDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, the statement is a plain CREATE TABLE, which SQLite rejects with an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and String fields get nullable TEXT. The id column
        // has no NOT NULL, so as an INTEGER PRIMARY KEY it takes a generated row id when inserted
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_floor\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"active\" INTEGER NOT NULL ," + // 1: Active
                "\"visible\" INTEGER NOT NULL ," + // 2: Visible
                "\"building_id\" INTEGER NOT NULL ," + // 3: BuildingId
                "\"name\" TEXT," + // 4: Name
                "\"number\" INTEGER NOT NULL ," + // 5: Number
                "\"number2\" INTEGER NOT NULL ," + // 6: Number2
                "\"height\" INTEGER NOT NULL ," + // 7: Height
                "\"svg_background\" TEXT," + // 8: SvgBackground
                "\"svg_foreground\" TEXT," + // 9: SvgForeground
                "\"image\" TEXT," + // 10: Image
                "\"image_x\" REAL NOT NULL ," + // 11: ImageX
                "\"image_y\" REAL NOT NULL ," + // 12: ImageY
                "\"image_width\" REAL NOT NULL ," + // 13: ImageWidth
                "\"image_height\" REAL NOT NULL ," + // 14: ImageHeight
                "\"image_alpha\" INTEGER NOT NULL ," + // 15: ImageAlpha
                "\"image_preserve\" INTEGER NOT NULL ," + // 16: ImagePreserve
                "\"application_id\" INTEGER NOT NULL ," + // 17: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 18: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 19: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 20: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_floor\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INFloor entity) {
        // The statement is reused between entities, and null fields below are skipped rather than
        // bound. Without this reset, a null Name would keep the previous entity's string; a
        // cleared slot binds as NULL.
        stmt.clearBindings();
 
        // A null Id leaves slot 1 as NULL, so an insert gets a new row id from SQLite.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getActive());
        stmt.bindLong(3, entity.getVisible());
        stmt.bindLong(4, entity.getBuildingId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
        stmt.bindLong(6, entity.getNumber());
        stmt.bindLong(7, entity.getNumber2());
        stmt.bindLong(8, entity.getHeight());
 
        String SvgBackground = entity.getSvgBackground();
        if (SvgBackground != null) {
            stmt.bindString(9, SvgBackground);
        }
 
        String SvgForeground = entity.getSvgForeground();
        if (SvgForeground != null) {
            stmt.bindString(10, SvgForeground);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(11, Image);
        }
        // The float is widened to double for the REAL column and read back with getFloat, so the
        // value is unchanged after a round trip.
        stmt.bindDouble(12, entity.getImageX());
        stmt.bindDouble(13, entity.getImageY());
        stmt.bindDouble(14, entity.getImageWidth());
        stmt.bindDouble(15, entity.getImageHeight());
        stmt.bindLong(16, entity.getImageAlpha());
        stmt.bindLong(17, entity.getImagePreserve());
        stmt.bindLong(18, entity.getApplicationId());
        stmt.bindLong(19, entity.getCreatedAt());
        stmt.bindLong(20, entity.getUpdatedAt());
        stmt.bindLong(21, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INFloor entity) {
        // Same bindings as the DatabaseStatement overload above, for a raw SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getActive());
        stmt.bindLong(3, entity.getVisible());
        stmt.bindLong(4, entity.getBuildingId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
        stmt.bindLong(6, entity.getNumber());
        stmt.bindLong(7, entity.getNumber2());
        stmt.bindLong(8, entity.getHeight());
 
        String SvgBackground = entity.getSvgBackground();
        if (SvgBackground != null) {
            stmt.bindString(9, SvgBackground);
        }
 
        String SvgForeground = entity.getSvgForeground();
        if (SvgForeground != null) {
            stmt.bindString(10, SvgForeground);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(11, Image);
        }
        stmt.bindDouble(12, entity.getImageX());
        stmt.bindDouble(13, entity.getImageY());
        stmt.bindDouble(14, entity.getImageWidth());
        stmt.bindDouble(15, entity.getImageHeight());
        stmt.bindLong(16, entity.getImageAlpha());
        stmt.bindLong(17, entity.getImagePreserve());
        stmt.bindLong(18, entity.getApplicationId());
        stmt.bindLong(19, entity.getCreatedAt());
        stmt.bindLong(20, entity.getUpdatedAt());
        stmt.bindLong(21, entity.getDeleted());
    }

    @Override
    public Long getKey(INFloor entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INFloor entity) {
        // Requires a non-null entity, since it calls getId on it directly; true means the floor
        // already has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks INFloor as mutable, so AbstractDao may write fresh column values
        // into an existing instance through the three-argument readEntity.
        return true;
    }
    
    @Override
    public INFloor readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so field n is read from column
        // offset + n; for example, with offset 0 Name comes from column 4. Nullable columns are
        // checked with isNull first; NOT NULL columns are read directly.
        INFloor entity = new INFloor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // Active
            cursor.getInt(offset + 2), // Visible
            cursor.getLong(offset + 3), // BuildingId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.getInt(offset + 5), // Number
            cursor.getInt(offset + 6), // Number2
            cursor.getInt(offset + 7), // Height
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SvgBackground
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // SvgForeground
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Image
            cursor.getFloat(offset + 11), // ImageX
            cursor.getFloat(offset + 12), // ImageY
            cursor.getFloat(offset + 13), // ImageWidth
            cursor.getFloat(offset + 14), // ImageHeight
            cursor.getInt(offset + 15), // ImageAlpha
            cursor.getInt(offset + 16), // ImagePreserve
            cursor.getLong(offset + 17), // ApplicationId
            cursor.getLong(offset + 18), // CreatedAt
            cursor.getLong(offset + 19), // UpdatedAt
            cursor.getInt(offset + 20) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INFloor entity, int offset) {
        // Overwrites the 21 persisted fields of an existing instance in place; Z, Building and the
        // lists keep whatever they held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActive(cursor.getInt(offset + 1));
        entity.setVisible(cursor.getInt(offset + 2));
        entity.setBuildingId(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.getInt(offset + 5));
        entity.setNumber2(cursor.getInt(offset + 6));
        entity.setHeight(cursor.getInt(offset + 7));
        entity.setSvgBackground(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSvgForeground(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageX(cursor.getFloat(offset + 11));
        entity.setImageY(cursor.getFloat(offset + 12));
        entity.setImageWidth(cursor.getFloat(offset + 13));
        entity.setImageHeight(cursor.getFloat(offset + 14));
        entity.setImageAlpha(cursor.getInt(offset + 15));
        entity.setImagePreserve(cursor.getInt(offset + 16));
        entity.setApplicationId(cursor.getLong(offset + 17));
        entity.setCreatedAt(cursor.getLong(offset + 18));
        entity.setUpdatedAt(cursor.getLong(offset + 19));
        entity.setDeleted(cursor.getInt(offset + 20));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INFloor entity, long rowId) {
        // Stores the row id SQLite returned into the entity, so a floor inserted with a null Id
        // and given row 7 ends with Id 7, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset + 0, and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
