/*
 * Maps INARAsset to the SQLite table inar_arasset for greenDAO. It creates and drops the table,
 * binds an entity's 20 stored fields into statements and rebuilds entities from cursor rows.
 * Properties, the CREATE TABLE column list, the bind indices and the cursor offsets share one
 * order. Property ordinal n is SQL column n, bind index n + 1 and cursor column offset + n. When
 * an entity has no id, SQLite assigns the row id and updateKeyAfterInsert writes it back; SFBPath
 * and IsTracking are never stored.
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
 * DAO for table "inar_arasset".
*/
public class INARAssetDao extends AbstractDao<INARAsset, Long> {

    /**
     * The same table name is spelled out again inside createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "inar_arasset";

    /**
     * Properties of entity INARAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column readEntity reads for that field, and the last
         * argument is the SQL column name; only IdProperty is flagged as the primary key.
         */
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property NameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property UuidProperty = new Property(2, String.class, "UUID", false, "uuid");
        public final static Property TypeProperty = new Property(3, int.class, "Type", false, "type");
        public final static Property ImageProperty = new Property(4, String.class, "Image", false, "image");
        public final static Property TargetImageProperty = new Property(5, String.class, "TargetImage", false, "target_image");
        public final static Property TargetImageWidthProperty = new Property(6, float.class, "TargetImageWidth", false, "target_image_width");
        public final static Property TargetImageHeightProperty = new Property(7, float.class, "TargetImageHeight", false, "target_image_height");
        public final static Property ScnProperty = new Property(8, String.class, "SCN", false, "scn");
        public final static Property SfbProperty = new Property(9, String.class, "SFB", false, "sfb");
        public final static Property AssetBundleIosProperty = new Property(10, String.class, "AssetBundleIOS", false, "asset_bundle_ios");
        public final static Property AssetBundleAndroidProperty = new Property(11, String.class, "AssetBundleAndroid", false, "asset_bundle_android");
        public final static Property VideoUrlProperty = new Property(12, String.class, "VideoURL", false, "video_url");
        public final static Property ApplicationIdProperty = new Property(13, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAtProperty = new Property(14, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(15, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(16, int.class, "Deleted", false, "deleted");
        /**
         * Columns 17 to 19 are the only ones named in upper case; createTable declares them with
         * the same spelling.
         */
        public final static Property ImagePathProperty = new Property(17, String.class, "ImagePath", false, "IMAGE_PATH");
        public final static Property TargetImagePathProperty = new Property(18, String.class, "TargetImagePath", false, "TARGET_IMAGE_PATH");
        public final static Property AssetBundlePathProperty = new Property(19, String.class, "AssetBundlePath", false, "ASSET_BUNDLE_PATH");
    }


    /**
     * Hands the config and the session to AbstractDao; this class keeps no state of its own beyond
     * what they carry.
     */
    public INARAssetDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing, so it can run on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are NOT NULL and the others allow NULL, matching how
        // bindValues leaves null fields unbound. "id" INTEGER PRIMARY KEY aliases SQLite's rowid,
        // so an insert without an id gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"inar_arasset\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"uuid\" TEXT," + // 2: UUID
                "\"type\" INTEGER NOT NULL ," + // 3: Type
                "\"image\" TEXT," + // 4: Image
                "\"target_image\" TEXT," + // 5: TargetImage
                "\"target_image_width\" REAL NOT NULL ," + // 6: TargetImageWidth
                "\"target_image_height\" REAL NOT NULL ," + // 7: TargetImageHeight
                "\"scn\" TEXT," + // 8: SCN
                "\"sfb\" TEXT," + // 9: SFB
                "\"asset_bundle_ios\" TEXT," + // 10: AssetBundleIOS
                "\"asset_bundle_android\" TEXT," + // 11: AssetBundleAndroid
                "\"video_url\" TEXT," + // 12: VideoURL
                "\"application_id\" INTEGER NOT NULL ," + // 13: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 14: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 15: UpdatedAt
                "\"deleted\" INTEGER NOT NULL ," + // 16: Deleted
                "\"IMAGE_PATH\" TEXT," + // 17: ImagePath
                "\"TARGET_IMAGE_PATH\" TEXT," + // 18: TargetImagePath
                "\"ASSET_BUNDLE_PATH\" TEXT);"); // 19: AssetBundlePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_arasset\"";
        db.execSQL(sql);
    }

    /**
     * Binds in parameter order 1 to 20, that is property ordinal plus one. The SQLiteStatement
     * overload below must stay identical, or the two paths write different rows.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INARAsset entity) {
        // Clears the previous entity's values first. Null fields are skipped rather than bound, so
        // without this they would inherit the last bound value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id stays unbound, so the insert leaves the key to SQLite and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(3, UUID);
        }
        // Primitive fields are bound unconditionally because they cannot be null, which the NOT
        // NULL columns require.
        stmt.bindLong(4, entity.getType());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
 
        String TargetImage = entity.getTargetImage();
        if (TargetImage != null) {
            stmt.bindString(6, TargetImage);
        }
        // The float is widened to double for binding, since SQLite stores REAL values at double
        // precision.
        stmt.bindDouble(7, entity.getTargetImageWidth());
        stmt.bindDouble(8, entity.getTargetImageHeight());
 
        String SCN = entity.getSCN();
        if (SCN != null) {
            stmt.bindString(9, SCN);
        }
 
        String SFB = entity.getSFB();
        if (SFB != null) {
            stmt.bindString(10, SFB);
        }
 
        String AssetBundleIOS = entity.getAssetBundleIOS();
        if (AssetBundleIOS != null) {
            stmt.bindString(11, AssetBundleIOS);
        }
 
        String AssetBundleAndroid = entity.getAssetBundleAndroid();
        if (AssetBundleAndroid != null) {
            stmt.bindString(12, AssetBundleAndroid);
        }
 
        String VideoURL = entity.getVideoURL();
        if (VideoURL != null) {
            stmt.bindString(13, VideoURL);
        }
        // ApplicationId, CreatedAt, UpdatedAt and Deleted are primitives and always bound, at
        // indices 14 to 17.
        stmt.bindLong(14, entity.getApplicationId());
        stmt.bindLong(15, entity.getCreatedAt());
        stmt.bindLong(16, entity.getUpdatedAt());
        stmt.bindLong(17, entity.getDeleted());
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(18, ImagePath);
        }
 
        String TargetImagePath = entity.getTargetImagePath();
        if (TargetImagePath != null) {
            stmt.bindString(19, TargetImagePath);
        }
 
        String AssetBundlePath = entity.getAssetBundlePath();
        if (AssetBundlePath != null) {
            stmt.bindString(20, AssetBundlePath);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for calls that hand over a raw Android
     * SQLiteStatement; any change must be made in both.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INARAsset entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(3, UUID);
        }
        stmt.bindLong(4, entity.getType());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
 
        String TargetImage = entity.getTargetImage();
        if (TargetImage != null) {
            stmt.bindString(6, TargetImage);
        }
        stmt.bindDouble(7, entity.getTargetImageWidth());
        stmt.bindDouble(8, entity.getTargetImageHeight());
 
        String SCN = entity.getSCN();
        if (SCN != null) {
            stmt.bindString(9, SCN);
        }
 
        String SFB = entity.getSFB();
        if (SFB != null) {
            stmt.bindString(10, SFB);
        }
 
        String AssetBundleIOS = entity.getAssetBundleIOS();
        if (AssetBundleIOS != null) {
            stmt.bindString(11, AssetBundleIOS);
        }
 
        String AssetBundleAndroid = entity.getAssetBundleAndroid();
        if (AssetBundleAndroid != null) {
            stmt.bindString(12, AssetBundleAndroid);
        }
 
        String VideoURL = entity.getVideoURL();
        if (VideoURL != null) {
            stmt.bindString(13, VideoURL);
        }
        stmt.bindLong(14, entity.getApplicationId());
        stmt.bindLong(15, entity.getCreatedAt());
        stmt.bindLong(16, entity.getUpdatedAt());
        stmt.bindLong(17, entity.getDeleted());
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(18, ImagePath);
        }
 
        String TargetImagePath = entity.getTargetImagePath();
        if (TargetImagePath != null) {
            stmt.bindString(19, TargetImagePath);
        }
 
        String AssetBundlePath = entity.getAssetBundlePath();
        if (AssetBundlePath != null) {
            stmt.bindString(20, AssetBundlePath);
        }
    }

    /**
     * The key sits in the first column of this entity's slice, offset + 0. A NULL there yields
     * null because isNull is checked before getLong is called.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the row. With offset 0, Id is column 0 and
     * AssetBundlePath column 19; with offset 20 they would be columns 20 and 39. Values are passed
     * to the constructor positionally in table order, and only nullable columns are checked with
     * isNull.
     */
    @Override
    public INARAsset readEntity(Cursor cursor, int offset) {
        INARAsset entity = new INARAsset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UUID
            cursor.getInt(offset + 3), // Type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TargetImage
            cursor.getFloat(offset + 6), // TargetImageWidth
            cursor.getFloat(offset + 7), // TargetImageHeight
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SCN
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // SFB
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AssetBundleIOS
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AssetBundleAndroid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VideoURL
            cursor.getLong(offset + 13), // ApplicationId
            cursor.getLong(offset + 14), // CreatedAt
            cursor.getLong(offset + 15), // UpdatedAt
            cursor.getInt(offset + 16), // Deleted
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ImagePath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // TargetImagePath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // AssetBundlePath
        );
        return entity;
    }
     
    /**
     * Refills an existing instance instead of allocating one, using the same offsets; SFBPath and
     * IsTracking keep whatever values the instance already had, since no column holds them.
     */
    @Override
    public void readEntity(Cursor cursor, INARAsset entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetImageWidth(cursor.getFloat(offset + 6));
        entity.setTargetImageHeight(cursor.getFloat(offset + 7));
        entity.setSCN(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSFB(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAssetBundleIOS(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAssetBundleAndroid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setApplicationId(cursor.getLong(offset + 13));
        entity.setCreatedAt(cursor.getLong(offset + 14));
        entity.setUpdatedAt(cursor.getLong(offset + 15));
        entity.setDeleted(cursor.getInt(offset + 16));
        entity.setImagePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTargetImagePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAssetBundlePath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * Runs after an insert: copies the SQLite row id into the entity, so later updates and hasKey
     * see it, and returns it as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(INARAsset entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(INARAsset entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; true means it already holds an id, as one loaded from the table
     * or inserted always does.
     */
    @Override
    public boolean hasKey(INARAsset entity) {
        return entity.getId() != null;
    }

    /**
     * Fixed at true for INARAsset; AbstractDao consults this flag when deciding whether entities
     * of this type may be modified through the DAO.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
