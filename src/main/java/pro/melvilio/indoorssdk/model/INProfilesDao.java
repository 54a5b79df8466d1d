/*
 * Maps INProfiles entities to rows of the SQLite table "inauth_profiles" through greenDAO's
 * AbstractDao, which calls the overrides here for binding, reading and key handling. Every column
 * has one fixed position used in four places: the Property ordinal, its place in createTable, the
 * 1-based bind index (ordinal + 1) and the cursor offset (offset + ordinal). Changing or adding a
 * column means updating all four in step, plus both bindValues copies. The fifteen columns held as
 * boxed types stay NULL when the entity holds null. The last four are NOT NULL and are always
 * bound.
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
 * DAO for table "inauth_profiles".
*/
public class INProfilesDao extends AbstractDao<INProfiles, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so renaming the table
     * means editing those strings too.
     */
    public static final String TABLENAME = "inauth_profiles";

    /**
     * Properties of entity INProfiles.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal equals the cursor offset read in readEntity and is one less than the bind index.
         * Only this property has the key flag set.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property uuidProperty = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property emailProperty = new Property(2, String.class, "Email", false, "email");
        public final static Property imageProperty = new Property(3, String.class, "Image", false, "image");
        public final static Property galleryIdProperty = new Property(4, Long.class, "GalleryId", false, "gallery_id");
        public final static Property usernameProperty = new Property(5, String.class, "Username", false, "username");
        public final static Property fullNameProperty = new Property(6, String.class, "FullName", false, "full_name");
        public final static Property firstNameProperty = new Property(7, String.class, "FirstName", false, "first_name");
        public final static Property lastNameProperty = new Property(8, String.class, "LastName", false, "last_name");
        public final static Property companyProperty = new Property(9, String.class, "Company", false, "company");
        public final static Property countryIdProperty = new Property(10, Long.class, "CountryId", false, "country_id");
        public final static Property regionIdProperty = new Property(11, Long.class, "RegionId", false, "region_id");
        public final static Property cityIdProperty = new Property(12, Long.class, "CityId", false, "city_id");
        public final static Property addressProperty = new Property(13, String.class, "Address", false, "address");
        public final static Property postalCodeProperty = new Property(14, String.class, "PostalCode", false, "postal_code");
        /**
         * ApplicationId, CreatedAt, UpdatedAt and Deleted use primitive types, matching their NOT
         * NULL columns and the unconditional binds and cursor reads for them.
         */
        public final static Property applicationIdProperty = new Property(15, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(18, int.class, "Deleted", false, "deleted");
    }


    /**
     * The DaoConfig and session go straight to AbstractDao; this class keeps no state of its own.
     */
    public INProfilesDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing. With false, SQLite rejects it if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid. An insert that
        // leaves it NULL gets a fresh row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"inauth_profiles\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"uuid\" TEXT," + // 1: UUID
                "\"email\" TEXT," + // 2: Email
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER," + // 4: GalleryId
                "\"username\" TEXT," + // 5: Username
                "\"full_name\" TEXT," + // 6: FullName
                "\"first_name\" TEXT," + // 7: FirstName
                "\"last_name\" TEXT," + // 8: LastName
                "\"company\" TEXT," + // 9: Company
                "\"country_id\" INTEGER," + // 10: CountryId
                "\"region_id\" INTEGER," + // 11: RegionId
                "\"city_id\" INTEGER," + // 12: CityId
                "\"address\" TEXT," + // 13: Address
                "\"postal_code\" TEXT," + // 14: PostalCode
                "\"application_id\" INTEGER NOT NULL ," + // 15: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 16: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 17: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 18: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "inauth_profiles", which does not
        // fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inauth_profiles\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INProfiles entity) {
        // The statement object can be reused across entities. Clearing first turns every parameter
        // that this call skips into NULL, so a null field never keeps the previous entity's value.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound (NULL), so SQLite assigns the row id on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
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
        // These four are bound without null checks because their getters return primitives. For
        // example, ApplicationId has ordinal 15 and goes to bind index 16.
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    /**
     * Same mapping as the DatabaseStatement version, for Android's SQLiteStatement. Both copies
     * must list the same columns at the same indexes.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INProfiles entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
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
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    @Override
    protected Long updateKeyAfterInsert(INProfiles entity, long rowId) {
        // Writing the new row id back into the entity makes hasKey true afterwards, so later
        // updates or deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INProfiles entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INProfiles entity) {
        // The entity must not be null here, unlike in getKey; a null argument raises a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // This is a fixed true, and the method is final so subclasses cannot change it.
        return true;
    }
    
    @Override
    public INProfiles readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this table's first column, so the same code can read
        // the entity from a joined result. For example, with offset 3, Email is read from cursor
        // column 5. Nullable columns are checked with isNull first. The four NOT NULL columns are
        // read directly, and a NULL there would come back as 0.
        INProfiles entity = new INProfiles( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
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
     
    @Override
    public void readEntity(Cursor cursor, INProfiles entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets and null handling
        // as the constructor-based readEntity above.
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
        entity.setApplicationId(cursor.getLong(offset + 15));
        entity.setCreatedAt(cursor.getLong(offset + 16));
        entity.setUpdatedAt(cursor.getLong(offset + 17));
        entity.setDeleted(cursor.getInt(offset + 18));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column at offset + 0. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
