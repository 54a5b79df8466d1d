/*
 * Maps INCountry objects to rows of the inapp_country SQLite table through hooks that greenDAO's
 * AbstractDao calls when it inserts, updates and loads. Column position is the shared contract.
 * Properties ordinals, the createTable column order, the cursor offsets in readKey and readEntity,
 * and the INCountry constructor parameters all count from 0 to 14. Statement bindings use the same
 * position plus one. Nullable fields are bound only when non-null. Primitive fields map to NOT
 * NULL columns that are always bound and read without a null check. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "inapp_country"
 */
public class INCountryDao extends AbstractDao<INCountry, Long> {

    /**
     * Has the same name as the literals in createTable and dropTable, which do not use this
     * constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "inapp_country";

    /**
     * Properties of entity INCountry. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name; only Id has the key flag set.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property NameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property Code2Property = new Property(2, String.class, "Code2", false, "code2");
        public final static Property Code3Property = new Property(3, String.class, "Code3", false, "code3");
        public final static Property ContinentProperty = new Property(4, String.class, "Continent", false, "continent");
        public final static Property TldProperty = new Property(5, String.class, "Tld", false, "tld");
        public final static Property PhoneProperty = new Property(6, String.class, "Phone", false, "phone");
        public final static Property NameAsciiProperty = new Property(7, String.class, "NameAscii", false, "name_ascii");
        public final static Property SlugProperty = new Property(8, String.class, "slug", false, "slug");
        public final static Property GeonameIdProperty = new Property(9, int.class, "GeonameId", false, "geoname_id");
        public final static Property AlternateNamesProperty = new Property(10, String.class, "AlternateNames", false, "alternate_names");
        public final static Property ApplicationIdProperty = new Property(11, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(12, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(13, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(14, int.class, "Deleted", false, "deleted");
    }


    public INCountryDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so inserting a NULL id makes
        // SQLite pick one. NOT NULL appears exactly on the columns backed by primitive INCountry
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_country\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"code2\" TEXT," + // 2: Code2
                "\"code3\" TEXT," + // 3: Code3
                "\"continent\" TEXT," + // 4: Continent
                "\"tld\" TEXT," + // 5: Tld
                "\"phone\" TEXT," + // 6: Phone
                "\"name_ascii\" TEXT," + // 7: NameAscii
                "\"slug\" TEXT," + // 8: slug
                "\"geoname_id\" INTEGER NOT NULL ," + // 9: GeonameId
                "\"alternate_names\" TEXT," + // 10: AlternateNames
                "\"application_id\" INTEGER NOT NULL ," + // 11: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 12: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 13: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 14: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true the statement adds IF EXISTS, so dropping a missing table is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_country\"";
        db.execSQL(sql);
    }

    /**
     * Slots here are 1-based, one above each Property ordinal: Id at 1, Name at 2, up to Deleted
     * at 15. This overload serves greenDAO's Database abstraction, and the SQLiteStatement
     * overload below must bind the same slots.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INCountry entity) {
        // Clearing first sets every slot to NULL, so a skipped null field is stored as NULL
        // instead of keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id leaves slot 1 NULL so the database assigns the key. For example, an insert
        // that gets row id 42 has 42 passed to updateKeyAfterInsert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String Code2 = entity.getCode2();
        if (Code2 != null) {
            stmt.bindString(3, Code2);
        }

        String Code3 = entity.getCode3();
        if (Code3 != null) {
            stmt.bindString(4, Code3);
        }

        String Continent = entity.getContinent();
        if (Continent != null) {
            stmt.bindString(5, Continent);
        }

        String Tld = entity.getTld();
        if (Tld != null) {
            stmt.bindString(6, Tld);
        }

        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(7, Phone);
        }

        String NameAscii = entity.getNameAscii();
        if (NameAscii != null) {
            stmt.bindString(8, NameAscii);
        }

        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(9, slug);
        }
        // The int widens to long for binding; primitives need no null check and always fill their
        // NOT NULL columns.
        stmt.bindLong(10, entity.getGeonameId());

        String AlternateNames = entity.getAlternateNames();
        if (AlternateNames != null) {
            stmt.bindString(11, AlternateNames);
        }
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    /**
     * Binds the same values on the plain Android statement type, so any change to the other
     * overload must be copied here.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INCountry entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String Code2 = entity.getCode2();
        if (Code2 != null) {
            stmt.bindString(3, Code2);
        }

        String Code3 = entity.getCode3();
        if (Code3 != null) {
            stmt.bindString(4, Code3);
        }

        String Continent = entity.getContinent();
        if (Continent != null) {
            stmt.bindString(5, Continent);
        }

        String Tld = entity.getTld();
        if (Tld != null) {
            stmt.bindString(6, Tld);
        }

        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(7, Phone);
        }

        String NameAscii = entity.getNameAscii();
        if (NameAscii != null) {
            stmt.bindString(8, NameAscii);
        }

        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(9, slug);
        }
        stmt.bindLong(10, entity.getGeonameId());

        String AlternateNames = entity.getAlternateNames();
        if (AlternateNames != null) {
            stmt.bindString(11, AlternateNames);
        }
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INCountry readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 5 Id comes
        // from column 5 and Deleted from column 19. Nullable columns go through isNull, while NOT
        // NULL columns are read directly. Cities is not set and stays null.
        INCountry entity = new INCountry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Code2
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Code3
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Continent
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Tld
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Phone
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // NameAscii
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // slug
                cursor.getInt(offset + 9), // GeonameId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AlternateNames
                cursor.getLong(offset + 11), // ApplicationId
                cursor.getLong(offset + 12), // CreatedAt
                cursor.getLong(offset + 13), // UpdatedAt
                cursor.getInt(offset + 14) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INCountry entity, int offset) {
        // Refills an existing instance in the same column order instead of allocating a new one,
        // overwriting every persisted field; Cities is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContinent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTld(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNameAscii(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSlug(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGeonameId(cursor.getInt(offset + 9));
        entity.setAlternateNames(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApplicationId(cursor.getLong(offset + 11));
        entity.setCreatedAt(cursor.getLong(offset + 12));
        entity.setUpdatedAt(cursor.getLong(offset + 13));
        entity.setDeleted(cursor.getInt(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(INCountry entity, long rowId) {
        // rowId is the id the database reported for the new row; writing it into the entity gives
        // the entity its key, so hasKey now returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INCountry entity) {
        // Tolerates a null entity, unlike hasKey, which calls getId directly and so needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INCountry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
