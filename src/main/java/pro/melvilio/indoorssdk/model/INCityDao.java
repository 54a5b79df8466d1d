/*
 * Stores INCity objects in the SQLite table "inapp_city" through greenDAO's AbstractDao, using the
 * Long Id as the primary key. Properties assigns each field an ordinal from 0 to 17; createTable
 * declares the columns in that same order. bindValues writes the fields to statement slots at
 * ordinal+1, and both readEntity overloads read cursor columns at offset+ordinal. When a city is
 * inserted without an id, SQLite assigns the row id and updateKeyAfterInsert writes it back into
 * the entity. Any column added, removed or moved must be changed in the Properties list, the
 * CREATE TABLE text, both bindValues overloads, both readEntity overloads and the INCity
 * constructor together.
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
 * DAO for table "inapp_city".
*/
public class INCityDao extends AbstractDao<INCity, Long> {

    /**
     * Must stay equal to the table name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "inapp_city";

    /**
     * Properties of entity INCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that the cursor offsets and bind indices are
         * based on. The boolean marks the primary key, and the last argument is the SQL column
         * name used by query conditions built from these properties.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property NameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property DisplayNameProperty = new Property(2, String.class, "DisplayName", false, "display_name");
        public final static Property SearchNamesProperty = new Property(3, String.class, "SearchNames", false, "search_names");
        public final static Property LatitudeProperty = new Property(4, float.class, "Latitude", false, "latitude");
        public final static Property LongitudeProperty = new Property(5, float.class, "Longitude", false, "longitude");
        public final static Property PopulationProperty = new Property(6, int.class, "Population", false, "population");
        public final static Property FeatureCodeProperty = new Property(7, String.class, "FeatureCode", false, "feature_code");
        public final static Property NameAsciiProperty = new Property(8, String.class, "NameAscii", false, "name_ascii");
        public final static Property SlugProperty = new Property(9, String.class, "slug", false, "slug");
        public final static Property GeonameIdProperty = new Property(10, int.class, "GeonameId", false, "geoname_id");
        public final static Property AlternateNamesProperty = new Property(11, String.class, "AlternateNames", false, "alternate_names");
        /**
         * The column is "region", not "region_id", matching INCity's annotation and the CREATE
         * TABLE text.
         */
        public final static Property RegionIdProperty = new Property(12, long.class, "RegionId", false, "region");
        public final static Property CountryIdProperty = new Property(13, long.class, "CountryId", false, "country");
        /**
         * This is the only foreign id column here with an "_id" suffix ("application_id"), while
         * region and country have none.
         */
        public final static Property ApplicationIdProperty = new Property(14, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(15, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(16, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(17, int.class, "Deleted", false, "deleted");
    }

    /**
     * The config and session are passed unchanged to AbstractDao, which uses them for statements,
     * identity scope and session access.
     */
    public INCityDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS lets the caller run table creation on a database that may already
        // contain the table, without the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id is declared as an INTEGER PRIMARY KEY, which SQLite treats as the row id, so
        // inserting a NULL id gets an automatically assigned key. Columns backed by Java
        // primitives are NOT NULL; String columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_city\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"display_name\" TEXT," + // 2: DisplayName
                "\"search_names\" TEXT," + // 3: SearchNames
                "\"latitude\" REAL NOT NULL ," + // 4: Latitude
                "\"longitude\" REAL NOT NULL ," + // 5: Longitude
                "\"population\" INTEGER NOT NULL ," + // 6: Population
                "\"feature_code\" TEXT," + // 7: FeatureCode
                "\"name_ascii\" TEXT," + // 8: NameAscii
                "\"slug\" TEXT," + // 9: slug
                "\"geoname_id\" INTEGER NOT NULL ," + // 10: GeonameId
                "\"alternate_names\" TEXT," + // 11: AlternateNames
                "\"region\" INTEGER NOT NULL ," + // 12: RegionId
                "\"country\" INTEGER NOT NULL ," + // 13: CountryId
                "\"application_id\" INTEGER NOT NULL ," + // 14: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 15: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 16: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 17: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_city\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement. Slot numbers are the Property ordinal plus one,
     * because SQLite parameters start at 1. For example, Latitude has ordinal 4 and goes into slot
     * 5.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INCity entity) {
        // Clears the previous entity's values first, because greenDAO reuses the statement.
        // Otherwise a null field that is skipped below would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id is left unbound and so inserted as NULL, which makes SQLite assign the key
        // that updateKeyAfterInsert then stores on the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String DisplayName = entity.getDisplayName();
        if (DisplayName != null) {
            stmt.bindString(3, DisplayName);
        }
 
        String SearchNames = entity.getSearchNames();
        if (SearchNames != null) {
            stmt.bindString(4, SearchNames);
        }
        // The float widens to double here and is stored as REAL; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        // Primitive fields are bound without a null check, because they cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(7, entity.getPopulation());
 
        String FeatureCode = entity.getFeatureCode();
        if (FeatureCode != null) {
            stmt.bindString(8, FeatureCode);
        }
 
        String NameAscii = entity.getNameAscii();
        if (NameAscii != null) {
            stmt.bindString(9, NameAscii);
        }
 
        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(10, slug);
        }
        stmt.bindLong(11, entity.getGeonameId());
 
        String AlternateNames = entity.getAlternateNames();
        if (AlternateNames != null) {
            stmt.bindString(12, AlternateNames);
        }
        stmt.bindLong(13, entity.getRegionId());
        stmt.bindLong(14, entity.getCountryId());
        stmt.bindLong(15, entity.getApplicationId());
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    /**
     * Same slot layout as the DatabaseStatement overload above; AbstractDao calls this one with a
     * plain Android SQLiteStatement. Both overloads must be changed together.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INCity entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String DisplayName = entity.getDisplayName();
        if (DisplayName != null) {
            stmt.bindString(3, DisplayName);
        }
 
        String SearchNames = entity.getSearchNames();
        if (SearchNames != null) {
            stmt.bindString(4, SearchNames);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getPopulation());
 
        String FeatureCode = entity.getFeatureCode();
        if (FeatureCode != null) {
            stmt.bindString(8, FeatureCode);
        }
 
        String NameAscii = entity.getNameAscii();
        if (NameAscii != null) {
            stmt.bindString(9, NameAscii);
        }
 
        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(10, slug);
        }
        stmt.bindLong(11, entity.getGeonameId());
 
        String AlternateNames = entity.getAlternateNames();
        if (AlternateNames != null) {
            stmt.bindString(12, AlternateNames);
        }
        stmt.bindLong(13, entity.getRegionId());
        stmt.bindLong(14, entity.getCountryId());
        stmt.bindLong(15, entity.getApplicationId());
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    /**
     * Returns null both for a null entity and for an entity that has not been given an id.
     */
    @Override
    public Long getKey(INCity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads entity.getId() without checking entity for null first.
     */
    @Override
    public boolean hasKey(INCity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that INCity rows may be updated in place rather than being
     * insert-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new INCity from the row, where offset is the index of the Id column in the cursor.
     * For example, with offset 3, Name is read from column 4 and Deleted from column 20. Only the
     * Id and String columns are checked with isNull; the NOT NULL primitive columns are read
     * directly.
     */
    @Override
    public INCity readEntity(Cursor cursor, int offset) {
        // The arguments are passed by position, so their order must match the parameter order of
        // the INCity constructor.
        INCity entity = new INCity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DisplayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SearchNames
            cursor.getFloat(offset + 4), // Latitude
            cursor.getFloat(offset + 5), // Longitude
            cursor.getInt(offset + 6), // Population
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FeatureCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // NameAscii
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // slug
            cursor.getInt(offset + 10), // GeonameId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AlternateNames
            cursor.getLong(offset + 12), // RegionId
            cursor.getLong(offset + 13), // CountryId
            cursor.getLong(offset + 14), // ApplicationId
            cursor.getLong(offset + 15), // CreatedAt
            cursor.getLong(offset + 16), // UpdatedAt
            cursor.getInt(offset + 17) // Deleted
        );
        return entity;
    }
     
    /**
     * Overwrites every persisted field of an existing INCity from the row, using the same offset
     * layout as the overload above; the Buildings list is left untouched.
     */
    @Override
    public void readEntity(Cursor cursor, INCity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchNames(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.getFloat(offset + 4));
        entity.setLongitude(cursor.getFloat(offset + 5));
        entity.setPopulation(cursor.getInt(offset + 6));
        entity.setFeatureCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNameAscii(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSlug(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGeonameId(cursor.getInt(offset + 10));
        entity.setAlternateNames(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegionId(cursor.getLong(offset + 12));
        entity.setCountryId(cursor.getLong(offset + 13));
        entity.setApplicationId(cursor.getLong(offset + 14));
        entity.setCreatedAt(cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setDeleted(cursor.getInt(offset + 17));
     }
    
    /**
     * Called after an insert with the row id that SQLite assigned. Setting it on the entity makes
     * a later update or delete target that row.
     */
    @Override
    protected Long updateKeyAfterInsert(INCity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset+0, returning null if that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
