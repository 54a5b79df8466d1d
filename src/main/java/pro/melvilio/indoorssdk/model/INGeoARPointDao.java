/*
 * Maps INGeoARPoint objects to rows of the SQLite table inar_geoarpoint through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads or refreshes entities.
 * Properties gives each field an ordinal and a column name, and createTable declares the columns
 * in that same order. bindValues fills statement slots at ordinal plus one, and both readEntity
 * variants read cursor columns at offset plus ordinal. A null Id is left unbound on insert so that
 * SQLite assigns the row id, and updateKeyAfterInsert then copies that id back onto the entity. A
 * column that is added or moved must be changed in all of these places together.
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

public class INGeoARPointDao extends AbstractDao<INGeoARPoint, Long> {

    public static final String TABLENAME = "inar_geoarpoint";

    /**
     * Properties of entity INGeoARPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * Id is the key and the only boxed type, so it alone may hold null.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property AssetId = new Property(1, long.class, "AssetId", false, "asset_id");
        public final static Property Lat = new Property(2, float.class, "Lat", false, "lat");
        /**
         * The four bounds columns use upper-case names (LAT_LTE, LAT_GTE, LON_LTE, LON_GTE),
         * unlike the rest, so hand-written SQL must use exactly this spelling or go through these
         * Property objects.
         */
        public final static Property LatLte = new Property(3, float.class, "LatLte", false, "LAT_LTE");
        public final static Property LatGte = new Property(4, float.class, "LatGte", false, "LAT_GTE");
        public final static Property Lon = new Property(5, float.class, "Lon", false, "lon");
        public final static Property LonLte = new Property(6, float.class, "LonLte", false, "LON_LTE");
        public final static Property LonGte = new Property(7, float.class, "LonGte", false, "LON_GTE");
        public final static Property Altitude = new Property(8, float.class, "Altitude", false, "altitude");
        public final static Property Heading = new Property(9, float.class, "Heading", false, "heading");
        public final static Property Range = new Property(10, int.class, "Range", false, "range");
        public final static Property Active = new Property(11, int.class, "Active", false, "active");
        public final static Property ApplicationId = new Property(12, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(13, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(14, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(15, int.class, "Deleted", false, "deleted");
    };


    /**
     * The DaoConfig handed in by the session carries the table and column metadata that
     * AbstractDao works from.
     */
    public INGeoARPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing schema does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, which is how an
        // unbound Id gets a value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"inar_geoarpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"asset_id\" INTEGER NOT NULL ," + // 1: AssetId
                "\"lat\" REAL NOT NULL ," + // 2: Lat
                "\"LAT_LTE\" REAL NOT NULL ," + // 3: LatLte
                "\"LAT_GTE\" REAL NOT NULL ," + // 4: LatGte
                "\"lon\" REAL NOT NULL ," + // 5: Lon
                "\"LON_LTE\" REAL NOT NULL ," + // 6: LonLte
                "\"LON_GTE\" REAL NOT NULL ," + // 7: LonGte
                "\"altitude\" REAL NOT NULL ," + // 8: Altitude
                "\"heading\" REAL NOT NULL ," + // 9: Heading
                "\"range\" INTEGER NOT NULL ," + // 10: Range
                "\"active\" INTEGER NOT NULL ," + // 11: Active
                "\"application_id\" INTEGER NOT NULL ," + // 12: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 13: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 14: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 15: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL raises an SQL error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_geoarpoint\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INGeoARPoint entity) {
        // Clearing first resets every slot to NULL, so a reused statement cannot carry the
        // previous entity's Id into slot 1 when this entity's Id is null.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves slot 1 NULL, and SQLite then picks the row id itself, normally one more
        // than the largest, e.g. 8 when the highest existing id is 7.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAssetId());
        // Float fields are widened to double for binding and stored as REAL; readEntity narrows
        // them back with getFloat.
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLatLte());
        stmt.bindDouble(5, entity.getLatGte());
        stmt.bindDouble(6, entity.getLon());
        stmt.bindDouble(7, entity.getLonLte());
        stmt.bindDouble(8, entity.getLonGte());
        stmt.bindDouble(9, entity.getAltitude());
        stmt.bindDouble(10, entity.getHeading());
        // The int fields Range, Active and Deleted are widened to long for their INTEGER columns.
        stmt.bindLong(11, entity.getRange());
        stmt.bindLong(12, entity.getActive());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INGeoARPoint entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement, so both must
        // bind the same values at the same positions.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getAssetId());
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLatLte());
        stmt.bindDouble(5, entity.getLatGte());
        stmt.bindDouble(6, entity.getLon());
        stmt.bindDouble(7, entity.getLonLte());
        stmt.bindDouble(8, entity.getLonGte());
        stmt.bindDouble(9, entity.getAltitude());
        stmt.bindDouble(10, entity.getHeading());
        stmt.bindLong(11, entity.getRange());
        stmt.bindLong(12, entity.getActive());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when it is NULL, so a missing key is not
        // confused with id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INGeoARPoint readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal so the entity can sit anywhere in a wider
        // cursor. For example, in a join where its 16 columns start at offset 16, Lat is read from
        // column 18.
        INGeoARPoint entity = new INGeoARPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // AssetId
            cursor.getFloat(offset + 2), // Lat
            cursor.getFloat(offset + 3), // LatLte
            cursor.getFloat(offset + 4), // LatGte
            cursor.getFloat(offset + 5), // Lon
            cursor.getFloat(offset + 6), // LonLte
            cursor.getFloat(offset + 7), // LonGte
            cursor.getFloat(offset + 8), // Altitude
            cursor.getFloat(offset + 9), // Heading
            cursor.getInt(offset + 10), // Range
            cursor.getInt(offset + 11), // Active
            cursor.getLong(offset + 12), // ApplicationId
            cursor.getLong(offset + 13), // CreatedAt
            cursor.getLong(offset + 14), // UpdatedAt
            cursor.getInt(offset + 15) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INGeoARPoint entity, int offset) {
        // Refresh variant that overwrites every field of an existing instance in place, using the
        // same column positions as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.getLong(offset + 1));
        entity.setLat(cursor.getFloat(offset + 2));
        entity.setLatLte(cursor.getFloat(offset + 3));
        entity.setLatGte(cursor.getFloat(offset + 4));
        entity.setLon(cursor.getFloat(offset + 5));
        entity.setLonLte(cursor.getFloat(offset + 6));
        entity.setLonGte(cursor.getFloat(offset + 7));
        entity.setAltitude(cursor.getFloat(offset + 8));
        entity.setHeading(cursor.getFloat(offset + 9));
        entity.setRange(cursor.getInt(offset + 10));
        entity.setActive(cursor.getInt(offset + 11));
        entity.setApplicationId(cursor.getLong(offset + 12));
        entity.setCreatedAt(cursor.getLong(offset + 13));
        entity.setUpdatedAt(cursor.getLong(offset + 14));
        entity.setDeleted(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INGeoARPoint entity, long rowId) {
        // Receives SQLite's row id after an insert; storing it makes hasKey true and gives getKey
        // a value for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INGeoARPoint entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INGeoARPoint entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null; the result is
        // true once an Id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares the entity mutable, so AbstractDao may write values such as the generated key
        // back into it.
        return true;
    }
    
}
