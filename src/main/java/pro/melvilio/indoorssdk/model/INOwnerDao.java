/*
 * Maps INOwner objects to rows of the SQLite table inapp_owner through greenDAO's AbstractDao,
 * keyed by a nullable Long id. createTable and dropTable manage the schema, the two bindValues
 * overloads copy an entity's 22 fields into a statement, and readKey and the readEntity methods
 * turn a cursor row back into fields. All of them rely on one shared column order: each Properties
 * ordinal is the column's position in CREATE TABLE and its cursor offset, and its bind index is
 * that ordinal plus one. Adding, removing or reordering a column means changing every one of these
 * places together.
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

public class INOwnerDao extends AbstractDao<INOwner, Long> {

    /**
     * Table name, quoted in the SQL of createTable and dropTable so it is used exactly as written.
     */
    public static final String TABLENAME = "inapp_owner";

    /**
     * Properties of entity INOwner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal must equal the column's position in createTable and its cursor offset in
         * readEntity, so CategoryId at ordinal 5 is read from offset + 5 and bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Names = new Property(2, String.class, "Names", false, "names");
        public final static Property Keywords = new Property(3, String.class, "Keywords", false, "keywords");
        public final static Property Description = new Property(4, String.class, "Description", false, "description");
        /**
         * Primitive types such as long go with NOT NULL columns, and the bind and read code
         * handles them without null checks; Long and String properties map to nullable columns.
         */
        public final static Property CategoryId = new Property(5, long.class, "CategoryId", false, "category_id");
        public final static Property Address = new Property(6, String.class, "Address", false, "address");
        public final static Property Image = new Property(7, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(8, long.class, "GalleryId", false, "gallery_id");
        public final static Property Email = new Property(9, String.class, "Email", false, "email");
        public final static Property Phone = new Property(10, String.class, "Phone", false, "phone");
        public final static Property Website = new Property(11, String.class, "Website", false, "website");
        public final static Property Fb = new Property(12, String.class, "Fb", false, "fb");
        public final static Property FbOgObjectId = new Property(13, String.class, "FbOgObjectId", false, "fbogobjectid");
        public final static Property Vk = new Property(14, String.class, "Vk", false, "vk");
        public final static Property Instagram = new Property(15, String.class, "Instagram", false, "instagram");
        public final static Property CustomTag = new Property(16, String.class, "CustomTag", false, "custom_tag");
        /**
         * AverageRating is a float kept in a REAL column; bindValues widens it with bindDouble and
         * readEntity narrows it back with getFloat.
         */
        public final static Property AverageRating = new Property(17, float.class, "AverageRating", false, "average_rating");
        public final static Property ApplicationId = new Property(18, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(19, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(20, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(21, int.class, "Deleted", false, "deleted");
    }

    /**
     * Hands config and daoSession to AbstractDao; this class keeps no instance state of its own.
     */
    public INOwnerDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);

    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a
        // row inserted with id left NULL gets a fresh number that updateKeyAfterInsert then writes
        // back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"names\" TEXT," + // 2: Names
                "\"keywords\" TEXT," + // 3: Keywords
                "\"description\" TEXT," + // 4: Description
                "\"category_id\" INTEGER NOT NULL ," + // 5: CategoryId
                "\"address\" TEXT," + // 6: Address
                "\"image\" TEXT," + // 7: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 8: GalleryId
                "\"email\" TEXT," + // 9: Email
                "\"phone\" TEXT," + // 10: Phone
                "\"website\" TEXT," + // 11: Website
                "\"fb\" TEXT," + // 12: Fb
                "\"fbogobjectid\" TEXT," + // 13: FbOgObjectId
                "\"vk\" TEXT," + // 14: Vk
                "\"instagram\" TEXT," + // 15: Instagram
                "\"custom_tag\" TEXT," + // 16: CustomTag
                "\"average_rating\" REAL NOT NULL ," + // 17: AverageRating
                "\"application_id\" INTEGER NOT NULL ," + // 18: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 19: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 20: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 21: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Binds through greenDAO's DatabaseStatement wrapper; the SQLiteStatement overload below does
     * the same work, and both must follow the column order of createTable.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwner entity) {
        // Clearing first matters because null fields are simply not bound; a parameter left
        // unbound is NULL, whereas without the clear a reused statement would keep the previous
        // entity's value in that slot.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 as NULL, so on insert SQLite assigns the rowid.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Names = entity.getNames();
        if (Names != null) {
            stmt.bindString(3, Names);
        }
 
        String Keywords = entity.getKeywords();
        if (Keywords != null) {
            stmt.bindString(4, Keywords);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        // Primitive columns are bound unconditionally, so an unset primitive field is stored as 0
        // rather than NULL, which the NOT NULL constraint accepts.
        stmt.bindLong(6, entity.getCategoryId());
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(7, Address);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(8, Image);
        }
        stmt.bindLong(9, entity.getGalleryId());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(10, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(11, Phone);
        }
 
        String Website = entity.getWebsite();
        if (Website != null) {
            stmt.bindString(12, Website);
        }
 
        String Fb = entity.getFb();
        if (Fb != null) {
            stmt.bindString(13, Fb);
        }
 
        String FbOgObjectId = entity.getFbOgObjectId();
        if (FbOgObjectId != null) {
            stmt.bindString(14, FbOgObjectId);
        }
 
        String Vk = entity.getVk();
        if (Vk != null) {
            stmt.bindString(15, Vk);
        }
 
        String Instagram = entity.getInstagram();
        if (Instagram != null) {
            stmt.bindString(16, Instagram);
        }
 
        String CustomTag = entity.getCustomTag();
        if (CustomTag != null) {
            stmt.bindString(17, CustomTag);
        }
        // Indexes 18 to 22 are ordinals 17 to 21 plus one; the int Deleted is bound with bindLong,
        // which widens it.
        stmt.bindDouble(18, entity.getAverageRating());
        stmt.bindLong(19, entity.getApplicationId());
        stmt.bindLong(20, entity.getCreatedAt());
        stmt.bindLong(21, entity.getUpdatedAt());
        stmt.bindLong(22, entity.getDeleted());
    }

    /**
     * Same binding as the overload above but on Android's SQLiteStatement; an edit to one overload
     * must be made in the other, or rows written through the two paths will differ.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwner entity) {
        // As above, clearing keeps a null field from inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Names = entity.getNames();
        if (Names != null) {
            stmt.bindString(3, Names);
        }
 
        String Keywords = entity.getKeywords();
        if (Keywords != null) {
            stmt.bindString(4, Keywords);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        stmt.bindLong(6, entity.getCategoryId());
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(7, Address);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(8, Image);
        }
        stmt.bindLong(9, entity.getGalleryId());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(10, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(11, Phone);
        }
 
        String Website = entity.getWebsite();
        if (Website != null) {
            stmt.bindString(12, Website);
        }
 
        String Fb = entity.getFb();
        if (Fb != null) {
            stmt.bindString(13, Fb);
        }
 
        String FbOgObjectId = entity.getFbOgObjectId();
        if (FbOgObjectId != null) {
            stmt.bindString(14, FbOgObjectId);
        }
 
        String Vk = entity.getVk();
        if (Vk != null) {
            stmt.bindString(15, Vk);
        }
 
        String Instagram = entity.getInstagram();
        if (Instagram != null) {
            stmt.bindString(16, Instagram);
        }
 
        String CustomTag = entity.getCustomTag();
        if (CustomTag != null) {
            stmt.bindString(17, CustomTag);
        }
        stmt.bindDouble(18, entity.getAverageRating());
        stmt.bindLong(19, entity.getApplicationId());
        stmt.bindLong(20, entity.getCreatedAt());
        stmt.bindLong(21, entity.getUpdatedAt());
        stmt.bindLong(22, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column; offset is where this entity's columns start in the cursor, so
        // with offset 0 the id is column 0, and a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INOwner readEntity(Cursor cursor, int offset) {
        // Builds a new INOwner through its 22-argument constructor, whose parameter order must
        // match the column order; nullable columns are checked with isNull so NULL becomes null,
        // while NOT NULL columns are read directly. With offset 3, as when these columns follow
        // three others in a joined query, Name comes from column 4 and Deleted from column 24.
        INOwner entity = new INOwner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Names
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Keywords
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
            cursor.getLong(offset + 5), // CategoryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Image
            cursor.getLong(offset + 8), // GalleryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Phone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Website
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Fb
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // FbOgObjectId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Vk
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Instagram
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // CustomTag
            cursor.getFloat(offset + 17), // AverageRating
            cursor.getLong(offset + 18), // ApplicationId
            cursor.getLong(offset + 19), // CreatedAt
            cursor.getLong(offset + 20), // UpdatedAt
            cursor.getInt(offset + 21) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INOwner entity, int offset) {
        // Refills an existing INOwner from the row instead of creating one, using the same offsets
        // as the constructor path above, so the two must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNames(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeywords(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryId(cursor.getLong(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGalleryId(cursor.getLong(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWebsite(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFb(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFbOgObjectId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVk(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInstagram(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCustomTag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAverageRating(cursor.getFloat(offset + 17));
        entity.setApplicationId(cursor.getLong(offset + 18));
        entity.setCreatedAt(cursor.getLong(offset + 19));
        entity.setUpdatedAt(cursor.getLong(offset + 20));
        entity.setDeleted(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INOwner entity, long rowId) {
        // The rowId SQLite returned for the insert becomes the entity's id, so an entity inserted
        // with a null id has a key afterwards; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INOwner entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Constant true; being final, no subclass can change it.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(INOwner entity) {
        // An entity counts as keyed only once its Id is non-null, as after an insert has set it;
        // the entity itself must not be null here, since getId is called on it directly.
        return entity.getId() != null;
    }
}
