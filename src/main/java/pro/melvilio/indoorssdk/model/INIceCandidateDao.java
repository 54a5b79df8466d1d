/*
 * Maps INIceCandidate objects to rows of inchannels_icecandidate for greenDAO's AbstractDao.
 * Unlike ingraph_graphpoint, five columns here may be NULL: account_id, recipient_id, sdpmid, sdp
 * and server_url. bindValues skips a null field, so its parameter stays NULL. readEntity checks
 * isNull before each of those columns, so a null field is stored and loaded as null. The field
 * with ordinal n is column n, bind position n + 1 and cursor column offset + n, and these four
 * orders must change together.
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

public class INIceCandidateDao extends AbstractDao<INIceCandidate, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "inchannels_icecandidate";

    public static class Properties {
        /**
         * The third argument is the entity's field name with its own capitals, such as SDPMID and
         * ServerURL; the last is the SQL column.
         */
        public final static Property candidateId = new Property(0, Long.class, "Id", true, "id");
        public final static Property accountId = new Property(1, Long.class, "AccountId", false, "account_id");
        public final static Property recipientId = new Property(2, Long.class, "RecipientId", false, "recipient_id");
        public final static Property sdpmid = new Property(3, String.class, "SDPMID", false, "sdpmid");
        public final static Property sdpmLineIndex = new Property(4, int.class, "SDPMLineIndex", false, "sdpmlineindex");
        public final static Property sdp = new Property(5, String.class, "SDP", false, "sdp");
        public final static Property serverUrl = new Property(6, String.class, "ServerURL", false, "server_url");
        public final static Property applicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INIceCandidateDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns without NOT NULL are exactly those whose fields are Long or String;
        // sdpmlineindex, application_id and the rest hold primitives and are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_icecandidate\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER," + // 1: AccountId
                "\"recipient_id\" INTEGER," + // 2: RecipientId
                "\"sdpmid\" TEXT," + // 3: SDPMID
                "\"sdpmlineindex\" INTEGER NOT NULL ," + // 4: SDPMLineIndex
                "\"sdp\" TEXT," + // 5: SDP
                "\"server_url\" TEXT," + // 6: ServerURL
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_icecandidate\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement; this overload and the DatabaseStatement one below must
     * bind identical positions.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INIceCandidate entity) {
        // Clearing matters more here because up to six positions can be skipped. Without it,
        // saving an entity with SDP "a" and then one with SDP null would store "a" for the second.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable field is bound only when present. For example, an entity with accountId 7
        // and a null recipientId binds 7 at position 2 and leaves position 3 NULL.
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        Long recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindLong(3, recipientId);
        }

        String SDPMID = entity.getSDPMID();
        if (SDPMID != null) {
            stmt.bindString(4, SDPMID);
        }
        // Always bound, since an int cannot be null and the column is NOT NULL.
        stmt.bindLong(5, entity.getSDPMLineIndex());

        String SDP = entity.getSDP();
        if (SDP != null) {
            stmt.bindString(6, SDP);
        }

        String serverURL = entity.getServerURL();
        if (serverURL != null) {
            stmt.bindString(7, serverURL);
        }
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; any change to
     * positions or null handling must be made in both.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INIceCandidate entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        Long recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindLong(3, recipientId);
        }

        String SDPMID = entity.getSDPMID();
        if (SDPMID != null) {
            stmt.bindString(4, SDPMID);
        }
        stmt.bindLong(5, entity.getSDPMLineIndex());

        String SDP = entity.getSDP();
        if (SDP != null) {
            stmt.bindString(6, SDP);
        }

        String serverURL = entity.getServerURL();
        if (serverURL != null) {
            stmt.bindString(7, serverURL);
        }
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    /**
     * Reads only the key column at offset + 0; the offset is nonzero when this table's columns
     * follow others in the same cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public INIceCandidate readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null, because what getLong or getString returns
        // for NULL depends on the cursor implementation. With offset 3, for example, sdpmid is
        // read from column 6 and deleted from column 13.
        INIceCandidate entity = new INIceCandidate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // AccountId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // RecipientId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SDPMID
                cursor.getInt(offset + 4), // SDPMLineIndex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SDP
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ServerURL
                cursor.getLong(offset + 7), // ApplicationId
                cursor.getLong(offset + 8), // CreatedAt
                cursor.getLong(offset + 9), // UpdatedAt
                cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INIceCandidate entity, int offset) {
        // Refills an existing instance with the same null checks and column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRecipientId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSDPMID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSDPMLineIndex(cursor.getInt(offset + 4));
        entity.setSDP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServerURL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
     }

    /**
     * Receives the row id SQLite chose when the id was left NULL; storing it makes hasKey true, so
     * later saves update this row instead of inserting a new one.
     */
    @Override
    protected Long updateKeyAfterInsert(INIceCandidate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(INIceCandidate entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(INIceCandidate entity) {
        return entity.getId() != null;
    }

    /**
     * True lets AbstractDao treat the entity as mutable, so after an insert it passes the new row
     * id to updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
