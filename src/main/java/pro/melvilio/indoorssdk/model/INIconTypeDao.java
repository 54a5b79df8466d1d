/*
 * Maps INIconType objects to rows of the SQLite table inapp_icontype through greenDAO. Four things
 * describe the same ten-column layout and must change together when a column is added or moved:
 * the Properties ordinals, the column list in createTable, the statement bind indexes (ordinal +
 * 1, because SQLite parameters start at 1) and the cursor positions (offset + ordinal). greenDAO
 * fills insert and update statements with bindValues, builds or refreshes objects from query
 * cursors with readEntity, and copies the generated row id back with updateKeyAfterInsert. id is
 * the key and may be null, the five text columns are nullable, and the four integer columns are
 * NOT NULL.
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
 * DAO for table "inapp_icontype".
*/
public class INIconTypeDao extends AbstractDao<INIconType, Long> {

    /**
     * This name is repeated as a literal in createTable and dropTable, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "inapp_icontype";

    /**
     * Properties of entity INIconType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, Java type, property name, primary-key flag and column
         * name. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property SvgForeground = new Property(2, String.class, "SvgForeground", false, "svg_foreground");
        public final static Property SvgForegroundColor = new Property(3, String.class, "SvgForegroundColor", false, "svg_foreground_color");
        public final static Property SvgBackground = new Property(4, String.class, "SvgBackground", false, "svg_background");
        public final static Property SvgBackgroundColor = new Property(5, String.class, "SvgBackgroundColor", false, "svg_background_color");
        /**
         * Primitive types here match the NOT NULL columns and the primitive getters on INIconType.
         */
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }


    public INIconTypeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because id is declared INTEGER PRIMARY KEY, it is SQLite's rowid alias. An insert that
        // leaves it NULL gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_icontype\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"svg_foreground\" TEXT," + // 2: SvgForeground
                "\"svg_foreground_color\" TEXT," + // 3: SvgForegroundColor
                "\"svg_background\" TEXT," + // 4: SvgBackground
                "\"svg_background_color\" TEXT," + // 5: SvgBackgroundColor
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_icontype\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INIconType entity) {
        // greenDAO reuses statements across entities. Without clearing, a null field would keep
        // the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null Id stays unbound, so an insert gets a generated row id rather than a fixed key.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Name has ordinal 1 and is bound at index 2. Every nullable string follows the same
        // ordinal + 1 rule and is left NULL when absent.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String SvgForeground = entity.getSvgForeground();
        if (SvgForeground != null) {
            stmt.bindString(3, SvgForeground);
        }
 
        String SvgForegroundColor = entity.getSvgForegroundColor();
        if (SvgForegroundColor != null) {
            stmt.bindString(4, SvgForegroundColor);
        }
 
        String SvgBackground = entity.getSvgBackground();
        if (SvgBackground != null) {
            stmt.bindString(5, SvgBackground);
        }
 
        String SvgBackgroundColor = entity.getSvgBackgroundColor();
        if (SvgBackgroundColor != null) {
            stmt.bindString(6, SvgBackgroundColor);
        }
        // The primitive fields are always bound because their columns are NOT NULL. For example,
        // ApplicationId, ordinal 6, goes to index 7.
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        // The int is widened to long, since SQLite stores all integers through bindLong.
        stmt.bindLong(10, entity.getDeleted());
    }

    /**
     * This overload does the same work for Android's own SQLiteStatement. Its indexes must stay
     * identical to the DatabaseStatement version above.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INIconType entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String SvgForeground = entity.getSvgForeground();
        if (SvgForeground != null) {
            stmt.bindString(3, SvgForeground);
        }
 
        String SvgForegroundColor = entity.getSvgForegroundColor();
        if (SvgForegroundColor != null) {
            stmt.bindString(4, SvgForegroundColor);
        }
 
        String SvgBackground = entity.getSvgBackground();
        if (SvgBackground != null) {
            stmt.bindString(5, SvgBackground);
        }
 
        String SvgBackgroundColor = entity.getSvgBackgroundColor();
        if (SvgBackgroundColor != null) {
            stmt.bindString(6, SvgBackgroundColor);
        }
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    /**
     * Returning true lets greenDAO update existing rows and refresh existing objects of this
     * entity in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads only the key column at the row's offset, giving greenDAO the key without building a
     * whole object.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * offset is the cursor column where this entity's columns begin, so the same code can read a
     * wider joined row. With offset 0, Name comes from column 1; with offset 10, it comes from
     * column 11.
     */
    @Override
    public INIconType readEntity(Cursor cursor, int offset) {
        INIconType entity = new INIconType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SvgForeground
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SvgForegroundColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SvgBackground
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SvgBackgroundColor
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the cursor, using the same column
     * positions as the constructor path, so greenDAO can refresh an object in place.
     */
    @Override
    public void readEntity(Cursor cursor, INIconType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSvgForeground(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSvgForegroundColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSvgBackground(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSvgBackgroundColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
     }
    
    /**
     * Called after an insert with the new row id. Because id is the rowid alias, that value is the
     * key, and writing it back lets a later update or delete find the row.
     */
    @Override
    protected Long updateKeyAfterInsert(INIconType entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(INIconType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. Returns true once Id has been set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(INIconType entity) {
        return entity.getId() != null;
    }

}
