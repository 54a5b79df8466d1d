/*
 * Maps EmailAddress objects to the two-column inauth_email table for greenDAO. It reads and writes
 * the entity's public Id and Email fields directly instead of going through accessors. bindValues
 * fills statements from those fields, readKey and readEntity rebuild them from a cursor at a given
 * offset, and updateKeyAfterInsert stores the new row id back on the entity. The Property
 * ordinals, the column order, the bind indexes and the cursor offsets must stay in step.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.EmailAddress;
import unnamed.IndoorsDaoSession;

public class INEmailDao extends AbstractDao<EmailAddress, Long> {

    public static final String TABLENAME = "inauth_email";

    public static class Properties {
        public static final Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public static final Property emailProperty = new Property(1, String.class, "Email", false,
                "email");
    }

    public INEmailDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only id is constrained. email has no NOT NULL, so a row may hold a null address, which
        // is why readEntity checks it.
        db.execSQL("CREATE TABLE " + constraint + "\"inauth_email\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"email\" TEXT);"); // 1: Email
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inauth_email\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, EmailAddress entity) {
        // Both fields are skipped when null, so the reset matters. Without it, a null Email would
        // keep the previous entity's value instead of being stored as NULL, and a null Id would
        // reuse an old key.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Email = entity.Email;
        if (Email != null) {
            stmt.bindString(2, Email);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, EmailAddress entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's statement abstraction; keep the
        // two identical.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Email = entity.Email;
        if (Email != null) {
            stmt.bindString(2, Email);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EmailAddress readEntity(Cursor cursor, int offset) {
        // Id is read at offset and Email at offset + 1; SQL NULL becomes Java null for both.
        EmailAddress entity = new EmailAddress(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Email
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EmailAddress entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Email = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(EmailAddress entity, long rowId) {
        // id is INTEGER PRIMARY KEY, so the SQLite row id is the key. For example, an address
        // inserted with a null Id and given rowId 7 ends up with entity.Id equal to 7.
        entity.Id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(EmailAddress entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.Id;
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(EmailAddress entity) {
        return entity.Id != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
