/*
 * Maps INConversation entities to rows of the inchannels_conversation SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. greenDAO calls bindValues for inserts and
 * updates, readEntity and readKey for cursor rows, and updateKeyAfterInsert to copy the new row id
 * onto the entity. Title and Image are nullable TEXT columns, so they are bound only when set and
 * read back with null checks. The other columns are NOT NULL integers. Property ordinal n is bind
 * parameter n+1 and cursor column offset+n in every method.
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

public class INConversationDao extends AbstractDao<INConversation, Long> {

    public static final String TABLENAME = "inchannels_conversation";

    /**
     * Properties of entity INConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property IdProperty = new Property(0, Long.class, "Id", true, "id");
        /**
         * Title and Image are the only nullable columns besides the key, so they alone get null
         * handling in binding and reading.
         */
        public final static Property TitleProperty = new Property(1, String.class, "Title", false, "title");
        public final static Property ApplicationIdProperty = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property ImageProperty = new Property(3, String.class, "Image", false, "image");
        public final static Property CreatedAtProperty = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAtProperty = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property DeletedProperty = new Property(6, int.class, "Deleted", false, "deleted");
    }


    public INConversationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is harmless when the table exists; with false,
        // running it twice fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY makes it the rowid, which SQLite fills in when an insert binds
        // NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_conversation\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"image\" TEXT," + // 3: Image
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_conversation\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INConversation entity) {
        // Clearing first matters because each skipped bind must leave NULL, not a value left from
        // the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // A null title is skipped, so parameter 2 stays NULL after clearBindings and the column
        // stores NULL.
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
        // Parameter 3 is the first NOT NULL value; primitives always bind, so no null check is
        // needed.
        stmt.bindLong(3, entity.getApplicationId());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INConversation entity) {
        // Same binding as the DatabaseStatement overload, for the framework SQLiteStatement type;
        // keep the two identical.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
        stmt.bindLong(3, entity.getApplicationId());
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getUpdatedAt());
        stmt.bindLong(7, entity.getDeleted());
    }

    @Override
    public Long getKey(INConversation entity) {
        // A null entity gives a null key rather than failing; hasKey below expects a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INConversation entity) {
        return entity.getId() != null;
    }
    
    /**
     * Final and true, so greenDAO's update paths apply to conversations and a subclass cannot
     * switch them off.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public INConversation readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, because a plain getString would
        // not distinguish them. With offset 0, a row (5, NULL, 9, NULL, 100, 200, 0) yields id 5,
        // null title, application 9, null image, and the rest as stored.
        INConversation entity = new INConversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.getLong(offset + 2), // ApplicationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // CreatedAt
            cursor.getLong(offset + 5), // UpdatedAt
            cursor.getInt(offset + 6) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INConversation entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApplicationId(cursor.getLong(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INConversation entity, long rowId) {
        // Copies the rowid SQLite assigned onto the entity so later updates and hasKey see it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        

}
