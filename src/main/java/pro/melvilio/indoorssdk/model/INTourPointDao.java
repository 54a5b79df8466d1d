/*
 * Maps INTourPoint entities to and from the SQLite table intour_tourpoint for greenDAO. Each
 * property's ordinal n is its column position in createTable, its bind index n+1 in bindValues and
 * its cursor position offset+n in readEntity, so these must change together. Every column except
 * id is a primitive and NOT NULL, so only the id needs null handling on write and read. After an
 * insert, updateKeyAfterInsert stores the row id in the entity, and hasKey and getKey then report
 * that id.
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
 * DAO for table "intour_tourpoint".
*/
public class INTourPointDao extends AbstractDao<INTourPoint, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME = "intour_tourpoint";

    /**
     * Properties of entity INTourPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; tour_id and media_point_id are plain integer columns with
         * no foreign-key constraint in the DDL.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property mediaPointIdProperty = new Property(1, long.class, "MediaPointId", false, "media_point_id");
        public final static Property tourIdProperty = new Property(2, long.class, "TourId", false, "tour_id");
        public final static Property numberProperty = new Property(3, int.class, "Number", false, "number");
        public final static Property applicationIdProperty = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(7, int.class, "Deleted", false, "deleted");
    }

    public INTourPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated call do nothing on an existing table; false makes it
        // fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id the SQLite rowid alias, assigned automatically when
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"intour_tourpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"media_point_id\" INTEGER NOT NULL ," + // 1: MediaPointId
                "\"tour_id\" INTEGER NOT NULL ," + // 2: TourId
                "\"number\" INTEGER NOT NULL ," + // 3: Number
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"intour_tourpoint\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, INTourPoint entity) {
        // Clearing resets all parameters to NULL, which matters for id, the one parameter that may
        // be left unbound from a previous use of the statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null id stays NULL so SQLite assigns one on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The seven primitive fields are always bound, in ordinal order starting at index 2.
        stmt.bindLong(2, entity.getMediaPointId());
        stmt.bindLong(3, entity.getTourId());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both binding
     * lists identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INTourPoint entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getMediaPointId());
        stmt.bindLong(3, entity.getTourId());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INTourPoint readEntity(Cursor cursor, int offset) {
        // With offset 2, the id comes from column 2, TourId from column 4 and Deleted from column
        // 9; the arguments follow INTourPoint's constructor order.
        INTourPoint entity = new INTourPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // MediaPointId
            cursor.getLong(offset + 2), // TourId
            cursor.getInt(offset + 3), // Number
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INTourPoint entity, int offset) {
        // Overwrites every field of an existing instance from the same column positions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaPointId(cursor.getLong(offset + 1));
        entity.setTourId(cursor.getLong(offset + 2));
        entity.setNumber(cursor.getInt(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INTourPoint entity, long rowId) {
        // Stores the new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INTourPoint entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INTourPoint entity) {
        // True once an id is present, either set by the caller or written back after insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declared final, so a subclass cannot change this answer.
        return true;
    }
    
}
