/*
 * Maps INSessionDescription objects to rows of a nine-column SQLite table for greenDAO's
 * AbstractDao, which owns the queries and calls these hooks. Besides Id, AccountId and RecipientId
 * are nullable integers and Type and Description are nullable text, so each of these is checked
 * for null when binding and reading. The four trailing primitives are always written. The column
 * order Id, AccountId, RecipientId, Type, Description, ApplicationId, CreatedAt, UpdatedAt,
 * Deleted is shared by Properties, createTable, bindValues and readEntity, and a change in one
 * must be made in all.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/**
 * greenDAO mapping for INSessionDescription rows in "inchannels_sessiondescription".
 */
public class INSessionDescriptionDao extends AbstractDao<INSessionDescription, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "inchannels_sessiondescription";

    /**
     * Ordinals match column order in createTable and cursor offsets; statement bind index is
     * ordinal plus one.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        /**
         * Long.class rather than long.class marks these as nullable, matching the columns declared
         * without NOT NULL.
         */
        public final static Property accountIdProperty = new Property(1, Long.class, "AccountId", false, "account_id");
        public final static Property recipientIdProperty = new Property(2, Long.class, "RecipientId", false, "recipient_id");
        public final static Property typeProperty = new Property(3, String.class, "Type", false, "type");
        public final static Property descriptionProperty = new Property(4, String.class, "Description", false, "description");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public INSessionDescriptionDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_sessiondescription\" (" +
                "\"id\" INTEGER PRIMARY KEY  ," + // 0: Id
                "\"account_id\" INTEGER ," + // 1: AccountId
                "\"recipient_id\" INTEGER ," + // 2: RecipientId
                "\"type\" TEXT ," + // 3: Type
                "\"description\" TEXT ," + // 4: Description
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );" ); // 8: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_sessiondescription\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INSessionDescription entity) {
        // Clearing first matters here because up to five values may be skipped below. Each skipped
        // slot must be NULL rather than whatever an earlier entity left bound.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        Long accountId = entity.getAccountId();
        // A null accountId leaves slot 2 unbound, so NULL is stored; a set value is unboxed into
        // bindLong.
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        Long recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindLong(3, recipientId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // From here on, the bind index is the ordinal plus one with no null checks: ApplicationId,
        // ordinal 5, goes to index 6, and Deleted, ordinal 8, goes to index 9.
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, INSessionDescription entity) {
        // Same steps as the SQLiteStatement variant, for greenDAO's DatabaseStatement; keep the
        // two in step.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        Long recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindLong(3, recipientId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset itself; a NULL there comes
        // back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INSessionDescription readEntity(Cursor cursor, int offset) {
        // Each column sits at offset plus its ordinal: with offset 2, Description is column 6 and
        // Deleted is column 10. The five nullable columns use isNull so that a NULL becomes null
        // instead of 0.
        INSessionDescription entity = new INSessionDescription(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // AccountId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // RecipientId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
                cursor.getLong(offset + 5), // ApplicationId
                cursor.getLong(offset + 6), // CreatedAt
                cursor.getLong(offset + 7), // UpdatedAt
                cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INSessionDescription entity, int offset) {
        // Refills an existing entity using the same offsets as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRecipientId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(INSessionDescription entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, since the INTEGER PRIMARY KEY id
        // column is the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INSessionDescription entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INSessionDescription entity) {
        // Needs a non-null entity. Returns true whenever Id is set, whether it came from an insert
        // or was assigned beforehand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
