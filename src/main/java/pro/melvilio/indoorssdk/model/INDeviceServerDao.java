/*
 * Maps device server records between the inap_deviceserver SQLite table and INDeviceServer
 * objects, using greenDAO's AbstractDao with a nullable Long key. The base class calls the hooks:
 * bindValues fills insert and update statements from an entity, readKey and the two readEntity
 * methods turn cursor rows back into keys and objects, and updateKeyAfterInsert copies the new row
 * id onto the entity. All of these share one column layout. The Property ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets must stay aligned, so adding or
 * reordering a column means changing each of them together.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

public class INDeviceServerDao extends AbstractDao<INDeviceServer, Long> {

    public static final String TABLENAME = "inap_deviceserver";

    /**
     * Column metadata for building queries. Each Property's first argument is its ordinal, which
     * is the cursor offset readEntity uses and one less than the bind index bindValues uses. Its
     * last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property nameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property urlProperty = new Property(2, String.class, "Url", false, "url");
        public final static Property wifiSsidProperty = new Property(3, String.class, "WifiSSID", false, "wifi_ssid");
        public final static Property useLocalRequestsProperty = new Property(4, int.class, "UseLocalRequests", false, "use_local_requests");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public INDeviceServerDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id is INTEGER PRIMARY KEY, which SQLite treats as the row id. The three text columns are
        // nullable. The five primitive-backed columns are NOT NULL, which is what lets readEntity
        // read them with getInt and getLong without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"inap_deviceserver\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"url\" TEXT," + // 2: Url
                "\"wifi_ssid\" TEXT," + // 3: WifiSSID
                "\"use_local_requests\" INTEGER NOT NULL ," + // 4: UseLocalRequests
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inap_deviceserver\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INDeviceServer entity) {
        // The statement is reused across entities, and null fields are skipped below. Without this
        // reset, a null name, url or SSID would be written with the previous entity's value
        // instead of SQL NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id leaves parameter 1 unbound, which SQLite treats as NULL, so an insert gets the
        // next row id assigned.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(3, Url);
        }

        String WifiSSID = entity.getWifiSSID();
        if (WifiSSID != null) {
            stmt.bindString(4, WifiSSID);
        }
        // Primitive fields are always bound. The bind index is the ordinal plus one, so
        // UseLocalRequests, ordinal 4, goes to parameter 5; the int getters widen to long.
        stmt.bindLong(5, entity.getUseLocalRequests());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INDeviceServer entity) {
        // Same bindings as the SQLiteStatement overload, but for greenDAO's statement abstraction.
        // The two overloads must change together.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(3, Url);
        }

        String WifiSSID = entity.getWifiSSID();
        if (WifiSSID != null) {
            stmt.bindString(4, WifiSSID);
        }
        stmt.bindLong(5, entity.getUseLocalRequests());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset. A NULL id yields a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public INDeviceServer readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns at offset through offset + 8, in constructor
        // argument order. The id and text columns become null for SQL NULL; the rest are read
        // directly because the schema forbids NULL there.
        INDeviceServer entity = new INDeviceServer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // WifiSSID
                cursor.getInt(offset + 4), // UseLocalRequests
                cursor.getLong(offset + 5), // ApplicationId
                cursor.getLong(offset + 6), // CreatedAt
                cursor.getLong(offset + 7), // UpdatedAt
                cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, INDeviceServer entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWifiSSID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUseLocalRequests(cursor.getInt(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(INDeviceServer entity, long rowId) {
        // Because id is INTEGER PRIMARY KEY, the row id SQLite returned is the key. For example,
        // rowId 42 makes getId() return 42 afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(INDeviceServer entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(INDeviceServer entity) {
        // False for an entity that carries no id yet, such as one built before its first insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write into existing instances, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }

}
