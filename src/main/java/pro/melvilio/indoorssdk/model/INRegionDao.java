/*
 * Maps INRegion objects to the inapp_region SQLite table through greenDAO. Each Property ordinal
 * is both the column position in the CREATE TABLE statement and the cursor offset that readEntity
 * uses. bindValues binds the same fields at ordinal plus one, because SQL parameters count from 1.
 * The Id column is the key: rows without an Id get the SQLite row id on insert, and
 * updateKeyAfterInsert copies that id back into the entity. createTable and dropTable are static,
 * so they can run before any DAO instance exists.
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

public class INRegionDao extends AbstractDao<INRegion, Long> {

    /**
     * Must match the table name written out in createTable and dropTable; renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "inapp_region";

    /**
     * Properties of entity INRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * only Id is marked as the primary key. The ordinals must follow the column order of
         * createTable.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property NameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property DisplayNameProperty = new Property(2, String.class, "DisplayName", false, "display_name");
        public final static Property GeonameCodeProperty = new Property(3, String.class, "GeonameCode", false, "geoname_code");
        public final static Property NameAsciiProperty = new Property(4, String.class, "NameAscii", false, "name_ascii");
        public final static Property SlugProperty = new Property(5, String.class, "slug", false, "slug");
        public final static Property GeonameIdProperty = new Property(6, int.class, "GeonameId", false, "geoname_id");
        public final static Property AlternateNamesProperty = new Property(7, String.class, "AlternateNames", false, "alternate_names");
        public final static Property CountryIdProperty = new Property(8, long.class, "CountryId", false, "country_id");
        public final static Property ApplicationIdProperty = new Property(9, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(10, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(11, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(12, int.class, "Deleted", false, "deleted");
    }


    public INRegionDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, INTEGER PRIMARY KEY makes id an alias of the row id, so inserting NULL there
        // assigns a new id. Columns for primitive fields are NOT NULL, and String columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_region\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"display_name\" TEXT," + // 2: DisplayName
                "\"geoname_code\" TEXT," + // 3: GeonameCode
                "\"name_ascii\" TEXT," + // 4: NameAscii
                "\"slug\" TEXT," + // 5: slug
                "\"geoname_id\" INTEGER NOT NULL ," + // 6: GeonameId
                "\"alternate_names\" TEXT," + // 7: AlternateNames
                "\"country_id\" INTEGER NOT NULL ," + // 8: CountryId
                "\"application_id\" INTEGER NOT NULL ," + // 9: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 10: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 11: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 12: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_region\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRegion entity) {
        // Statements are reused, and a null String field is skipped rather than bound; without
        // clearing, that parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id leaves parameter 1 unbound, which inserts NULL, and SQLite then assigns the
        // row id. For example, an unsaved region becomes id 42 if 42 is the next row id.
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

        String GeonameCode = entity.getGeonameCode();
        if (GeonameCode != null) {
            stmt.bindString(4, GeonameCode);
        }

        String NameAscii = entity.getNameAscii();
        if (NameAscii != null) {
            stmt.bindString(5, NameAscii);
        }

        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(6, slug);
        }
        // Primitive fields cannot be null, so they are bound every time without a check; the int
        // values go through bindLong.
        stmt.bindLong(7, entity.getGeonameId());

        String AlternateNames = entity.getAlternateNames();
        if (AlternateNames != null) {
            stmt.bindString(8, AlternateNames);
        }
        stmt.bindLong(9, entity.getCountryId());
        stmt.bindLong(10, entity.getApplicationId());
        stmt.bindLong(11, entity.getCreatedAt());
        stmt.bindLong(12, entity.getUpdatedAt());
        stmt.bindLong(13, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INRegion entity) {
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

        String GeonameCode = entity.getGeonameCode();
        if (GeonameCode != null) {
            stmt.bindString(4, GeonameCode);
        }

        String NameAscii = entity.getNameAscii();
        if (NameAscii != null) {
            stmt.bindString(5, NameAscii);
        }

        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(6, slug);
        }
        stmt.bindLong(7, entity.getGeonameId());

        String AlternateNames = entity.getAlternateNames();
        if (AlternateNames != null) {
            stmt.bindString(8, AlternateNames);
        }
        stmt.bindLong(9, entity.getCountryId());
        stmt.bindLong(10, entity.getApplicationId());
        stmt.bindLong(11, entity.getCreatedAt());
        stmt.bindLong(12, entity.getUpdatedAt());
        stmt.bindLong(13, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns may start part-way through the cursor row, so every index is
        // relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INRegion readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row. With offset 3, Name is read from column 4 and
        // Deleted from column 15. Nullable columns are checked with isNull first, because
        // getString and getLong on NULL cannot tell NULL apart from a value. The NOT NULL columns
        // are read directly.
        INRegion entity = new INRegion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DisplayName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // GeonameCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NameAscii
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // slug
                cursor.getInt(offset + 6), // GeonameId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // AlternateNames
                cursor.getLong(offset + 8), // CountryId
                cursor.getLong(offset + 9), // ApplicationId
                cursor.getLong(offset + 10), // CreatedAt
                cursor.getLong(offset + 11), // UpdatedAt
                cursor.getInt(offset + 12) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INRegion entity, int offset) {
        // Does the same as the method above, but overwrites an existing instance through its
        // setters instead of constructing a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGeonameCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNameAscii(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSlug(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGeonameId(cursor.getInt(offset + 6));
        entity.setAlternateNames(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountryId(cursor.getLong(offset + 8));
        entity.setApplicationId(cursor.getLong(offset + 9));
        entity.setCreatedAt(cursor.getLong(offset + 10));
        entity.setUpdatedAt(cursor.getLong(offset + 11));
        entity.setDeleted(cursor.getInt(offset + 12));
    }

    /** @inheritdoc */
    @Override
    public Long getKey(INRegion entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INRegion entity) {
        // Requires a non-null entity; true only once an id has been set or assigned on insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to run UPDATE statements for this entity.
        return true;
    }

    @Override
    protected Long updateKeyAfterInsert(INRegion entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates and key
        // lookups on the same instance use it.
        entity.setId(rowId);
        return rowId;
    }
}
