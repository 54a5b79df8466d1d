/*
 * Maps INApplication to the SQLite table inapp_inapplication through the greenDAO base class.
 * Columns have fixed ordinals 0 to 18, declared in Properties and created in createTable. The
 * bindValues methods write statement parameters at ordinal + 1, and the readEntity methods read
 * cursor columns at offset + ordinal. All four must stay in the same order as the INApplication
 * constructor. On insert, a null Id lets SQLite pick the row id, which updateKeyAfterInsert then
 * copies back into the entity. Reference columns may hold NULL, while the primitive columns
 * (gallery, times, deleted) are declared NOT NULL.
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
 * DAO for table "inapp_inapplication".
*/
public class INApplicationDao extends AbstractDao<INApplication, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "inapp_inapplication";

    /**
     * Properties of entity INApplication.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, whether it is the primary
         * key and the column name. Only Id is marked as the key. The ordinal is the cursor offset
         * used in readEntity, and ordinal + 1 is the parameter index used in bindValues.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property NameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property DomainProperty = new Property(2, String.class, "Domain", false, "domain");
        public final static Property DescriptionProperty = new Property(3, String.class, "Description", false, "description");
        public final static Property ImageProperty = new Property(4, String.class, "Image", false, "image");
        public final static Property GalleryIdProperty = new Property(5, long.class, "GalleryId", false, "gallery_id");
        public final static Property ClientIdProperty = new Property(6, String.class, "ClientId", false, "client_id");
        public final static Property ClientSecretProperty = new Property(7, String.class, "ClientSecret", false, "client_secret");
        public final static Property AppleBundleIdentifierProperty = new Property(8, String.class, "AppleBundleIdentifier", false, "apple_bundle_identifier");
        public final static Property GoogleBundleIdentifierProperty = new Property(9, String.class, "GoogleBundleIdentifier", false, "google_bundle_identifier");
        public final static Property RedirectUrisProperty = new Property(10, String.class, "RedirectUris", false, "redirect_uris");
        public final static Property ClientTypeProperty = new Property(11, String.class, "ClientType", false, "client_type");
        public final static Property AuthorizationGrantTypeProperty = new Property(12, String.class, "AuthorizationGrantType", false, "authorization_grant_type");
        public final static Property SkipAuthorizationProperty = new Property(13, String.class, "SkipAuthorization", false, "skip_authorization");
        public final static Property GCMApiKeyProperty = new Property(14, String.class, "GCMApiKey", false, "gcm_api_key");
        /**
         * The entity field SenderId is stored in column "gcm_sender", ordinal 15. It is bound at
         * index 16 and read from offset + 15.
         */
        public final static Property SenderIdProperty = new Property(15, String.class, "SenderId", false, "gcm_sender");
        public final static Property CreatedAtProperty = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(18, int.class, "Deleted", false, "deleted");
    }


    /**
     * The session is passed through to the base class, which uses the config to prepare the
     * statements that bindValues fills.
     */
    public INApplicationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "inapp_inapplication" (...), so running it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the cursor positions readEntity expects. "id" INTEGER PRIMARY KEY
        // makes the id the SQLite row id, so an insert without an id gets one assigned. Columns
        // for primitive fields are NOT NULL because those fields can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_inapplication\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"domain\" TEXT," + // 2: Domain
                "\"description\" TEXT," + // 3: Description
                "\"image\" TEXT," + // 4: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 5: GalleryId
                "\"client_id\" TEXT," + // 6: ClientId
                "\"client_secret\" TEXT," + // 7: ClientSecret
                "\"apple_bundle_identifier\" TEXT," + // 8: AppleBundleIdentifier
                "\"google_bundle_identifier\" TEXT," + // 9: GoogleBundleIdentifier
                "\"redirect_uris\" TEXT," + // 10: RedirectUris
                "\"client_type\" TEXT," + // 11: ClientType
                "\"authorization_grant_type\" TEXT," + // 12: AuthorizationGrantType
                "\"skip_authorization\" TEXT," + // 13: SkipAuthorization
                "\"gcm_api_key\" TEXT," + // 14: GCMApiKey
                "\"gcm_sender\" TEXT," + // 15: SenderId
                "\"created_at\" INTEGER NOT NULL ," + // 16: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 17: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 18: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_inapplication\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 19 parameters of an insert or update statement. Parameter indexes are 1-based, so
     * ordinal 0 (Id) goes to index 1 and ordinal 18 (Deleted) to index 19. Null reference fields
     * are skipped, so their parameters stay unbound and are written as NULL.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INApplication entity) {
        // Clearing first matters because a statement can be reused for many entities. Without it,
        // a field that is null on this entity would keep the value bound for the previous one
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Domain = entity.getDomain();
        if (Domain != null) {
            stmt.bindString(3, Domain);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
        // Primitive fields are bound without a null check because they always have a value, which
        // keeps the NOT NULL columns satisfied.
        stmt.bindLong(6, entity.getGalleryId());
 
        String ClientId = entity.getClientId();
        if (ClientId != null) {
            stmt.bindString(7, ClientId);
        }
 
        String ClientSecret = entity.getClientSecret();
        if (ClientSecret != null) {
            stmt.bindString(8, ClientSecret);
        }
 
        String AppleBundleIdentifier = entity.getAppleBundleIdentifier();
        if (AppleBundleIdentifier != null) {
            stmt.bindString(9, AppleBundleIdentifier);
        }
 
        String GoogleBundleIdentifier = entity.getGoogleBundleIdentifier();
        if (GoogleBundleIdentifier != null) {
            stmt.bindString(10, GoogleBundleIdentifier);
        }
 
        String RedirectUris = entity.getRedirectUris();
        if (RedirectUris != null) {
            stmt.bindString(11, RedirectUris);
        }
 
        String ClientType = entity.getClientType();
        if (ClientType != null) {
            stmt.bindString(12, ClientType);
        }
 
        String AuthorizationGrantType = entity.getAuthorizationGrantType();
        if (AuthorizationGrantType != null) {
            stmt.bindString(13, AuthorizationGrantType);
        }
 
        String SkipAuthorization = entity.getSkipAuthorization();
        if (SkipAuthorization != null) {
            stmt.bindString(14, SkipAuthorization);
        }
 
        String GCMApiKey = entity.getGCMApiKey();
        if (GCMApiKey != null) {
            stmt.bindString(15, GCMApiKey);
        }
 
        String SenderId = entity.getSenderId();
        if (SenderId != null) {
            stmt.bindString(16, SenderId);
        }
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        // The int flag is widened to long, since SQLite stores all integers the same way.
        stmt.bindLong(19, entity.getDeleted());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement. Any
     * change to columns or order has to be made in both methods.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INApplication entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Domain = entity.getDomain();
        if (Domain != null) {
            stmt.bindString(3, Domain);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
        stmt.bindLong(6, entity.getGalleryId());
 
        String ClientId = entity.getClientId();
        if (ClientId != null) {
            stmt.bindString(7, ClientId);
        }
 
        String ClientSecret = entity.getClientSecret();
        if (ClientSecret != null) {
            stmt.bindString(8, ClientSecret);
        }
 
        String AppleBundleIdentifier = entity.getAppleBundleIdentifier();
        if (AppleBundleIdentifier != null) {
            stmt.bindString(9, AppleBundleIdentifier);
        }
 
        String GoogleBundleIdentifier = entity.getGoogleBundleIdentifier();
        if (GoogleBundleIdentifier != null) {
            stmt.bindString(10, GoogleBundleIdentifier);
        }
 
        String RedirectUris = entity.getRedirectUris();
        if (RedirectUris != null) {
            stmt.bindString(11, RedirectUris);
        }
 
        String ClientType = entity.getClientType();
        if (ClientType != null) {
            stmt.bindString(12, ClientType);
        }
 
        String AuthorizationGrantType = entity.getAuthorizationGrantType();
        if (AuthorizationGrantType != null) {
            stmt.bindString(13, AuthorizationGrantType);
        }
 
        String SkipAuthorization = entity.getSkipAuthorization();
        if (SkipAuthorization != null) {
            stmt.bindString(14, SkipAuthorization);
        }
 
        String GCMApiKey = entity.getGCMApiKey();
        if (GCMApiKey != null) {
            stmt.bindString(15, GCMApiKey);
        }
 
        String SenderId = entity.getSenderId();
        if (SenderId != null) {
            stmt.bindString(16, SenderId);
        }
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    /**
     * The key sits in the first column of this entity's block, at offset + 0. A NULL there becomes
     * a null key instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INApplication readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at column offset, so the same code works when
        // these 19 columns follow other columns in a joined cursor. For example, with offset 5,
        // Name is read from column 6. Reference columns map SQL NULL to null, and primitive
        // columns are read directly.
        INApplication entity = new INApplication( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Domain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Image
            cursor.getLong(offset + 5), // GalleryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ClientId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ClientSecret
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AppleBundleIdentifier
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // GoogleBundleIdentifier
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RedirectUris
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ClientType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AuthorizationGrantType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SkipAuthorization
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // GCMApiKey
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // SenderId
            cursor.getLong(offset + 16), // CreatedAt
            cursor.getLong(offset + 17), // UpdatedAt
            cursor.getInt(offset + 18) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INApplication entity, int offset) {
        // Overwrites an existing entity in place from the same column positions as the
        // constructor-based readEntity. The setters have to exist for this path, and
        // setApplicationId is not involved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGalleryId(cursor.getLong(offset + 5));
        entity.setClientId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClientSecret(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppleBundleIdentifier(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoogleBundleIdentifier(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRedirectUris(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClientType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthorizationGrantType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSkipAuthorization(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGCMApiKey(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSenderId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreatedAt(cursor.getLong(offset + 16));
        entity.setUpdatedAt(cursor.getLong(offset + 17));
        entity.setDeleted(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INApplication entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it through setId makes
        // the in-memory entity match its row, so a later update or delete finds it. For example,
        // inserting an entity whose Id is null and getting row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INApplication entity) {
        // Returns null both for a null entity and for an entity not yet inserted, so callers
        // cannot tell those cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INApplication entity) {
        // Expects a non-null entity, since it calls getId directly. Returns false until an id is
        // set or assigned on insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that INApplication objects are mutable, which matches the setters
        // used by readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
