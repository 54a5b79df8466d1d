/*
 * Persists INProfile entities in the SQLite table inauth_profile through greenDAO's AbstractDao,
 * which calls the methods here for each operation. createTable and dropTable manage the schema.
 * bindValues copies an entity's nineteen fields into an insert or update statement. readEntity and
 * readKey turn a cursor row back into an entity or a key, and updateKeyAfterInsert writes the new
 * row id back into the entity. The Properties ordinals, the column order in createTable, the
 * statement parameter indexes and the cursor offsets all describe the same column order, so they
 * must change together.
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

public class INProfileDao extends AbstractDao<INProfile, Long> {

    /**
     * Quoted in every statement built below, so changing it changes the table that all of them
     * address; nothing here moves rows that already sit under an earlier name.
     */
    public static final String TABLENAME = "inauth_profile";

    /**
     * Properties of entity INProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The trailing true marks ordinal 0 as the primary key. Each ordinal equals the column
         * position in createTable, the parameter index minus one in bindValues, and the cursor
         * offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property Email = new Property(2, String.class, "Email", false, "email");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(4, Long.class, "GalleryId", false, "gallery_id");
        public final static Property Username = new Property(5, String.class, "Username", false, "username");
        public final static Property FullName = new Property(6, String.class, "FullName", false, "full_name");
        public final static Property FirstName = new Property(7, String.class, "FirstName", false, "first_name");
        public final static Property LastName = new Property(8, String.class, "LastName", false, "last_name");
        public final static Property Company = new Property(9, String.class, "Company", false, "company");
        public final static Property CountryId = new Property(10, Long.class, "CountryId", false, "country_id");
        public final static Property RegionId = new Property(11, Long.class, "RegionId", false, "region_id");
        public final static Property CityId = new Property(12, Long.class, "CityId", false, "city_id");
        public final static Property Address = new Property(13, String.class, "Address", false, "address");
        public final static Property PostalCode = new Property(14, String.class, "PostalCode", false, "postal_code");

        /**
         * The four properties from here on use primitive types, matching NOT NULL columns, so they
         * are bound and read without the null checks the boxed properties above get.
         */
        public final static Property ApplicationId = new Property(15, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(18, int.class, "Deleted", false, "deleted");
    }

    /**
     * Hands the table configuration and session straight to AbstractDao, which keeps them; this
     * class holds no state of its own.
     */
    public INProfileDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "inauth_profile"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because id is INTEGER PRIMARY KEY, SQLite fills it with a fresh row id when an insert
        // leaves it NULL. The last four columns reject NULL, which is why their properties are
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"uuid\" TEXT," + // 1: uuid
                "\"email\" TEXT," + // 2: email
                "\"image\" TEXT," + // 3: image
                "\"gallery_id\" INTEGER," + // 4: gallery_id
                "\"username\" TEXT," + // 5: username
                "\"full_name\" TEXT," + // 6: full_name
                "\"first_name\" TEXT," + // 7: first_name
                "\"last_name\" TEXT," + // 8: last_name
                "\"company\" TEXT," + // 9: company
                "\"country_id\" INTEGER," + // 10: country_id
                "\"region_id\" INTEGER," + // 11: region_id
                "\"city_id\" INTEGER," + // 12: city_id
                "\"address\" TEXT," + // 13: address
                "\"postal_code\" TEXT," + // 14: postal_code
                "\"application_id\" INTEGER NOT NULL ," + // 15: application_id
                "\"created_at\" INTEGER NOT NULL ," + // 16: created_at
                "\"updated_at\" INTEGER NOT NULL ," + // 17: updated_at
                "\"deleted\" INTEGER NOT NULL );"); // 18: deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; with true it does
        // nothing in that case. Either way every stored profile row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INProfile entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below for a null field read as NULL instead of keeping the value bound for the previous
        // entity.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null id is left unbound, so the insert stores NULL and SQLite assigns the row id,
        // which updateKeyAfterInsert then copies into the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String uuid = entity.getUUID();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(3, Email);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }

        Long GalleryId = entity.getGalleryId();
        if (GalleryId != null) {
            stmt.bindLong(5, GalleryId);
        }

        String Username = entity.getUsername();
        if (Username != null) {
            stmt.bindString(6, Username);
        }

        String FullName = entity.getFullName();
        if (FullName != null) {
            stmt.bindString(7, FullName);
        }

        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(8, FirstName);
        }

        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(9, LastName);
        }

        String Company = entity.getCompany();
        if (Company != null) {
            stmt.bindString(10, Company);
        }

        Long CountryId = entity.getCountryId();
        if (CountryId != null) {
            stmt.bindLong(11, CountryId);
        }

        Long RegionId = entity.getRegionId();
        if (RegionId != null) {
            stmt.bindLong(12, RegionId);
        }

        Long CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(13, CityId);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(14, Address);
        }

        String PostalCode = entity.getPostalCode();
        if (PostalCode != null) {
            stmt.bindString(15, PostalCode);
        }

        // Parameters are 1-based while ordinals are 0-based, so ApplicationId (ordinal 15) goes to
        // parameter 16. These four values are primitives and are bound unconditionally.
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, INProfile entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // The two must stay identical, or rows will differ depending on which statement type the
        // base class passes.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String uuid = entity.getUUID();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(3, Email);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }

        Long GalleryId = entity.getGalleryId();
        if (GalleryId != null) {
            stmt.bindLong(5, GalleryId);
        }

        String Username = entity.getUsername();
        if (Username != null) {
            stmt.bindString(6, Username);
        }

        String FullName = entity.getFullName();
        if (FullName != null) {
            stmt.bindString(7, FullName);
        }

        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(8, FirstName);
        }

        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(9, LastName);
        }

        String Company = entity.getCompany();
        if (Company != null) {
            stmt.bindString(10, Company);
        }

        Long CountryId = entity.getCountryId();
        if (CountryId != null) {
            stmt.bindLong(11, CountryId);
        }

        Long RegionId = entity.getRegionId();
        if (RegionId != null) {
            stmt.bindLong(12, RegionId);
        }

        Long CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(13, CityId);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(14, Address);
        }

        String PostalCode = entity.getPostalCode();
        if (PostalCode != null) {
            stmt.bindString(15, PostalCode);
        }

        // Deleted is an int but is bound with bindLong, which widens it without loss.
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    /**
     * Returns true, declaring to AbstractDao that INProfile objects can be changed after creation,
     * as the setter calls in updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public INProfile readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row whose columns start at offset: 0 for a plain select of
        // this table, higher when these columns follow others (with offset 5, Email comes from
        // cursor column 7). isNull turns each NULL into a null field. The argument order must
        // match the INProfile constructor.
        INProfile entity = new INProfile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Email
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // GalleryId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Username
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FullName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FirstName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LastName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Company
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // CountryId
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // RegionId
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // CityId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Address
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PostalCode

                cursor.getLong(offset + 15), // ApplicationId
                cursor.getLong(offset + 16), // CreatedAt
                cursor.getLong(offset + 17), // UpdatedAt
                cursor.getInt(offset + 18) // Deleted
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INProfile entity, int offset) {
        // Refills an existing entity in place with the same column order and null handling as the
        // readEntity above; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFullName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirstName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompany(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountryId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRegionId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCityId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPostalCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Read without isNull checks because these columns are declared NOT NULL.
        entity.setApplicationId(cursor.getLong(offset + 15));
        entity.setCreatedAt(cursor.getLong(offset + 16));
        entity.setUpdatedAt(cursor.getLong(offset + 17));
        entity.setDeleted(cursor.getInt(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INProfile entity, long rowId) {
        // Receives the row id from the insert; storing it in the entity lets later updates and
        // deletes find the row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(INProfile entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INProfile entity) {
        // False when the id is still null, as for an entity built without a key and not yet
        // inserted; a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, giving null for NULL, so a key is obtained without
        // building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
