/*
 * Maps INPolygon entities to the inmap_polygon SQLite table for greenDAO, in the same pattern as
 * the point table: static DDL helpers, two bindValues overloads for writing, and readKey plus two
 * readEntity forms for reading. Unlike the point table, Name, Svg and Color are nullable TEXT
 * columns, so both directions check those three for null as well as Id. A property with ordinal n
 * is CREATE column n, bind index n + 1 and cursor column offset + n. A new or moved column must
 * change all of these together.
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
 * DAO for table "inmap_polygon".
*/
public class INPolygonDao extends AbstractDao<INPolygon, Long> {

    public static final String TABLENAME = "inmap_polygon";

    /**
     * Properties of entity INPolygon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, Name, Svg and Color are reference types and may be null; the six primitive
         * properties are backed by NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property FloorId = new Property(2, long.class, "FloorId", false, "floor_id");
        public final static Property BuildingId = new Property(3, long.class, "BuildingId", false, "building_id");
        public final static Property Svg = new Property(4, String.class, "Svg", false, "svg");
        public final static Property Color = new Property(5, String.class, "Color", false, "color");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INPolygonDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; without it,
        // SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // name, svg and color are TEXT columns without NOT NULL, matching the null checks in
        // bindValues and readEntity; id as INTEGER PRIMARY KEY is the rowid, so a NULL id on
        // insert gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"floor_id\" INTEGER NOT NULL ," + // 2: FloorId
                "\"building_id\" INTEGER NOT NULL ," + // 3: BuildingId
                "\"svg\" TEXT," + // 4: Svg
                "\"color\" TEXT," + // 5: Color
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INPolygon entity) {
        // Clearing is what turns the skipped binds below into NULLs; without it, a reused
        // statement would keep the previous polygon's id, name, svg or color.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Worked case: a polygon with a null Color skips index 6, so the column is stored as NULL,
        // and readEntity gets null back from cursor column offset + 5.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // FloorId is bound from the id field; the Floor object on the entity is never written.
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getBuildingId());
 
        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(5, Svg);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(6, Color);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INPolygon entity) {
        // Same bindings as the DatabaseStatement overload, on a raw Android SQLiteStatement; the
        // two must stay in step.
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
 
        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(5, Svg);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(6, Color);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; the key is the first of
        // its ten columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INPolygon readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a NULL name, svg or color becomes a
        // null field; the argument order must match INPolygon's full constructor.
        INPolygon entity = new INPolygon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // FloorId
            cursor.getLong(offset + 3), // BuildingId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Svg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Color
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INPolygon entity, int offset) {
        // Fills an existing instance in place with the same mapping; fields that are not in the
        // table, such as Floor, keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloorId(cursor.getLong(offset + 2));
        entity.setBuildingId(cursor.getLong(offset + 3));
        entity.setSvg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INPolygon entity, long rowId) {
        // Stores the id SQLite assigned on insert, so hasKey now returns true for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INPolygon entity) {
        // Returns null for a null entity; hasKey below dereferences its argument and so needs a
        // non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INPolygon entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
